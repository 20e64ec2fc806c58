/*
 * Robolectric tests of the main screen, driven through its binding fields. They cover the start
 * screen, and a round from the first tap through a score or a miss to the result dialog. They also
 * cover the help, difficulty, colour, sound and vibration buttons, and which of these settings
 * survive a new start. Rounds are driven by clicks on the root view and by the helpers that wait
 * for the overlap or miss at once. Stored state is seeded and checked through prefs() under the
 * app's own keys.
 */
package com.landetro.vorsal.landetro;

import static com.landetro.vorsal.landetro.RingsTestSupport.idle;
import static com.landetro.vorsal.landetro.RingsTestSupport.idleFor;
import static com.landetro.vorsal.landetro.RingsTestSupport.missAtOnce;
import static com.landetro.vorsal.landetro.RingsTestSupport.newProcess;
import static com.landetro.vorsal.landetro.RingsTestSupport.prefs;
import static com.landetro.vorsal.landetro.RingsTestSupport.scoreOneAndFinishSweep;
import static com.landetro.vorsal.landetro.RingsTestSupport.shownDialogTitle;
import static com.landetro.vorsal.landetro.RingsTestSupport.skipOnboarding;
import static com.landetro.vorsal.landetro.RingsTestSupport.start;
import static com.landetro.vorsal.landetro.RingsTestSupport.waitForOverlap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RingsActivityTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
        skipOnboarding();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheFirstScreen() {
        ActivityRingsBinding b = start().binding;
        // A fresh start shows a title of eight single-letter views beginning with "L", EASY with a
        // best of 0, and the target ring at its maximum size. Logout and the banner are hidden.
        assertEquals(8, b.titleText.getChildCount());
        assertEquals("L", text((TextView) b.titleText.getChildAt(0)));
        assertEquals("EASY", text(b.difficultyMode));
        assertEquals("0", text(b.highScoreLayout.highScore));
        assertEquals(b.targetRing.getMaxSize(), b.targetRing.getTargetRing().getWidth());
        assertEquals(View.GONE, b.logout.getVisibility());
        assertEquals(View.GONE, b.adView.getVisibility());
    }

    @Test
    public void theTitleStopsPulsingOnceTheScreenIsClosed() {
        // setup() runs the activity through resume; it is then paused, stopped and destroyed, and
        // seven seconds of looper time are run. Nothing may be left scheduled on the main looper
        // afterwards, so the title's pulse must stop posting once the screen closes.
        ActivityController<RingsActivity> screen = Robolectric.buildActivity(RingsActivity.class)
                .setup();
        screen.pause().stop().destroy();
        idleFor(7000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aTapInTheOverlapScoresReversesTheRingAndMovesTheTarget() {
        RingsActivity activity = start();
        ActivityRingsBinding b = activity.binding;
        // The first tap starts a round. The overlap hint shows, share is hidden, and the
        // difficulty label turns INVISIBLE, which keeps its space in the layout.
        b.root.performClick();
        assertEquals(View.VISIBLE, b.overlapHint.getVisibility());
        assertEquals(View.GONE, b.share.getVisibility());
        assertEquals(View.INVISIBLE, b.difficultyMode.getVisibility());

        // The target size and player scale are read at the overlap, and a tap there scores. The
        // score and best both become 1, the target takes a new size, and the player's scale drops
        // below the value read, so the ring now shrinks.
        waitForOverlap(activity);
        int targetSize = b.targetRing.getCurrentRingSize();
        float scale = b.playerRing.getScaleX();
        b.root.performClick();
        idleFor(500);
        assertEquals("1", text(b.pointScore));
        assertEquals("1", text(b.highScoreLayout.highScore));
        assertNotEquals(targetSize, b.targetRing.getCurrentRingSize());
        assertTrue(b.playerRing.getScaleX() < scale);
    }

    @Test
    public void aMissedTapEndsTheRoundOnceWithTheScoreAndTheBest() {
        // A stored EASY best of 3 and an immediate miss with score 0. The result shows best 3 and
        // score 0 with no new-best line, and the phone vibrates for 200 ms.
        prefs().edit().putInt("EASY_HIGH_SCORE_KEY", 3).commit();
        RingsActivity activity = start();
        missAtOnce(activity);
        GameOverDialog dialog = (GameOverDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.high_score, 3), text(dialog.binding.highScore));
        assertEquals(activity.getString(R.string.your_score, 0), text(dialog.binding.yourScore));
        assertEquals(View.GONE, dialog.binding.newHighScore.getVisibility());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        // A tap on the root while the result is up, plus five seconds, must not end the round a
        // second time; only one dialog is ever shown.
        activity.binding.root.performClick();
        idleFor(5000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFinishedSweepEndsTheRoundAndStoresTheNewBestForTheMode() {
        // Mode 1 is MEDIUM. Scoring 1 there stores MEDIUM's best and leaves EASY's at 0, and since
        // 1 beats an empty best it shows as new, with the best line hidden.
        prefs().edit().putInt("DIFFICULTY_MODE_KEY", 1).commit();
        RingsActivity activity = start();
        scoreOneAndFinishSweep(activity);
        GameOverDialog dialog = (GameOverDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.new_high_score, 1),
                text(dialog.binding.newHighScore));
        assertEquals(View.GONE, dialog.binding.highScore.getVisibility());
        assertEquals(1, prefs().getInt("MEDIUM_HIGH_SCORE_KEY", 0));
        assertEquals(0, prefs().getInt("EASY_HIGH_SCORE_KEY", 0));
    }

    @Test
    public void closingTheResultBringsTheControlsBackAndTheNextMissResets() {
        RingsActivity activity = start();
        ActivityRingsBinding b = activity.binding;
        scoreOneAndFinishSweep(activity);
        GameOverDialog dialog = (GameOverDialog) ShadowDialog.getLatestDialog();
        // Replay closes the dialog and brings back the share, colour and difficulty controls.
        dialog.binding.replayButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, b.share.getVisibility());
        assertEquals(View.VISIBLE, b.color.getVisibility());
        assertEquals(View.VISIBLE, b.difficultyMode.getVisibility());

        // The next tap resets the round: the score fades to alpha 0, the hint hides and the target
        // returns to its maximum size. A second later there is still only the one result dialog.
        b.root.performClick();
        idleFor(1000);
        assertEquals(0f, b.pointScore.getAlpha(), 0f);
        assertEquals(View.GONE, b.overlapHint.getVisibility());
        assertEquals(b.targetRing.getMaxSize(), b.targetRing.getCurrentRingSize());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theInfoButtonAndTheResultsHelpButtonOpenHelp() {
        RingsActivity activity = start();
        // The view bound as share opens the help dialog, recognised by its title, and
        // R.id.positive_button closes it.
        activity.binding.share.performClick();
        assertEquals(activity.getString(R.string.help_title), shownDialogTitle());
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.positive_button).performClick();
        assertFalse(help.isShowing());

        missAtOnce(activity);
        GameOverDialog result = (GameOverDialog) ShadowDialog.getLatestDialog();
        // On the result dialog, shareButton closes the result and opens help, and the main
        // screen's share button is visible again.
        result.binding.shareButton.performClick();
        assertFalse(result.isShowing());
        assertEquals(View.VISIBLE, activity.binding.share.getVisibility());
        assertEquals(activity.getString(R.string.help_title), shownDialogTitle());
    }

    @Test
    public void theDifficultyAreaCyclesTheModesEachWithItsBest() throws Exception {
        // The stored mode is 0, with a MEDIUM best of 7 and 9 under the unprefixed HIGH_SCORE_KEY,
        // which HARD shows as its best. Each click on containerLayout moves one mode on and shows
        // that mode's label, colour and best.
        prefs().edit().putInt("DIFFICULTY_MODE_KEY", 0).putInt("MEDIUM_HIGH_SCORE_KEY", 7)
                .putInt("HIGH_SCORE_KEY", 9).commit();
        RingsActivity activity = start();
        ActivityRingsBinding b = activity.binding;
        String[] labels = {"MEDIUM", "HARD", "EASY"};
        int[] colours = {R.color.difficultyColorMedium, R.color.difficultyColorHard,
                R.color.difficultyColorEasy};
        String[] bests = {"7", "9", "0"};
        for (int i = 0; i < labels.length; i++) {
            b.containerLayout.performClick();
            assertEquals(labels[i], text(b.difficultyMode));
            assertEquals(activity.getColor(colours[i]), b.difficultyMode.getCurrentTextColor());
            assertEquals(bests[i], text(b.highScoreLayout.highScore));
        }

        // A fourth click lands on MEDIUM again. A new start after newProcess still shows MEDIUM
        // with its 7, so each click stores the mode.
        b.containerLayout.performClick();
        newProcess();
        b = start().binding;
        assertEquals("MEDIUM", text(b.difficultyMode));
        assertEquals("7", text(b.highScoreLayout.highScore));
    }

    @Test
    public void theColourButtonRecoloursBothRingsAndIsRemembered() {
        RingsActivity activity = start();
        // Player and target colours come from two parallel arrays that share an index: 0 at start,
        // 1 after one click, and still 1 on a new start.
        TypedArray players = activity.getResources().obtainTypedArray(R.array.playerRingColors);
        TypedArray targets = activity.getResources().obtainTypedArray(R.array.targetRingColors);
        assertRingColours(activity.binding, players.getColor(0, 0), targets.getColor(0, 0));
        activity.binding.color.performClick();
        assertRingColours(activity.binding, players.getColor(1, 0), targets.getColor(1, 0));

        assertRingColours(start().binding, players.getColor(1, 0), targets.getColor(1, 0));
    }

    private static void assertRingColours(ActivityRingsBinding b, int player, int target) {
        // The player's colour is read as the stroke of its GradientDrawable, and the target's as
        // the last colour set on its ring's background.
        assertEquals(player, shadowOf((GradientDrawable) b.playerRing.getBackground())
                .getStrokeColor());
        assertEquals(target, shadowOf((GradientDrawable) b.targetRing.getTargetRing()
                .getBackground()).getLastSetColor());
    }

    @Test
    public void theSoundAndVibrationButtonsSwitchAndAreRemembered() throws Exception {
        ActivityRingsBinding b = start().binding;
        // On shows alpha 1 and off shows 0.3. The flags are read with a default of true, so false
        // proves each click wrote its flag.
        assertEquals(1f, b.volume.getAlpha(), 0f);
        assertEquals(1f, b.vibration.getAlpha(), 0f);
        b.volume.performClick();
        b.vibration.performClick();
        assertEquals(.3f, b.volume.getAlpha(), 0f);
        assertEquals(.3f, b.vibration.getAlpha(), 0f);
        assertFalse(prefs().getBoolean("SOUND_STATE_KEY", true));
        assertFalse(prefs().getBoolean("VIBRATION_STATE_KEY", true));

        // After newProcess both buttons stay off, and one more click turns sound back on and
        // stores true.
        newProcess();
        b = start().binding;
        assertEquals(.3f, b.volume.getAlpha(), 0f);
        assertEquals(.3f, b.vibration.getAlpha(), 0f);
        b.volume.performClick();
        assertEquals(1f, b.volume.getAlpha(), 0f);
        assertTrue(prefs().getBoolean("SOUND_STATE_KEY", false));
    }
}

/*
 * Robolectric tests of the game rules, run without an activity. They cover the difficulty modes
 * and each mode's best score, the interval that shrinks as the score grows, the overlap test
 * between the player ring and the target ring, how the target ring clamps its size, the sound
 * players, and the text of the result dialog. Stored state is seeded and read through prefs()
 * under the same keys the game uses.
 */
package com.landetro.vorsal.landetro;

import static com.landetro.vorsal.landetro.RingsTestSupport.newProcess;
import static com.landetro.vorsal.landetro.RingsTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.landetro.vorsal.landetro.DifficultyModeController.DifficultyMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private DifficultyModeController modes;

    @Before
    public void setUp() throws Exception {
        newProcess();
        // The singleton is fetched only after newProcess, so each test uses the instance that
        // exists after that call.
        modes = DifficultyModeController.getInstance();
    }

    @Test
    public void difficultyModesCycleStartFromAStoredHardScoreAndKeepOnlyHigherScores() {
        // With nothing stored, loadMode starts in EASY.
        modes.loadMode(context);
        assertEquals(DifficultyMode.EASY, modes.getMode());
        // A score under the unprefixed HIGH_SCORE_KEY, with no mode stored, makes loadMode choose
        // HARD, and that score later reads as HARD's best. Cycling goes HARD, then EASY, then
        // MEDIUM, and the mode that cycleMode stores survives the next loadMode.
        prefs().edit().putInt("HIGH_SCORE_KEY", 1).commit();
        modes.loadMode(context);
        assertEquals(DifficultyMode.HARD, modes.getMode());
        modes.cycleMode(context);
        assertEquals(DifficultyMode.EASY, modes.getMode());
        modes.cycleMode(context);
        assertEquals(DifficultyMode.MEDIUM, modes.getMode());
        modes.loadMode(context);
        assertEquals(DifficultyMode.MEDIUM, modes.getMode());

        // recordScore keeps the larger value, so 5 followed by 4 leaves 5. submitScore records
        // against the current mode, MEDIUM, so 6 becomes the current best while HARD keeps its 1.
        modes.recordScore(context, 5, DifficultyMode.MEDIUM);
        modes.recordScore(context, 4, DifficultyMode.MEDIUM);
        assertEquals(5, modes.getHighScore(context, DifficultyMode.MEDIUM));
        modes.submitScore(context, 6);
        assertEquals(6, modes.getCurrentHighScore(context));
        assertEquals(1, modes.getHighScore(context, DifficultyMode.HARD));
    }

    @Test
    public void theIntervalShrinksWithTheScoreFastestOnHard() {
        TargetRingRandomizer randomizer = new TargetRingRandomizer(context, new TargetRing(context));
        // The index is the stored mode number: 0 is EASY, 1 is MEDIUM and 2 is HARD. At score 2
        // every mode gives 3500, so the modes only part as the score grows; at 30 they give 2400,
        // 2250 and 1600.
        int[] atThirty = {2400, 2250, 1600};
        for (int mode = 0; mode < 3; mode++) {
            // Writing the mode number and reloading it switches the singleton's mode without any
            // cycling.
            prefs().edit().putInt("DIFFICULTY_MODE_KEY", mode).commit();
            modes.loadMode(context);
            assertEquals(3500, randomizer.chooseInterval(2));
            assertEquals(atThirty[mode], randomizer.chooseInterval(30));
        }
        // This runs in the last loaded mode, HARD, where a score of 110 is expected to bring the
        // interval down to 700.
        assertEquals(700, randomizer.chooseInterval(110));
    }

    /**
     * updateLayout is called after both setters, because the current ring and background sizes are
     * read only after it.
     */
    private TargetRing targetRing(int size, int width) {
        TargetRing ring = new TargetRing(context);
        ring.setSize(size);
        ring.setWidth(width);
        ring.updateLayout();
        return ring;
    }

    /**
     * The player is a bare ImageView whose only setting is its x scale, and RingOverlapChecker
     * measures it against the target's band.
     */
    private boolean overlapping(TargetRing target, float playerScale) {
        View player = new ImageView(context);
        player.setScaleX(playerScale);
        return new RingOverlapChecker(context, target, player).isOverlapping();
    }

    @Test
    public void ringsOverlapWhenAnEdgeOfOneBandLiesInTheOther() {
        // The bounds are read from the dimension resources, so the test follows whatever values
        // they hold.
        int maxSize = res.getDimensionPixelSize(R.dimen.max_target_ring_size);
        int maxWidth = res.getDimensionPixelSize(R.dimen.max_target_ring_width);
        int minWidth = res.getDimensionPixelSize(R.dimen.min_target_ring_width);
        TargetRing wide = targetRing(maxSize, maxWidth);
        // At scale 1 the player ring does not reach the widest target's band; at scale 10 it does.
        // Shrinking the target by ten band widths moves its band clear of the scale-10 player's
        // band.
        assertFalse(overlapping(wide, 1));
        assertTrue(overlapping(wide, 10));
        assertFalse(overlapping(targetRing(maxSize - 10 * maxWidth, maxWidth), 10));
        // A thin target inside the player's band: only the target's edges lie in the other band.
        assertTrue(overlapping(targetRing(maxSize - 40, minWidth), 10));
    }

    @Test
    public void theTargetRingClampsItsSizeAndWidth() {
        // Integer.MAX_VALUE and 0 test both ends of the clamp. The size clamps to getMaxSize or
        // getMinSize, the width clamps to the max or min width dimension, and the background size
        // is the ring size minus the clamped width.
        TargetRing ring = targetRing(Integer.MAX_VALUE, Integer.MAX_VALUE);
        assertEquals(ring.getMaxSize(), ring.getCurrentRingSize());
        assertEquals(ring.getMaxSize() - res.getDimensionPixelSize(R.dimen.max_target_ring_width),
                ring.getCurrentBackgroundSize());
        ring = targetRing(0, 0);
        assertEquals(ring.getMinSize(), ring.getCurrentRingSize());
        assertEquals(ring.getMinSize() - res.getDimensionPixelSize(R.dimen.min_target_ring_width),
                ring.getCurrentBackgroundSize());
    }

    @Test
    public void aTargetWithNoRoomForTheSmallestChangeStaysAsItIs() {
        // Each size sits exactly one threshold from the edge the ring is moving toward: max minus
        // threshold while growing, min plus threshold while shrinking. The test expects
        // randomizeRing to leave the size unchanged in both cases.
        int threshold = res.getDimensionPixelSize(R.dimen.min_target_ring_size_change_threshold);
        // Passing 0 for both values clamps the ring to its minimum size and width before the loop
        // sets each size.
        TargetRing ring = targetRing(0, 0);
        TargetRingRandomizer randomizer = new TargetRingRandomizer(context, ring);
        int[] sizes = {ring.getMaxSize() - threshold, ring.getMinSize() + threshold};
        boolean[] growing = {true, false};
        for (int i = 0; i < sizes.length; i++) {
            ring.setSize(sizes[i]);
            randomizer.randomizeRing(growing[i], 0);
            assertEquals(sizes[i], ring.getCurrentRingSize());
        }
    }

    @Test
    public void aNewBeepOrFailSoundReleasesThePlayerOfTheLastOne() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer is given media info, and the create listener records each shadow in
        // creation order: beep, beep, fail, fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SoundManager sounds = SoundManager.getInstance();
        sounds.playBeep(context);
        sounds.playBeep(context);
        sounds.playFail(context);
        sounds.playFail(context);
        // Four players means every play creates a new one. Players 0 and 2, the first beep and the
        // first fail, are expected in END, the state a released MediaPlayer enters.
        assertEquals(4, players.size());
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.END, players.get(2).getState());
    }

    @Test
    public void theResultShowsANewBestAloneOrTheScoreBesideTheBest() {
        // A stored EASY best of 5 and a score of 5: a tie is not a new best, so the dialog shows
        // both the best and the score and hides the new-best line.
        prefs().edit().putInt("EASY_HIGH_SCORE_KEY", 5).commit();
        GameOverDialog dialog = new GameOverDialog.GameOverDialogBuilder(context, 5).build();
        assertEquals(View.VISIBLE, dialog.binding.highScore.getVisibility());
        assertEquals(context.getString(R.string.your_score, 5),
                dialog.binding.yourScore.getText().toString());
        assertEquals(View.GONE, dialog.binding.newHighScore.getVisibility());

        // showScore(6) beats 5, so only the new-best line stays visible and EASY's best is stored
        // as 6.
        dialog.showScore(6);
        assertEquals(View.GONE, dialog.binding.highScore.getVisibility());
        assertEquals(View.GONE, dialog.binding.yourScore.getVisibility());
        assertEquals(context.getString(R.string.new_high_score, 6),
                dialog.binding.newHighScore.getText().toString());
        assertEquals(6, prefs().getInt("EASY_HIGH_SCORE_KEY", 0));
    }
}

/*
 * Drives RingsActivity under Robolectric the way a player would: it resets process-wide state,
 * seeds shared preferences, starts the activity, moves the main looper's clock on, and plays
 * rounds by clicking the root view. newProcess and skipOnboarding only change static fields and
 * the preferences file, while start creates the activity that the play helpers need. After start
 * the choreographer stays paused, so frames come only when idleFor moves the clock. Every other
 * helper waits through idleFor, one 10 ms step after another.
 */
package com.landetro.vorsal.landetro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts RingsActivity as Android does and plays it as a player would.
 */
final class RingsTestSupport {

    private RingsTestSupport() {
    }

    /**
     * As after a new start of the process: the singletons forget what they cached, and nobody is
     * signed in.
     */
    static void newProcess() throws Exception {
        // Each listed class must declare a field named exactly instance, or getDeclaredField
        // throws NoSuchFieldException, which the throws clause passes on to the test.
        for (Class<?> type : new Class<?>[]{DifficultyModeController.class, SoundManager.class,
                VibrationManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null target works here only because the field is static; an instance field would
            // make set throw NullPointerException.
            instance.set(null, null);
        }
        // With the stub shown, getClient ignores both null arguments and signOut clears the
        // remembered account at once.
        GoogleSignIn.getClient(null, null).signOut();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
    }

    /**
     * The how-to overlay and both first-run prompts count as seen.
     */
    static void skipOnboarding() {
        // commit writes synchronously, unlike apply, so the values are already in the file when
        // start runs.
        prefs().edit().putBoolean("ONBOARDING_COMPLETED_KEY", true)
                .putBoolean("ONBOARDING_DIFFICULTY_MODE_KEY", false)
                .putBoolean("ONBOARDING_PLAY_GAMES_KEY", false).commit();
    }

    /**
     * Once the first screen is drawn, frames come only as the clock is moved on, so that the
     * sweeps take their real time.
     */
    static RingsActivity start() {
        // Frames must run freely during setup so that the first layout and draw can finish.
        ShadowChoreographer.setPaused(false);
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        RingsActivity activity = Robolectric.buildActivity(RingsActivity.class).setup().get();
        // Runs every task already due on the main looper, such as those posted during setup,
        // before frames are paused.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(true);
        return activity;
    }

    /**
     * Runs what is due and the next few frames: a layout that a change asks for holds the later
     * tasks back until its frame.
     */
    static void idle() {
        // 50 ms is five 10 ms steps of idleFor.
        idleFor(50);
    }

    /**
     * Moves the clock on in short steps, so that every frame on the way is drawn.
     */
    static void idleFor(long millis) {
        // For example, idleFor(25) moves 10, 10 and then 5 ms, so the clock never overshoots; zero
        // or a negative value takes no step.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper())
                    .idleFor(Duration.ofMillis(Math.min(10, millis - step)));
        }
    }

    /**
     * The text in the title view of the dialog on screen.
     */
    static String shownDialogTitle() {
        // getLatestDialog gives null when no dialog was ever created, and the next line then
        // throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Needs a TextView with id title in the dialog; a missing view gives NullPointerException
        // and another view type gives ClassCastException.
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Lets the sweep run until the game's own checker sees the rings overlap.
     */
    static void waitForOverlap(RingsActivity activity) {
        RingOverlapChecker checker = new RingOverlapChecker(activity,
                activity.binding.targetRing, activity.binding.playerRing);
        // At most 500 steps of 10 ms, or 5 seconds of clock. The check comes before each step, so
        // an overlap that is already there costs no time.
        for (int step = 0; step < 500 && !checker.isOverlapping(); step++) {
            idleFor(10);
        }
        assertTrue(checker.isOverlapping());
    }

    /**
     * Starts a round, scores one point, and lets the returning sweep reach its end.
     */
    static void scoreOneAndFinishSweep(RingsActivity activity) {
        activity.binding.root.performClick();
        waitForOverlap(activity);
        activity.binding.root.performClick();
        // Five seconds of clock, drawn as 500 frames of 10 ms.
        idleFor(5000);
    }

    /**
     * Starts a round and taps at once, while the rings are far apart.
     */
    static void missAtOnce(RingsActivity activity) {
        activity.binding.root.performClick();
        // Only 50 ms pass between the two clicks, against the up to 5000 ms that waitForOverlap
        // may wait.
        idleFor(50);
        activity.binding.root.performClick();
        idle();
    }
}

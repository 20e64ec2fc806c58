/*
 * Robolectric tests of first-start guidance. On a first start, two tap-target prompts appear on
 * the decor view one after the other. Before onboarding is completed, a tap on the root opens a
 * how-to overlay instead. Progress lives in preference flags, which the tests read with a default
 * of true, so an assertion of false shows the flag was written.
 */
package com.landetro.vorsal.landetro;

import static com.landetro.vorsal.landetro.RingsTestSupport.idle;
import static com.landetro.vorsal.landetro.RingsTestSupport.idleFor;
import static com.landetro.vorsal.landetro.RingsTestSupport.newProcess;
import static com.landetro.vorsal.landetro.RingsTestSupport.prefs;
import static com.landetro.vorsal.landetro.RingsTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    /**
     * Prompts are added as direct children of the decor view. A child whose class is nested in
     * MaterialTapTargetPrompt counts as the prompt; the first one found is returned, or null when
     * none is shown.
     */
    private static View prompt(RingsActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getEnclosingClass()
                    == MaterialTapTargetPrompt.class) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View view) {
        // A down and an up at (5, 5) with the same time make a tap. It goes through the view's
        // touch dispatch, unlike performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void theFirstStartPromptsForTheDifficultyThenTheLeaderboardsOnce() {
        RingsActivity activity = start();
        View difficulty = prompt(activity);
        assertNotNull(difficulty);
        // The difficulty flag is cleared as soon as its prompt shows, while the leaderboard flag
        // stays set until its own prompt appears.
        assertFalse(prefs().getBoolean("ONBOARDING_DIFFICULTY_MODE_KEY", true));
        assertTrue(prefs().getBoolean("ONBOARDING_PLAY_GAMES_KEY", true));

        tap(difficulty);
        // Time is let run after each tap before the next prompt is looked for.
        idleFor(1000);
        View leaderboards = prompt(activity);
        assertNotNull(leaderboards);
        assertNotSame(difficulty, leaderboards);
        assertFalse(prefs().getBoolean("ONBOARDING_PLAY_GAMES_KEY", true));
        tap(leaderboards);
        idleFor(1000);
        assertNull(prompt(activity));

        // A later start, with both flags cleared, shows no prompt at all.
        assertNull(prompt(start()));
    }

    private static ActivityRingsBinding showHowTo() {
        // Clearing both prompt flags gets the prompts out of the way, so the tap on the root
        // reaches the how-to overlay.
        prefs().edit().putBoolean("ONBOARDING_DIFFICULTY_MODE_KEY", false)
                .putBoolean("ONBOARDING_PLAY_GAMES_KEY", false).commit();
        ActivityRingsBinding b = start().binding;
        b.root.performClick();
        idle();
        assertEquals(View.VISIBLE, b.onboardingLayout.getRoot().getVisibility());
        assertNotNull(b.onboardingLayout.outerRing.getAnimation());
        assertNotNull(b.onboardingLayout.innerRing.getAnimation());
        return b;
    }

    private static void assertHowToClosedForGood(ActivityRingsBinding b) {
        // Within a second of closing, the overlay must be gone, its ring animation cleared, and
        // ONBOARDING_COMPLETED_KEY stored so the overlay does not come back.
        idleFor(1000);
        assertEquals(View.GONE, b.onboardingLayout.getRoot().getVisibility());
        assertNull(b.onboardingLayout.outerRing.getAnimation());
        assertTrue(prefs().getBoolean("ONBOARDING_COMPLETED_KEY", false));
    }

    @Test
    public void aTapBeforeOnboardingShowsTheHowToAndATapOnItClosesItForGood() {
        ActivityRingsBinding b = showHowTo();
        b.onboardingLayout.getRoot().performClick();
        assertHowToClosedForGood(b);
    }

    @Test
    public void backClosesTheHowToAndOtherwiseLeaves() {
        ActivityRingsBinding b = showHowTo();
        RingsActivity activity = (RingsActivity) b.getRoot().getContext();
        // The first back press closes the how-to without finishing the activity. Only the second,
        // with nothing left shown, finishes it.
        activity.onBackPressed();
        assertHowToClosedForGood(b);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

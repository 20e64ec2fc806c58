/*
 * Runs a two-step tap-target tour on the rings screen: a difficulty prompt on the container
 * layout, then a leaderboard prompt on the leaderboard button. Each step is gated by its own
 * boolean flag in the shared preferences file, which defaults to true. The flag is cleared once
 * its prompt has been shown, so that prompt is skipped on later runs. The steps are chained
 * through OnboardingCallback: the second step starts when the first prompt reaches the dismissed
 * state, or straight away when the first step is skipped.
 */
package com.landetro.vorsal.landetro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Helper class to encapsulate the On-boarding experience of the Two Rings app.
 * Respects the user's on-boarding preferences by not showing the onboarding when the user has
 * seen it previously.
 */
public class OnboardingHelper {
    private final SharedPreferences preferences;
    private final ActivityRingsBinding binding;
    private final Activity activity;

    public OnboardingHelper(ActivityRingsBinding binding, Activity activity) {
        this.binding = binding;
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
    }

    /**
     * A skipped step still calls the callback, so the chain continues to the next step.
     */
    private void maybeShowDifficulty(OnboardingCallback callback) {
        if (preferences.getBoolean("ONBOARDING_DIFFICULTY_MODE_KEY", true)) {
            showDifficulty(callback);
        } else {
            callback.onComplete();
        }
    }

    private void maybeShowPlayGames(OnboardingCallback callback) {
        if (preferences.getBoolean("ONBOARDING_PLAY_GAMES_KEY", true)) {
            showPlayGames(callback);
        } else {
            callback.onComplete();
        }
    }

    private void showDifficulty(OnboardingCallback callback) {
        // With autoDismiss and autoFinish enabled, the library closes the prompt by itself when
        // the user taps.
        new MaterialTapTargetPrompt.Builder(activity)
            .setBackgroundColour(activity.getResources().getColor(R.color.onboardingBgCircle))
            .setFocalColour(activity.getResources().getColor(R.color.onboardingBgFocal))
            .setTarget(binding.containerLayout)
            .setPrimaryText(activity.getString(R.string.difficulty_onboarding))
            .setSecondaryText(activity.getString(R.string.difficulty_onboarding_subtitle))
            .setAutoDismiss(true)
            .setAutoFinish(true)
            .setPromptStateChangeListener((prompt, state) -> {
                // The callback runs only once the prompt is dismissed, and every other state is
                // ignored.
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    callback.onComplete();
                }
            })
            .show();

        // The flag is written right after show() rather than when the prompt closes, so leaving
        // the screen while the prompt is open still marks it as seen.
        preferences.edit().putBoolean("ONBOARDING_DIFFICULTY_MODE_KEY", false).apply();
    }

    private void showPlayGames(OnboardingCallback callback) {
        new MaterialTapTargetPrompt.Builder(activity)
            .setBackgroundColour(activity.getResources().getColor(R.color.onboardingBgCircle))
            .setFocalColour(activity.getResources().getColor(R.color.onboardingBgFocal))
            .setTarget(binding.leaderboard)
            .setPrimaryText(activity.getString(R.string.leaderboards))
            .setSecondaryText(activity.getString(R.string.google_play_games_onboarding))
            .setAutoDismiss(true)
            .setAutoFinish(true)
            .setPromptStateChangeListener((prompt, state) -> {
                if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    callback.onComplete();
                }
            })
            .show();
        preferences.edit().putBoolean("ONBOARDING_PLAY_GAMES_KEY", false).apply();
    }

    /**
     * The chain ends in a no-op callback, because nothing follows the leaderboard step.
     */
    public void start() {
        maybeShowDifficulty(() -> maybeShowPlayGames(() -> {}));
    }

    /**
     * Callback used to move from one onboarding step to the next.
     */
    public interface OnboardingCallback {
        void onComplete();
    }
}

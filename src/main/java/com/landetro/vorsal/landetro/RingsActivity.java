/*
 * Runs the ring-tapping game on one screen. A tap on the root view starts a round in which the
 * player ring scales toward maxScale. After that, each tap scores only while RingOverlapChecker
 * reports the rings overlapping, and a scoring tap flips the ring's direction and randomizes the
 * target. A tap without overlap, or the ring reaching its end scale, ends the round with sound,
 * vibration and a reused game-over dialog. The dialog's buttons set readyToReset so that the next
 * tap calls resetGame. Mode, multiplier and stored best scores come from the shared
 * DifficultyModeController, while sign-in syncs those scores with one leaderboard per mode.
 * onResume reruns silent sign-in, the intro, resetGame and ad setup every time the screen returns.
 */
package com.landetro.vorsal.landetro;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.Task;
import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;

public class RingsActivity extends AppCompatActivity {

    /**
     * Both are static, so every instance shares them. onCreate replaces maxScale with the
     * max_scale_size resource and recomputes scaleRange right after it.
     */
    private static float maxScale = 12.0f;
    private static float scaleRange = maxScale - 1.0f;
    /**
     * Set in onStart and cleared in onStop. endRound and every dialog shown here check it, so
     * nothing pops up while the activity is not started.
     */
    private static boolean started = false;

    private LinearInterpolator linearInterpolator = new LinearInterpolator();
    private AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();

    /**
     * expanding is the player ring's current direction. readyToReset makes the next qualifying tap
     * reset the game instead of ending a round. resultShown blocks a second endRound until the
     * player has dealt with the dialog.
     */
    private boolean expanding = false;
    private boolean readyToReset = false;
    private boolean resultShown = false;
    /**
     * The time for a full sweep between scale 1 and maxScale. resetGame restores 3500 ms, and
     * chooseInterval replaces it on every tap.
     */
    private int roundDuration = 3500;
    /**
     * adCounter counts resets between banner showings. adLoaded is set by the ad listener and
     * cleared in onPause.
     */
    private int adCounter = 0;
    private boolean adLoaded = false;

    private TargetRingRandomizer targetRingRandomizer;
    private RingOverlapChecker gameSession;
    private RingColorController ringColorController;

    private SharedPreferences prefs;
    private GoogleSignInClient signInClient;
    private LeaderboardsClient leaderboardsClient;

    private GameOverDialog gameOverDialog;

    private Handler handler;

    ActivityRingsBinding binding;

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
    }

    /**
     * The banner becomes due on every (multiplier + 1)th reset. On EASY (multiplier 1) the counter
     * goes 0 to 1 on the first reset and returns to 0 with a showing on the second. On HARD it
     * shows on every fourth reset. A shown banner is hidden after the mode's round duration and a
     * new ad is requested. Without a loaded ad, the due slot only requests one.
     */
    private void advanceAdCounter() {
        if (adCounter < DifficultyModeController.getInstance().getMultiplier()) {
            adCounter++;
        } else {
            adCounter = 0;
            if (adLoaded) {
                binding.adView.setVisibility(View.VISIBLE);
                // Clearing every pending message keeps an earlier hide task from cutting this
                // showing short.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> {
                    binding.adView.setVisibility(View.GONE);
                    requestAd();
                }, DifficultyModeController.getInstance().getRoundDuration());
            } else {
                requestAd();
            }
        }
    }

    private void showResultDialog() {
        // The listener is detached before cancelling, so the cancelled animation cannot trigger
        // endRound again.
        binding.playerRing.animate().setListener(null).cancel();
        int count = gameSession.getCount();
        reportScore(count);

        // The dialog is built once and then reused, with only the score updated on later rounds.
        if (gameOverDialog == null) {
            GameOverDialog.GameOverDialogBuilder builder =
                    new GameOverDialog.GameOverDialogBuilder(this, count);
            // Both buttons only flag a reset and restore the controls. The reset itself happens on
            // the player's next tap on the root view.
            builder.setRetryListener((button) -> {
                readyToReset = true;
                resultShown = false;
                showGameControls();
            });

            builder.setMenuListener((button) -> {
                readyToReset = true;
                resultShown = false;
                showGameControls();
                HelpLauncher.launch(this);
            });

            gameOverDialog = builder.build();
        } else {
            gameOverDialog.showScore(count);
        }

        gameOverDialog.show();
    }

    private void setupTargetRing() {
        ringColorController = new RingColorController(this, binding.playerRing,
                binding.targetRing.getTargetRing());

        // The colour button asks the RingColorController to switch to its next colour.
        binding.color.setOnClickListener((button) -> ringColorController.nextColor());
    }

    private void setupInfoButton() {
        binding.share.setOnClickListener((button) -> HelpLauncher.launch(RingsActivity.this));
    }

    private void updateScoreText() {
        // The CycleInterpolator pulse grows the score to 1.5 and returns it to its original size.
        binding.pointScore.setText(String.valueOf(gameSession.getCount()));
        binding.pointScore.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setInterpolator(new CycleInterpolator(.5f))
                .start();
    }

    /**
     * activate makes the next taps follow the in-round branch of the root click handler.
     */
    private void startRound() {
        gameSession.activate();
        binding.titleText.animate().scaleX(.6f).scaleY(.6f).start();
        binding.pointScore.animate()
                .alpha(1.0f)
                .setInterpolator(accelerateDecelerateInterpolator)
                .start();
        binding.tapHint.animate().alpha(0).start();
        binding.scorePaddingView.setVisibility(View.GONE);
        binding.overlapHint.setVisibility(View.VISIBLE);
        // Hiding the controls also removes the difficulty listener, so a tap during a round cannot
        // change the mode.
        hideGameControls();
    }

    /**
     * Returns the screen to its pre-round state, with the ring direction reset to not expanding.
     * It does not clear the count, so updateBestScore can still see the last round's score.
     */
    private void resetGame() {
        readyToReset = false;
        resultShown = false;
        // Runs once per reset, so the ad cadence counts finished games.
        advanceAdCounter();
        gameSession.deactivate();
        roundDuration = 3500;
        binding.pointScore.animate()
                .setInterpolator(accelerateDecelerateInterpolator)
                .alpha(0.0f)
                .start();
        binding.scorePaddingView.setVisibility(View.VISIBLE);
        binding.tapHint.animate().alpha(1.0f).start();
        expanding = false;
        binding.targetRing.reset();
        resetIndicator();
        // A zero duration snaps the player ring back to scale 1, and the null listener keeps that
        // snap from firing endRound.
        binding.playerRing.animate()
                .scaleX(1).scaleY(1)
                .setListener(null)
                .setDuration(0).start();
        updateBestScore();
        binding.overlapHint.setVisibility(View.GONE);
    }

    private void resetIndicator() {
        // Restores the title that startRound shrank to 0.6 and restarts its pulse timer.
        binding.titleText.animate().scaleX(1.0f).scaleY(1.0f).start();
        binding.titleText.schedulePulse();
    }

    // Time the player ring needs to reach its end scale from the current scale
    private long computeAnimDuration() {
        // With maxScale 12 (scaleRange 11) and roundDuration 3500, an expanding ring at scale 1
        // gets 3500 ms and one at 6.5 gets 5.5 / 11 × 3500 = 1750 ms. A shrinking ring at 6.5 also
        // gets 1750 ms. The ring therefore moves at the same speed whatever its starting point.
        float scale = binding.playerRing.getScaleX();
        return expanding ? (long) ((maxScale - scale) / scaleRange * roundDuration)
                : (long) ((scale - 1.0F) / scaleRange * roundDuration);
    }

    /**
     * Shows the larger of the stored best and the live count. For example, with 12 stored and a
     * count of 15, the label reads 15 during play.
     */
    private void updateBestScore() {
        int maxCount = DifficultyModeController.getInstance().getCurrentHighScore(this);
        int curCount = gameSession.getCount();
        maxCount = curCount > maxCount ? curCount : maxCount;

        binding.highScoreLayout.highScore.setText(String.valueOf(maxCount));
    }

    private void setupOnboarding() {
        binding.onboardingLayout.getRoot().setOnClickListener((view) -> dismissOnboarding());
    }

    /**
     * Fades the overlay out and does the rest of the teardown only when the fade ends.
     */
    private void dismissOnboarding() {
        binding.onboardingLayout.getRoot().animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is detached first so that later animations on the overlay do not
                // repeat this teardown.
                binding.onboardingLayout.getRoot().animate().setListener(null);
                binding.onboardingLayout.getRoot().setVisibility(View.GONE);
                binding.onboardingLayout.outerRing.clearAnimation();
                binding.onboardingLayout.innerRing.clearAnimation();
                // Once this flag is stored, root taps stop showing onboarding and start playing
                // instead.
                prefs.edit().putBoolean("ONBOARDING_COMPLETED_KEY", true).apply();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * The outer ring scales between 1 and 0.5 and the inner ring between 1 and 2. Each runs 2500
     * ms per direction around its own centre and reverses forever, until dismissOnboarding clears
     * them.
     */
    private void showOnboarding() {
        binding.onboardingLayout.getRoot().setAlpha(0.0f);
        binding.onboardingLayout.getRoot().setVisibility(View.VISIBLE);
        binding.onboardingLayout.getRoot().animate().alpha(1.0f).start();
        Animation anim1 = new ScaleAnimation(1.0f, 0.5f, 1.00f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation anim2 = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim1.setRepeatMode(Animation.REVERSE);
        anim2.setRepeatMode(Animation.REVERSE);
        anim1.setDuration(2500);
        anim2.setDuration(2500);
        anim1.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatCount(Animation.INFINITE);
        binding.onboardingLayout.outerRing.startAnimation(anim1);
        binding.onboardingLayout.innerRing.startAnimation(anim2);
    }

    private void hideGameControls() {
        binding.share.setVisibility(View.GONE);
        binding.color.setVisibility(View.GONE);
        // INVISIBLE keeps the label's layout space while play is running, unlike the GONE buttons.
        binding.difficultyMode.setVisibility(View.INVISIBLE);
        binding.containerLayout.setOnClickListener(null);
    }

    private void showGameControls() {
        binding.share.setVisibility(View.VISIBLE);
        binding.color.setVisibility(View.VISIBLE);
        binding.difficultyMode.setVisibility(View.VISIBLE);
        binding.containerLayout.setOnClickListener(difficultyClickListener);
    }

    private void submitLeaderboardScore(int count, DifficultyModeController.DifficultyMode mode) {
        // When signed out the client is null and the score is not sent anywhere. EASY and any
        // unlisted mode go to the easy leaderboard.
        if (leaderboardsClient != null) {
            switch (mode) {
                case MEDIUM:
                    leaderboardsClient.submitScore(
                            getString(R.string.leaderboard_high_scores_medium), count);
                    break;

                case HARD:
                    leaderboardsClient.submitScore(
                            getString(R.string.leaderboard_high_scores_hard), count);
                    break;

                case EASY:
                default:
                    leaderboardsClient.submitScore(
                            getString(R.string.leaderboard_high_scores_easy), count);
                    break;
            }
        }
    }

    /**
     * Requests the player's all-time public score on each of the three leaderboards. Each result
     * is merged separately by syncBestScore, and a failed load is ignored.
     */
    private void onSignedIn(GoogleSignInAccount account) {
        leaderboardsClient = Games.getLeaderboardsClient(this, account);

        leaderboardsClient.loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_high_scores_easy),
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnCompleteListener((task) -> {
                    try {
                        syncBestScore(task, DifficultyModeController.DifficultyMode.EASY);
                    } catch (ApiException e) {
                        // Do nothing.
                    }
                });

        leaderboardsClient.loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_high_scores_medium),
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnCompleteListener((task) -> {
                    try {
                        syncBestScore(task, DifficultyModeController.DifficultyMode.MEDIUM);
                    } catch (ApiException e) {
                        // Do nothing.
                    }
                });

        leaderboardsClient.loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_high_scores_hard),
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnCompleteListener((task) -> {
                    try {
                        syncBestScore(task, DifficultyModeController.DifficultyMode.HARD);
                    } catch (ApiException e) {
                        // Do nothing.
                    }
                });
        binding.logout.setVisibility(View.VISIBLE);
    }

    /**
     * Reconciles one mode. If the remote score is higher it is stored locally, and the label
     * refreshes when that mode is the current one. If the local score is higher it is submitted.
     * Equal scores change nothing. For example, with 20 local and 15 remote, 20 is submitted.
     */
    private void syncBestScore(Task<AnnotatedData<LeaderboardScore>> task,
                               DifficultyModeController.DifficultyMode mode) throws ApiException {
        AnnotatedData<LeaderboardScore> data = task.getResult(ApiException.class);
        if (data != null) {
            LeaderboardScore score = data.get();
            int curHighScore = DifficultyModeController.getInstance()
                    .getHighScore(this, mode);
            // A player with no leaderboard entry counts as 0, so any local score above 0 gets
            // submitted.
            int remHighScore = score != null ? Integer.parseInt(score.d()) :
                    0;
            if (remHighScore > curHighScore) {
                DifficultyModeController.getInstance().recordScore(this, remHighScore,
                        mode);
                if (mode == DifficultyModeController.getInstance().getMode()) {
                    updateBestScore();
                }
            } else if (curHighScore > remHighScore) {
                submitLeaderboardScore(curHighScore, mode);
            }
        }
    }

    private void showMessage(String msg) {
        // Skipped while the activity is stopped.
        if (started) {
            DialogUtils.showDialogSafely(this, new MessageDialog.MessageDialogBuilder(this)
                    .setMessage(msg)
                    .setNegativeText(getString(R.string.ok)).build());
        }
    }

    private void startSignIn(int requestCode) {
        // The request code tells onActivityResult whether to open the leaderboards after sign-in
        // succeeds.
        startActivityForResult(signInClient.getSignInIntent(), requestCode);
    }

    private void reportScore(int count) {
        // Sends the round's count to the leaderboard of whichever mode is active when the round
        // ends.
        submitLeaderboardScore(count, DifficultyModeController.getInstance().getMode());
    }

    private void trySilentSignIn() {
        // Runs on each resume. A failure just clears the leaderboards client, so the leaderboard
        // button falls back to interactive sign-in.
        signInClient.silentSignIn().addOnCompleteListener(this, (task) -> {
            if (task.isSuccessful()) {
                onSignedIn(task.getResult());
            } else {
                onSignedOut();
            }
        });
    }

    private void onSignedOut() {
        leaderboardsClient = null;
    }

    private void startIntro() {
        OnboardingHelper helper = new OnboardingHelper(binding, this);
        helper.start();
    }

    private void showLeaderboards() {
        // Both callers reach this only with a client set: the button branch checks for one, and
        // onActivityResult calls onSignedIn first.
        leaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener((intent) -> startActivityForResult(intent, 5001))
                .addOnFailureListener((failure) -> showMessage(getString(R.string.leaderboards_exception)));
    }

    private void endRound() {
        // resultShown makes this idempotent, so a missed tap and the ring animation ending in the
        // same round produce only one dialog.
        if (!isFinishing() && started && !resultShown) {
            resultShown = true;
            SoundManager.getInstance().playFail(this);
            VibrationManager.getInstance().vibrate(this);
            showResultDialog();
        }
    }

    /**
     * Cycling the mode also resets the count and refreshes the labels through
     * updateDifficultyLabel.
     */
    private final View.OnClickListener difficultyClickListener = (view) -> {
        DifficultyModeController.getInstance().cycleMode(RingsActivity.this);
        updateDifficultyLabel();
    };

    /**
     * gameSession must already exist, because updateDifficultyLabel resets its count.
     */
    private void initDifficulty() {
        DifficultyModeController.getInstance().loadMode(this);
        updateDifficultyLabel();
        binding.containerLayout.setOnClickListener(difficultyClickListener);
    }

    private void updateDifficultyLabel() {
        // The count is zeroed first so that updateBestScore shows the new mode's stored best
        // rather than a count carried over from the old mode.
        gameSession.resetCount();
        updateScoreText();
        DifficultyModeController.DifficultyMode mode = DifficultyModeController.getInstance().getMode();

        switch (mode) {
            case MEDIUM:
                binding.difficultyMode.setText(R.string.difficulty_mode_medium);
                binding.difficultyMode.setTextColor(getResources().getColor(R.color.difficultyColorMedium));
                updateBestScore();
                break;
            case HARD:
                binding.difficultyMode.setText(R.string.difficulty_mode_hard);
                binding.difficultyMode.setTextColor(getResources().getColor(R.color.difficultyColorHard));
                updateBestScore();
                break;
            case EASY:
                binding.difficultyMode.setText(R.string.difficulty_mode_easy);
                binding.difficultyMode.setTextColor(getResources().getColor(R.color.difficultyColorEasy));
                updateBestScore();
                break;
        }
    }

    /**
     * Without a client, the leaderboard button starts interactive sign-in with code 9002. After
     * sign-in, onActivityResult opens the leaderboards.
     */
    private void setupButtons() {
        binding.leaderboard.setOnClickListener((view) -> {
            if (leaderboardsClient == null) {
                startSignIn(9002);
            } else {
                showLeaderboards();
            }
        });
        binding.logout.setOnClickListener((view) -> {
            // The check uses the last signed-in account rather than leaderboardsClient, so an
            // account remembered from earlier is still offered the confirmation dialog.
            if (isSignedIn()) {
                if (started) {
                    DialogUtils.showDialogSafely(RingsActivity.this, new MessageDialog
                        .MessageDialogBuilder(RingsActivity.this)
                        .setMessage(getString(R.string.logout_confirm_title))
                        .setTitle(getString(R.string.logout_confirm_subtitle))
                        .setNegativeButton(getString(R.string.confirm), (dialog, which) -> {
                            // The local sign-out state is cleared only after the client's sign-out
                            // completes.
                            signInClient.signOut()
                                .addOnCompleteListener(RingsActivity.this, (task -> signOut()));
                        })
                        .setPositiveText(getString(R.string.cancel)).build());
                }
            } else {
                signOut();
            }
        });
    }

    private void signOut() {
        // Only clears local state, so leaderboard submissions stop until the player signs in
        // again.
        onSignedOut();
        binding.logout.setVisibility(View.GONE);
        Toast.makeText(RingsActivity.this, getString(R.string.signed_out),
                Toast.LENGTH_SHORT).show();
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void setupSoundToggle() {
        // Full opacity means enabled and 0.3 means disabled. Enabling plays a beep as immediate
        // feedback.
        binding.volume.setAlpha(SoundManager.getInstance().isSoundEnabled(this) ? 1.0f : .3f);
        binding.volume.setOnClickListener((view) -> {
            boolean isEnabled = !SoundManager.getInstance().isSoundEnabled(this);
            SoundManager.getInstance().setSoundEnabled(this, isEnabled);
            if (isEnabled) {
                SoundManager.getInstance().playBeep(RingsActivity.this);
            }
            binding.volume.setAlpha(isEnabled ? 1.0f : .3f);
        });
    }

    private void setupVibrationToggle() {
        // Same pattern as the sound toggle: alpha shows the state, and enabling gives one
        // vibration as feedback.
        binding.vibration.setAlpha(VibrationManager.getInstance().isVibrationEnabled(this) ?
                1.0f : .3f);
        binding.vibration.setOnClickListener((view) -> {
            boolean isEnabled = !VibrationManager.getInstance().isVibrationEnabled(this);
            VibrationManager.getInstance().setVibrationEnabled(this, isEnabled);
            if (isEnabled) {
                VibrationManager.getInstance().vibrate(RingsActivity.this);
            }
            binding.vibration.setAlpha(isEnabled ? 1.0f : .3f);
        });
    }

    private void setupAds() {
        // Called on every resume, so the handler and the first ad request are recreated each time.
        handler = new Handler(Looper.getMainLooper());
        binding.adView.setVisibility(View.GONE);
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
                // Once this flag is set, the next due slot in advanceAdCounter shows the banner
                // instead of only requesting an ad.
                adLoaded = true;
            }
        });
        requestAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9002 also opens the leaderboards once the account is obtained. On failure, the
        // client is cleared and an error dialog is shown if the activity is started.
        if (requestCode == 9001 ||
                requestCode == 9002) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onSignedIn(account);
                if (requestCode == 9002) {
                    showLeaderboards();
                }
            } catch (ApiException e) {
                String errMsg = e.getMessage();
                // A non-empty exception message selects signin_error, and an empty or missing
                // message selects signin_other_error.
                String signInError = errMsg != null && !errMsg.isEmpty() ?
                        RingsActivity.this.getString(R.string.signin_error) :
                        RingsActivity.this.getString(R.string.signin_other_error);
                onSignedOut();
                if (started) {
                    DialogUtils.showDialogSafely(this, new MessageDialog.MessageDialogBuilder(this)
                            .setMessage(signInError)
                            .setNegativeText(getString(R.string.ok)).build());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the onboarding overlay when it is showing, and otherwise behaves normally.
        if (binding.onboardingLayout.getRoot().getVisibility() == View.VISIBLE) {
            dismissOnboarding();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any tap, because computeAnimDuration and the end scale both read these
        // statics.
        maxScale = getResources().getInteger(R.integer.max_scale_size);
        scaleRange = maxScale - 1;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rings);

        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // These objects wrap views from the binding, so they can only be created after
        // setContentView.
        targetRingRandomizer = new TargetRingRandomizer(this, binding.targetRing);
        gameSession = new RingOverlapChecker(this, binding.targetRing, binding.playerRing);
        prefs = getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY",
                Context.MODE_PRIVATE);
        MobileAds.initialize(this, getString(R.string.ad_id_initialize));

        // The main game input. While a result is pending, a tap only clears resultShown once the
        // dialog has closed. Without completed onboarding, a tap shows the overlay. Otherwise the
        // tap either ends or resets the round, or it scores and redirects the ring.
        binding.root.setOnClickListener((view) -> {
            if (resultShown) {
                if (gameOverDialog != null && !gameOverDialog.isShowing()) {
                    resultShown = false;
                }
            } else {
                if (!prefs.getBoolean("ONBOARDING_COMPLETED_KEY", false)) {
                    showOnboarding();
                } else {
                    // An active round without overlap means the tap missed. If a dialog button
                    // already asked for a reset, the tap resets the game instead.
                    if (!gameSession.isOverlapping() && gameSession.isActive()) {
                        if (readyToReset) {
                            resetGame();
                            readyToReset = false;
                        } else {
                            endRound();
                        }
                    } else {
                        // Reached on the first tap of a round or on a scoring tap. The direction
                        // flips before the end scale and duration are computed, so both use the
                        // new direction.
                        expanding = !expanding;
                        if (!gameSession.isActive()) {
                            startRound();
                        } else {
                            gameSession.incrementCount();
                            SoundManager.getInstance().playBeep(this);
                            // The target is placed for the new direction and count.
                            targetRingRandomizer.randomizeRing(expanding, gameSession.getCount());
                            updateBestScore();
                        }
                        // The interval is updated before computeAnimDuration reads it below.
                        roundDuration = targetRingRandomizer.chooseInterval(gameSession.getCount());
                        updateScoreText();
                        // On the first tap the ring starts at scale 1 with expanding now true, so
                        // it takes the full interval to reach maxScale.
                        float endScale = expanding ? maxScale : 1.0f;
                        binding.playerRing.animate()
                                .scaleX(endScale)
                                .scaleY(endScale)
                                .setDuration(computeAnimDuration())
                                .setInterpolator(linearInterpolator)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The ring reaching its end scale without a scoring tap
                                        // ends the round.
                                        endRound();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        // On cancel, the listener is detached from the view's
                                        // animator so a later animation on this view does not
                                        // carry it.
                                        binding.playerRing.animate().setListener(null);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                }).start();
                    }
                }
            }
        });
        // initDifficulty comes after gameSession is created. The other setup steps only wire
        // listeners onto the binding.
        initDifficulty();
        setupButtons();
        setupTargetRing();
        setupInfoButton();
        setupSoundToggle();
        setupVibrationToggle();
        setupOnboarding();
    }

    @Override
    protected void onPause() {
        // Clearing adLoaded means a banner is shown only after an ad loads again following this
        // pause.
        SoundManager.getInstance().stopLoop();
        adLoaded = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // resetGame runs on every resume, so a round in progress when the screen was left is
        // discarded.
        super.onResume();
        trySilentSignIn();
        startIntro();
        resetGame();
        setupAds();
        SoundManager.getInstance().playLoop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enables the dialogs and endRound, which check this flag.
        started = true;
    }

    @Override
    protected void onStop() {
        started = false;
        super.onStop();
    }
}

/*
 * Robolectric tests of Google sign-in, leaderboard sync, logout and the banner ad, driven through
 * the activity's buttons. Sign-in results are fed back with receiveResult. Before starting the
 * activity, the tests also call the sign-in and leaderboard APIs directly: remember turns an
 * account-name intent into an account, and remoteBest reads the player's all-time public score
 * from a leaderboard. This lets a test set up remote state around the activity and check it
 * afterwards.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.landetro.vorsal.landetro.databinding.ActivityRingsBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
        skipOnboarding();
    }

    /**
     * This is the result Intent the sign-in activity returns, with the account name under
     * AccountManager.KEY_ACCOUNT_NAME.
     */
    private static Intent signInResult(String accountName) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
    }

    /**
     * As when Play services remembers the account from an earlier start.
     */
    private static GoogleSignInAccount remember(String accountName) {
        // getResult() reads the task's account at once, so this needs the task to be complete
        // already; Task.getResult throws otherwise.
        return GoogleSignIn.getSignedInAccountFromIntent(signInResult(accountName)).getResult();
    }

    private static String leaderboard(int id) {
        // Leaderboard ids are string resources, read from the application's resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String remoteBest(GoogleSignInAccount account, int leaderboardId) {
        // Reads the current player's all-time public score, and get() unwraps the AnnotatedData. A
        // null score means nothing has been submitted; otherwise the string from d() is returned
        // and compared with values such as "9".
        LeaderboardScore score = Games.getLeaderboardsClient(null, account)
                .loadCurrentPlayerLeaderboardScore(leaderboard(leaderboardId),
                        LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .getResult().get();
        return score == null ? null : score.d();
    }

    @Test
    public void signingInFromTheLeaderboardButtonSyncsTheBestsAndOpensTheLeaderboards() {
        // The remote EASY best is set to 9 and the account signed out, so the activity starts
        // signed out with local bests of 5 for EASY and 4 for MEDIUM.
        GoogleSignInAccount account = remember("sync@example.com");
        Games.getLeaderboardsClient(null, account)
                .submitScore(leaderboard(R.string.leaderboard_high_scores_easy), 9);
        GoogleSignIn.getClient(null, null).signOut();
        prefs().edit().putInt("EASY_HIGH_SCORE_KEY", 5).putInt("MEDIUM_HIGH_SCORE_KEY", 4)
                .commit();

        RingsActivity activity = start();
        // While signed out, the leaderboard button starts sign-in for a result with request code
        // 9002.
        activity.binding.leaderboard.performClick();
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9002, signIn.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                signInResult("sync@example.com"));
        idle();

        // The sync keeps the higher of each pair. Remote 9 beats local 5, so EASY becomes 9 both
        // in prefs and on screen. Local MEDIUM 4 is pushed up to the leaderboard. HARD is 0 on
        // both sides, so nothing is submitted and it reads null remotely.
        assertEquals(View.VISIBLE, activity.binding.logout.getVisibility());
        assertEquals(9, prefs().getInt("EASY_HIGH_SCORE_KEY", 0));
        assertEquals("9", activity.binding.highScoreLayout.highScore.getText().toString());
        assertEquals("4", remoteBest(account, R.string.leaderboard_high_scores_medium));
        assertNull(remoteBest(account, R.string.leaderboard_high_scores_hard));
        // Once synced, the button goes on to open the leaderboards with request code 5001.
        IntentForResult leaderboards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, leaderboards.requestCode);
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS,
                leaderboards.intent.getAction());
    }

    @Test
    public void aSignInWithoutAnAccountShowsTheErrorAndStaysSignedOut() {
        RingsActivity activity = start();
        activity.binding.leaderboard.performClick();
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result carrying an error message shows signin_error, while a cancelled
        // result with no data shows signin_other_error. In both cases no account is kept and
        // logout stays hidden.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(AccountManager.KEY_ERROR_MESSAGE, "network down"));
        idle();
        assertEquals(activity.getString(R.string.signin_error), shownDialogTitle());
        assertEquals(View.GONE, activity.binding.logout.getVisibility());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));

        // The first error dialog is dismissed so that the second error's dialog is the latest one
        // shown.
        ShadowDialog.getLatestDialog().dismiss();
        activity.binding.leaderboard.performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(activity.getString(R.string.signin_other_error), shownDialogTitle());
    }

    @Test
    public void aRememberedAccountSignsInSilentlyOnResume() {
        // An account remembered before the start must be signed in by the time start returns, as
        // the visible logout button shows.
        remember("silent@example.com");
        assertEquals(View.VISIBLE, start().binding.logout.getVisibility());
    }

    @Test
    public void aRoundEndedWhileSignedInIsSubmittedToTheModesLeaderboard() {
        GoogleSignInAccount account = remember("round@example.com");
        // The round is played in the default mode, EASY, so its score of 1 goes to the easy
        // leaderboard.
        scoreOneAndFinishSweep(start());
        assertEquals("1", remoteBest(account, R.string.leaderboard_high_scores_easy));
    }

    @Test
    public void loggingOutAsksFirstThenSignsOut() {
        remember("logout@example.com");
        RingsActivity activity = start();
        // Logout first asks for confirmation. Only the dialog's positive button signs out, hides
        // logout and toasts signed_out.
        activity.binding.logout.performClick();
        assertEquals(activity.getString(R.string.logout_confirm_title), shownDialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertEquals(View.GONE, activity.binding.logout.getVisibility());
        assertEquals(activity.getString(R.string.signed_out), ShadowToast.getTextOfLatestToast());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void theBannerShowsEverySecondResetOnEasyThenHides() {
        ActivityRingsBinding b = start().binding;
        assertEquals(View.GONE, b.adView.getVisibility());
        missAtOnce((RingsActivity) b.getRoot().getContext());
        ((GameOverDialog) ShadowDialog.getLatestDialog()).binding.replayButton.performClick();
        // The first round shows no banner. After a miss, a replay and a new tap, which is the
        // second reset, the banner appears. It is still shown at 3900 of idle time and gone by
        // 4100.
        b.root.performClick();
        assertEquals(View.VISIBLE, b.adView.getVisibility());
        idleFor(3900);
        assertEquals(View.VISIBLE, b.adView.getVisibility());
        idleFor(200);
        assertEquals(View.GONE, b.adView.getVisibility());
    }
}

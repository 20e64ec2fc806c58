/*
 * Stand-in for Play services' sign-in client, working on the account that GoogleSignIn remembers.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedInAccount;
        return new Task<>(account, account == null ? new ApiException("Sign-in required") : null);
    }

    public Task<Void> signOut() {
        // Clears the account at once and returns a finished task, where Play services signs out
        // asynchronously.
        GoogleSignIn.signedInAccount = null;
        return new Task<>(null, null);
    }
}

/*
 * Stand-in for Play services' sign-in. The sign-in screen's result names the account; the account
 * is remembered for the process until a sign-out.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount signedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Succeeds with the account named by the KEY_ACCOUNT_NAME extra, else fails with the
     * KEY_ERROR_MESSAGE extra as the message.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            String message = data == null ? null
                    : data.getStringExtra(AccountManager.KEY_ERROR_MESSAGE);
            return new Task<>(null, new ApiException(message));
        }
        signedInAccount = new GoogleSignInAccount(name);
        return new Task<>(signedInAccount, null);
    }

    /**
     * Reads only the static field, so the account lasts for this process alone; Play services
     * keeps the last sign-in across restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }
}

/*
 * Shows the how-to-play text in the same MessageDialog that the app's other messages use, with a
 * single OK button that does nothing but close it.
 */
package com.landetro.vorsal.landetro;

import android.app.Activity;

/**
 * Opens the help that tells how to play.
 */
public class HelpLauncher {

    /**
     * Shown like the app's other messages: the heading in the dialog's title view, the text in its
     * subtitle view, and an OK button that only closes it.
     */
    public static void launch(Activity activity) {
        DialogUtils.showDialogSafely(activity, new MessageDialog.MessageDialogBuilder(activity)
                .setMessage(activity.getString(R.string.help_title))
                .setTitle(activity.getString(R.string.help_subtitle))
                .setNegativeText(activity.getString(R.string.ok)).build());
    }
}

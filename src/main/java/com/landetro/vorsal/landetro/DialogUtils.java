package com.landetro.vorsal.landetro;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;

/**
 * Utility class to show dialogs safely
 */
public class DialogUtils {

    /**
     * Shows the dialog using Dialog.show() /unless/ the activity is finishing or destroyed.
     * @param activity the activity
     * @param dialog the dialog to display
     */
    public static void showDialogSafely(Activity activity, Dialog dialog) {
        // isDestroyed exists only from API 17. Older versions can check isFinishing alone.
        if (!activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isDestroyed()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
        }
    }
}

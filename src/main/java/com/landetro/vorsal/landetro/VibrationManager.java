/*
 * Lazily created singleton that stores a vibration on/off flag in preferences, defaulting to on,
 * and plays a fixed 200 ms vibration when the flag is enabled. The preferences object, a single
 * editor and the Vibrator service are each cached on first use from whichever context arrives
 * first.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * Singleton class used to manage the Vibration state and to play elementary vibrations
 */
public class VibrationManager {
    private static VibrationManager instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Vibrator vibrator;

    public static VibrationManager getInstance() {
        if (instance == null) {
            instance = new VibrationManager();
        }

        return instance;
    }

    private void initPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        }

        if (editor == null) {
            editor = preferences.edit();
        }
    }

    public void setVibrationEnabled(Context context, boolean isEnabled) {
        initPreferences(context);
        editor.putBoolean("VIBRATION_STATE_KEY", isEnabled);
        // commit writes synchronously, so the flag is stored before this method returns.
        editor.commit();
    }

    public boolean isVibrationEnabled(Context context) {
        initPreferences(context);
        return preferences.getBoolean("VIBRATION_STATE_KEY", true);
    }

    public void vibrate(Context context) {
        if (isVibrationEnabled(context)) {
            if (vibrator == null) {
                // The Vibrator service is fetched only once and then reused on later calls.
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The argument is a duration in milliseconds, so every call gives one 200 ms pulse.
            vibrator.vibrate(200);
        }
    }
}

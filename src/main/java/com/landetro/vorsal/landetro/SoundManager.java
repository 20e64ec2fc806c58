/*
 * Lazily created singleton that stores a sound on/off flag in preferences, defaulting to on, and
 * plays three clips, each through its own MediaPlayer field. Every play method checks the flag
 * first and swallows any exception, so a failed playback produces no sound and no error. The
 * preferences object and a single editor are cached on first use from whichever context arrives
 * first.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

/**
 * Singleton class to manage global access of the sound preference
 */
public class SoundManager {
    private static SoundManager instance;
    private MediaPlayer loopPlayer;
    private MediaPlayer beepPlayer;
    private MediaPlayer failPlayer;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }

        return instance;
    }

    /**
     * Both values are kept after the first call, so later contexts are not used for preferences.
     */
    private void initPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        }

        if (editor == null) {
            editor = preferences.edit();
        }
    }

    public void setSoundEnabled(Context context, boolean isEnabled) {
        initPreferences(context);
        editor.putBoolean("SOUND_STATE_KEY", isEnabled);
        // commit writes synchronously, so the new flag is on disk before this method returns.
        editor.commit();
    }

    public boolean isSoundEnabled(Context context) {
        initPreferences(context);
        return preferences.getBoolean("SOUND_STATE_KEY", true);
    }

    public void stopLoop() {
        try {
            // The loop player is stopped and released only while it is playing.
            if (loopPlayer != null && loopPlayer.isPlaying()) {
                loopPlayer.stop();
                loopPlayer.release();
            }
        } catch (Exception e) {}
    }

    public void playLoop(Context context) {
        if (isSoundEnabled(context)) {
            try {
                // MediaPlayer.create returns a prepared player, and looping keeps the clip
                // repeating until stopLoop is called.
                loopPlayer = MediaPlayer.create(context, R.raw.blank2sec);
                loopPlayer.setLooping(true);
                loopPlayer.start();
            } catch (Exception e) {}
        }
    }

    public void playBeep(Context context) {
        if (isSoundEnabled(context)) {
            try {
                // The previous beep is stopped and released, and a new player starts a rapid
                // repeat from the beginning.
                if (beepPlayer != null) {
                    beepPlayer.stop();
                    beepPlayer.release();
                }
                beepPlayer = MediaPlayer.create(context, R.raw.ring_beep);
                beepPlayer.start();
            } catch (Exception e) {}
        }
    }

    public void playFail(Context context) {
        if (isSoundEnabled(context)) {
            try {
                // Stopping and releasing the previous fail player first means repeated calls
                // restart the sound instead of leaving several players active.
                if (failPlayer != null) {
                    failPlayer.stop();
                    failPlayer.release();
                }
                failPlayer = MediaPlayer.create(context, R.raw.fail_beep);
                failPlayer.start();
            } catch (Exception e) {}
        }
    }
}

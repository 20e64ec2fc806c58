/*
 * Keeps one shared difficulty mode (EASY, MEDIUM or HARD) and stores a high score per mode, plus
 * the chosen mode, in the TWO_RINGS_SHARED_PREFS_KEY SharedPreferences file. Callers get the
 * single instance from getInstance and should call loadMode before reading the mode. Until then
 * the mode stays EASY. The mode sets the score multiplier and the round duration. cycleMode moves
 * to the next mode and persists it, and recordScore or submitScore saves a score only when it is
 * strictly higher than the stored one for that mode.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.SharedPreferences;

public class DifficultyModeController {

    public enum DifficultyMode {
        EASY,
        MEDIUM,
        HARD;

        /**
         * Maps an ordinal back to a mode. Any index other than 0, 1 or 2 returns null.
         */
        public static DifficultyMode fromIndex(int index) {
            DifficultyMode result = null;
            switch (index) {
                case 0:
                    result = EASY;
                    break;
                case 1:
                    result = MEDIUM;
                    break;
                case 2:
                    result = HARD;
                    break;
            }

            return result;
        }
    }

    /**
     * Created lazily by getInstance, so every caller shares the same mode field.
     */
    private static DifficultyModeController instance;

    private DifficultyMode mode = DifficultyMode.EASY;

    /**
     * Each mode gets its own preferences key. HARD uses HIGH_SCORE_KEY, the same key that loadMode
     * reads to choose a default mode.
     */
    private String getHighScoreKey(DifficultyMode mode) {
        String result;

        switch (mode) {
            case MEDIUM:
                result = "MEDIUM_HIGH_SCORE_KEY";
                break;

            case HARD:
                result = "HIGH_SCORE_KEY";
                break;

            case EASY:
            default:
                result = "EASY_HIGH_SCORE_KEY";
                break;
        }

        return result;
    }

    /**
     * Writes without comparing against the stored value. Only recordScore calls it, and only after
     * beatsHighScore passes. apply queues the disk write asynchronously.
     */
    private void saveHighScore(Context context, int score, DifficultyMode mode) {
        String keyName = getHighScoreKey(mode);
        SharedPreferences.Editor editor = getPreferences(context).edit();

        editor.putInt(keyName, score);
        editor.apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY",
                Context.MODE_PRIVATE);
    }

    public static DifficultyModeController getInstance() {
        if (instance == null) {
            instance = new DifficultyModeController();
        }

        return instance;
    }

    /**
     * Returns 0 when no score has been stored for the mode yet.
     */
    public int getHighScore(Context context, DifficultyMode mode) {
        String keyName = getHighScoreKey(mode);

        return getPreferences(context).getInt(keyName, 0);
    }

    /**
     * The stored mode wins if one exists. Otherwise the default depends on whether a score is
     * saved under HIGH_SCORE_KEY, which is the HARD key. For example, with no stored mode and a
     * saved HARD score of 7, the mode becomes HARD; with no HARD score, it becomes EASY.
     */
    public void loadMode(Context context) {
        int highScore = getPreferences(context).getInt("HIGH_SCORE_KEY", 0);
        int defaultMode = highScore > 0 ? DifficultyMode.HARD.ordinal() :
                DifficultyMode.EASY.ordinal();
        mode = DifficultyMode.fromIndex(getPreferences(context)
                .getInt("DIFFICULTY_MODE_KEY", defaultMode));
    }

    public void submitScore(Context context, int score) {
        recordScore(context, score, mode);
    }

    /**
     * The comparison is strict, so tying the stored score does not count as beating it. For
     * example, with 10 stored, a score of 10 returns false.
     */
    public boolean beatsHighScore(Context context, int score, DifficultyMode mode) {
        return score > getHighScore(context, mode);
    }

    public int getCurrentHighScore(Context context) {
        return getHighScore(context, mode);
    }

    public DifficultyMode getMode() {
        return mode;
    }

    /**
     * A score that does not beat the stored one is ignored, so scores saved here only ever
     * increase.
     */
    public void recordScore(Context context, int score, DifficultyMode mode) {
        if (beatsHighScore(context, score, mode)) {
            saveHighScore(context, score, mode);
        }
    }

    /**
     * EASY and any unlisted mode keep the multiplier at 1, MEDIUM gives 2 and HARD gives 3.
     */
    public int getMultiplier() {
        int multiplier = 1;

        switch (mode) {
            case MEDIUM:
                multiplier = 2;
                break;

            case HARD:
                multiplier = 3;
                break;
        }

        return multiplier;
    }

    /**
     * Cycles EASY to MEDIUM to HARD and back to EASY. commit writes synchronously, so the new mode
     * is on disk before this method returns.
     */
    public void cycleMode(Context context) {
        switch (mode) {
            case MEDIUM:
                mode = DifficultyMode.HARD;
                break;

            case HARD:
                mode = DifficultyMode.EASY;
                break;

            case EASY:
            default:
                mode = DifficultyMode.MEDIUM;
                break;
        }

        getPreferences(context).edit().putInt("DIFFICULTY_MODE_KEY",
                mode.ordinal()).commit();
    }

    /**
     * EASY keeps the 4000 ms default, MEDIUM gives 4500 ms and HARD gives 5000 ms.
     */
    public int getRoundDuration() {
        int duration = 4000;
        switch (mode) {
            case MEDIUM:
                duration = 4500;
                break;

            case HARD:
                duration = 5000;
                break;
        }

        return duration;
    }
}

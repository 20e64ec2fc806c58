/*
 * Keeps the player ring's stroke color and the target ring's fill color in step through one
 * palette index. The index is read from the preferences file at construction and saved again on
 * every change. Both color lists come from array resources, and index i picks the i-th entry of
 * each, so the target array must be at least as long as the player array that nextColor wraps on.
 * Both ring views need GradientDrawable backgrounds, because the setters cast them.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.google.common.collect.ImmutableList;

/**
 * Class that manages the color state and color transitions of both player ring and target ring.
 */
public class RingColorController {
    private final Context context;
    private final View playerRing;
    private final View targetRing;
    private ImmutableList<Integer> playerColors;
    private ImmutableList<Integer> targetColors;
    /**
     * Holds -1 only until the constructor's loadColors call replaces it with the saved index.
     */
    private int colorIndex = -1;

    public RingColorController(Context context, View playerRing, View targetRing) {
        this.context = context;
        this.playerRing = playerRing;
        this.targetRing = targetRing;
        loadColors();
    }

    private void setPlayerRingColor(int playerColor) {
        // The background is cast to GradientDrawable, so a ring view with any other background
        // type throws ClassCastException.
        GradientDrawable ball = (GradientDrawable) playerRing.getBackground();
        Resources res = context.getResources();
        int ringWidth = res.getDimensionPixelSize(R.dimen.ring_width);
        // Only the stroke changes; its width is re-read from the ring_width dimension each time.
        ball.setStroke(ringWidth, playerColor);
    }

    private void loadColors() {
        if (playerColors == null) {
            // getColor(i, 0) yields 0 for any entry that holds no color, and the TypedArray is
            // recycled once the values have been copied.
            TypedArray playerColorsArrays = context.getResources().obtainTypedArray(R.array.playerRingColors);
            ImmutableList.Builder<Integer> builder = ImmutableList.builder();
            for (int i = 0; i < playerColorsArrays.length(); i++) {
                builder.add(playerColorsArrays.getColor(i, 0));
            }
            playerColorsArrays.recycle();
            playerColors = builder.build();
        }

        if (targetColors == null) {
            TypedArray targetColorsArray = context.getResources().obtainTypedArray(R.array.targetRingColors);
            ImmutableList.Builder<Integer> builder = ImmutableList.builder();
            for (int i = 0; i < targetColorsArray.length(); i++) {
                builder.add(targetColorsArray.getColor(i, 0));
            }
            targetColorsArray.recycle();
            targetColors = builder.build();
        }

        SharedPreferences preferences = context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        // The saved index is not range-checked here, so it has to stay below the size of both
        // lists for applyColors to succeed.
        colorIndex = preferences.getInt("RING_COLOR_INDEX_KEY", 0);
        applyColors();
    }

    private void setTargetRingColor(int targetColor) {
        GradientDrawable background = (GradientDrawable) targetRing.getBackground();
        // The target color fills the whole shape rather than its stroke.
        background.setColor(targetColor);
    }

    private void applyColors() {
        int playerColor = playerColors.get(colorIndex);
        int targetColor = targetColors.get(colorIndex);
        setPlayerRingColor(playerColor);
        setTargetRingColor(targetColor);
    }

    /**
     * The index wraps on the player list size: with 5 colors, index 4 becomes 5 and then 0. The
     * new index is saved with apply(), which writes asynchronously.
     */
    public void nextColor() {
        colorIndex++;
        if (colorIndex >= playerColors.size()) {
            colorIndex = 0;
        }
        applyColors();
        SharedPreferences preferences = context.getSharedPreferences("TWO_RINGS_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("RING_COLOR_INDEX_KEY", colorIndex);
        editor.apply();
    }
}

/*
 * Splits a title string into one child view per character inside a centered, horizontal
 * LinearLayout and can animate those children as a left-to-right pulse wave. The title comes from
 * the titleText XML attribute, or from the game_title string when that attribute is absent. The
 * constructors run init, which loads the title, lays out the container and then builds the
 * children, in that order. A caller starts the repeating wave with schedulePulse. The wave runs on
 * a main-looper Handler until the view is detached from its window.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;

/**
 * The text is shown as separate per-letter views rather than one TextView, so each letter can be
 * scaled on its own.
 */
public class AnimatingTitleTextView extends LinearLayout {

    private String title;

    /**
     * Holds the children in the same order as the title's characters, spaces included, so a list
     * index matches a character position.
     */
    private ImmutableList<View> titleViews;

    private Handler handler;

    private Runnable pulseRunnable;

    public AnimatingTitleTextView(Context context) {
        super(context);
        init(context, null);
    }

    public AnimatingTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimatingTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The title must be loaded before setupTitle runs, because setupTitle iterates over it to
     * create the children.
     */
    private void init(Context context, AttributeSet attrs) {
        loadTitleAttribute(context, attrs);
        applyLayout();
        setupTitle(context);
    }

    private void loadTitleAttribute(Context context, AttributeSet attrs) {
        String loadedTitle;
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AnimatingTitleTextView, 0, 0);
        try {
            // Recycling in finally returns the TypedArray even if reading throws.
            loadedTitle = array.getString(R.styleable.AnimatingTitleTextView_titleText);
        } finally {
            array.recycle();
        }

        // The resource fallback means title is never null after this line, so setupTitle can call
        // toCharArray safely.
        title = loadedTitle == null ? context.getString(R.string.game_title) : loadedTitle;
    }

    private void applyLayout() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.title_padding_top),
                0, getResources().getDimensionPixelSize(R.dimen.title_padding_bottom));
    }

    private void setupTitle(Context context) {
        handler = new Handler(Looper.getMainLooper());

        ImmutableList.Builder<View> itemBuilder = new ImmutableList.Builder<>();

        // Both sizes are read once here and shared by every child built in the loop below.
        int spaceWidth = getResources().getDimensionPixelSize(R.dimen.title_space_width);
        int textPadding = getResources().getDimensionPixelSize(R.dimen.title_text_padding);

        // One view per character: a fixed-width space for blanks, a text view otherwise
        for (char curItemChar : title.toCharArray()) {
            // Only the plain space character gets a Space; tabs and other whitespace become
            // TextViews like any other character.
            if (curItemChar == ' ') {
                Space titleSpace = new Space(context);
                titleSpace.setLayoutParams(new LayoutParams(spaceWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                itemBuilder.add(titleSpace);
            } else {
                TextView textView = new TextView(context);
                LayoutParams textViewParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textViewParams);
                textView.setTextAppearance(context, R.style.AppTextStyle_TitleStyle);
                textView.setPadding(textPadding, textPadding, textPadding, textPadding);
                textView.setText(String.valueOf(curItemChar));
                itemBuilder.add(textView);
            }
        }

        // An empty title builds an empty list, so the pulse loop below animates nothing and only
        // reschedules itself.
        titleViews = itemBuilder.build();

        for (View curView : titleViews) {
            addView(curView);
        }

        // Each child scales toward 1.35 for 600 ms, and index times 100 ms staggers the start.
        // CycleInterpolator(.5f) follows half a sine wave, so the scale rises to its peak and
        // falls back to where it started. With 10 characters, the last child starts at 900 ms and
        // ends at 1500 ms, well inside the 3000 ms period.
        pulseRunnable = () -> {
            for (int index = 0; index < titleViews.size(); index++) {
                titleViews.get(index).animate()
                        .scaleX(1.35f)
                        .scaleY(1.35f)
                        .setDuration(600)
                        .setInterpolator(new CycleInterpolator(.5f))
                        .setStartDelay(index * 100)
                        .start();
            }

            // Reschedules itself, so after the first schedulePulse call the wave repeats every
            // 3000 ms until the view is detached.
            schedulePulse();
        };
    }

    /**
     * Removing the pending callback before posting means repeated calls restart the 3000 ms
     * countdown instead of stacking several waves. A call made during a wave delays the next wave
     * rather than adding one.
     */
    public void schedulePulse() {
        handler.removeCallbacks(pulseRunnable);
        handler.postDelayed(pulseRunnable, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this removal, the self-rescheduling runnable would keep posting and animating
        // views that are no longer on screen.
        handler.removeCallbacks(pulseRunnable);
        super.onDetachedFromWindow();
    }
}

/*
 * FrameLayout that inflates a two-view target ring: an outer ring view sized to the current ring
 * size and an inner background view sized to that size minus the current width. The setters clamp
 * size and width to bounds from dimension resources, but nothing changes on screen until
 * updateLayout copies the values into layout params. reset returns both values to their maximums
 * and applies them.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.landetro.vorsal.landetro.databinding.TargetRingBinding;

/**
 * Custom View Class which contains the TargetRing View.
 */
public class TargetRing extends FrameLayout {
    private TargetRingBinding binding;
    /**
     * Every size starts at 0 until reset or the setters followed by updateLayout assign real
     * values.
     */
    private int currentRingSize = 0;
    private int currentRingWidth = 0;
    private int currentBackgroundSize = 0;
    private int minSize = 0;
    private int maxSize = 0;
    private int minWidth = 0;
    private int maxWidth = 0;

    public TargetRing(Context context) {
        super(context);
        init(context);
    }

    public TargetRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TargetRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.target_ring, this, true);
        Resources res = context.getResources();
        minSize = res.getDimensionPixelSize(R.dimen.min_target_ring_size);
        maxSize = res.getDimensionPixelSize(R.dimen.max_target_ring_size);
        minWidth = res.getDimensionPixelSize(R.dimen.min_target_ring_width);
        maxWidth = res.getDimensionPixelSize(R.dimen.max_target_ring_width);
    }

    public void reset() {
        currentRingSize = maxSize;
        currentRingWidth = maxWidth;
        updateLayout();
    }

    public void updateLayout() {
        // Layout params are cast to FrameLayout.LayoutParams, which matches children placed
        // directly inside this FrameLayout.
        LayoutParams targetParams = (LayoutParams) binding.targetRing.getLayoutParams();
        targetParams.width = currentRingSize;
        targetParams.height = currentRingSize;
        binding.targetRing.setLayoutParams(targetParams);

        LayoutParams backgroundParams = (LayoutParams) binding.backgroundRing.getLayoutParams();
        // The background size is derived here rather than stored by a setter; for example, size
        // 300 with width 40 gives a 260 background.
        currentBackgroundSize = currentRingSize - currentRingWidth;
        backgroundParams.width = currentBackgroundSize;
        backgroundParams.height = currentBackgroundSize;
        binding.backgroundRing.setLayoutParams(backgroundParams);

        // requestLayout runs after both children's params change, so the new sizes are measured in
        // one layout pass.
        requestLayout();
    }

    public int getCurrentBackgroundSize() {
        return currentBackgroundSize;
    }

    public int getCurrentRingSize() {
        return currentRingSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public View getTargetRing() {
        return binding.targetRing;
    }

    /**
     * The size is clamped to min..max but only stored, so updateLayout must be called to apply it.
     * With bounds 100..400, a value of 50 becomes 100 and 500 becomes 400.
     */
    public void setSize(int newSize) {
        if (newSize < minSize) {
            newSize = minSize;
        } else if (newSize > maxSize) {
            newSize = maxSize;
        }
        currentRingSize = newSize;
    }

    /**
     * The width is clamped to minWidth..maxWidth and, like the size, takes effect only on the next
     * updateLayout.
     */
    public void setWidth(int newWidth) {
        if (newWidth < minWidth) {
            newWidth = minWidth;
        } else if (newWidth > maxWidth) {
            newWidth = maxWidth;
        }
        currentRingWidth = newWidth;
    }
}

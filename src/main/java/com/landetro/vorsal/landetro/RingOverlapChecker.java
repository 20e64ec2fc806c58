/*
 * Decides whether the player ring's band and the target ring's band overlap, in pixels, with
 * refereeOffset as a tolerance. The player band is derived from the player view's horizontal
 * scale, and the target band from TargetRing's current ring and background sizes. The class also
 * holds an active flag and a counter for callers to manage.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Class for checking the overlap status between the player and the target.
 */
public class RingOverlapChecker {
    private final int ringSize;
    private final int ringWidth;
    private final int refereeOffset;
    private final TargetRing targetRing;
    private final View playerView;
    private int count = 0;
    private boolean active;

    public RingOverlapChecker(Context context, TargetRing targetRing, View playerView) {
        ringSize = context.getResources().getDimensionPixelSize(R.dimen.ring_size);
        ringWidth = context.getResources().getDimensionPixelSize(R.dimen.ring_width);
        refereeOffset = context.getResources().getDimensionPixelSize(R.dimen.referee_offset);
        this.targetRing = targetRing;
        this.playerView = playerView;
    }

    public boolean isOverlapping() {
        float playerScale = playerView.getScaleX();
        // ringSize / 2 is integer division done before scaling. For example, with ringSize 200,
        // scale 0.5, ringWidth 20 and offset 10: outer = 100 * 0.5 + 10 = 60 and inner = 60 - 10 -
        // 10 = 40.
        float playerRingOuter = (ringSize / 2) * playerScale + refereeOffset;
        float playerRingInner = playerRingOuter - (playerScale * ringWidth) - refereeOffset;

        // The target band takes half of each size, widened outward and inward by the offset.
        int targetRingOuter = (targetRing.getCurrentRingSize() / 2) + refereeOffset;
        int targetRingInner = (targetRing.getCurrentBackgroundSize() / 2) - refereeOffset;

        Log.d("TESTING_SCALING", "PLAYER RING " + playerRingOuter + " " + playerRingInner + " TARGET RING " + targetRingOuter + " " + targetRingInner);

        // Two bands overlap when an edge of one lies inside the other; the four tests cover
        // partial overlap and either band containing the other. For example, player 40..60 against
        // target 50..80 matches on the first test.
        return playerRingOuter <= targetRingOuter && playerRingOuter >= targetRingInner
            || playerRingInner <= targetRingOuter && playerRingInner >= targetRingInner
            || targetRingOuter <= playerRingOuter && targetRingOuter >= playerRingInner
            || targetRingInner <= playerRingOuter && targetRingInner >= playerRingInner;
    }

    public void activate() {
        // Activating also resets the count, so each activation starts counting from zero.
        active = true;
        count = 0;
    }

    public void deactivate() {
        this.active = false;
    }

    public void resetCount() {
        this.count = 0;
    }

    public boolean isActive() {
        return active;
    }

    public void incrementCount() {
        count++;
    }

    public int getCount() {
        return count;
    }
}

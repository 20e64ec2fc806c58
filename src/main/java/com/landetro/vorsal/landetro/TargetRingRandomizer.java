/*
 * Chooses the target ring's next size, its band width and the interval before the next change,
 * based on score and difficulty mode. randomizeRing grows or shrinks the ring by more than
 * minSizeChangeThreshold when there is room, clamps through TargetRing's setters, then applies the
 * result with updateLayout. Width and interval come from step tables keyed by score: EASY uses
 * width thresholds 1 to 3, MEDIUM uses 1 to 5, and any other mode uses all six. When the static
 * testMode flag is true, both tables are bypassed for threshold 6 and an interval of 700.
 */
package com.landetro.vorsal.landetro;

import android.content.Context;

import java.util.Random;

/**
 * Object that randomizes the growth/shrinkage of the target ring over and over again.
 */
public class TargetRingRandomizer {
    /**
     * This flag is static, so it affects every instance.
     */
    private static boolean testMode = false;
    private final Random random = new Random();
    private final TargetRing targetRing;
    /**
     * Each size change must exceed this pixel amount, and no change is made when there is not
     * enough room for it.
     */
    private final int minSizeChangeThreshold;
    private final int widthThreshold1;
    private final int widthThreshold2;
    private final int widthThreshold3;
    private final int widthThreshold4;
    private final int widthThreshold5;
    private final int widthThreshold6;

    public TargetRingRandomizer(Context context, TargetRing targetRing) {
        minSizeChangeThreshold = context.getResources().getDimensionPixelSize(R.dimen.min_target_ring_size_change_threshold);
        widthThreshold1 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_1);
        widthThreshold2 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_2);
        widthThreshold3 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_3);
        widthThreshold4 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_4);
        widthThreshold5 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_5);
        widthThreshold6 = context.getResources().getDimensionPixelSize(R.dimen.target_ring_width_threshold_6);
        this.targetRing = targetRing;
    }

    /**
     * Each score bound is exclusive. For example, score 35 in EASY already gets threshold 2, and
     * score 60 gets threshold 3 in MEDIUM but threshold 4 in the default branch.
     */
    private int chooseWidth(int score) {
        int widthValue;
        if (testMode) {
            widthValue = widthThreshold6;
        } else {
            DifficultyModeController.DifficultyMode mode = DifficultyModeController.getInstance().getMode();
            switch (mode) {
                case EASY:
                    if (score < 35) {
                        widthValue = widthThreshold1;
                    } else if (score < 80) {
                        widthValue = widthThreshold2;
                    } else {
                        widthValue = widthThreshold3;
                    }
                    break;
                case MEDIUM:
                    if (score < 35) {
                        widthValue = widthThreshold1;
                    } else if (score < 55) {
                        widthValue = widthThreshold2;
                    } else if (score < 80) {
                        widthValue = widthThreshold3;
                    } else if (score < 120) {
                        widthValue = widthThreshold4;
                    } else {
                        widthValue = widthThreshold5;
                    }
                    break;
                default:
                    if (score < 15) {
                        widthValue = widthThreshold1;
                    } else if (score < 35) {
                        widthValue = widthThreshold2;
                    } else if (score < 55) {
                        widthValue = widthThreshold3;
                    } else if (score < 80) {
                        widthValue = widthThreshold4;
                    } else if (score < 120) {
                        widthValue = widthThreshold5;
                    } else {
                        widthValue = widthThreshold6;
                    }
                    break;
            }
        }

        return widthValue;
    }

    /**
     * Within each mode, the interval never grows as the score rises. For example, score 12 gives
     * 2800 in EASY, 2750 in MEDIUM and 2500 in the default branch, and score 110 gives 2000, 1250
     * and 700.
     */
    public int chooseInterval(int score) {
        int scoreInterval;
        if (testMode) {
            scoreInterval = 700;
        } else {
            DifficultyModeController.DifficultyMode mode = DifficultyModeController.getInstance().getMode();
            switch (mode) {
                case EASY:
                    if (score < 3) {
                        scoreInterval = 3500;
                    } else if (score < 7) {
                        scoreInterval = 3000;
                    } else if (score < 13) {
                        scoreInterval = 2800;
                    } else if (score < 25) {
                        scoreInterval = 2600;
                    } else if (score < 60) {
                        scoreInterval = 2400;
                    } else if (score < 110) {
                        scoreInterval = 2200;
                    } else {
                        scoreInterval = 2000;
                    }
                    break;
                case MEDIUM:
                    if (score < 3) {
                        scoreInterval = 3500;
                    } else if (score < 7) {
                        scoreInterval = 3000;
                    } else if (score < 13) {
                        scoreInterval = 2750;
                    } else if (score < 25) {
                        scoreInterval = 2500;
                    } else if (score < 40) {
                        scoreInterval = 2250;
                    } else if (score < 60) {
                        scoreInterval = 2000;
                    } else if (score < 85) {
                        scoreInterval = 1750;
                    } else if (score < 110) {
                        scoreInterval = 1500;
                    } else {
                        scoreInterval = 1250;
                    }
                    break;
                default:
                    if (score < 3) {
                        scoreInterval = 3500;
                    } else if (score < 7) {
                        scoreInterval = 3000;
                    } else if (score < 13) {
                        scoreInterval = 2500;
                    } else if (score < 25) {
                        scoreInterval = 2000;
                    } else if (score < 40) {
                        scoreInterval = 1600;
                    } else if (score < 60) {
                        scoreInterval = 1300;
                    } else if (score < 85) {
                        scoreInterval = 1000;
                    } else if (score < 110) {
                        scoreInterval = 850;
                    } else {
                        scoreInterval = 700;
                    }
                    break;
            }
        }
        return scoreInterval;
    }

    public void randomizeRing(boolean shouldIncrease, int score) {
        int size = targetRing.getCurrentRingSize();
        int newSize;
        if (shouldIncrease) {
            // The growth room is max - (threshold + size). With max 400, threshold 30 and size
            // 300, maxChange is 70. The early return covers sizes of 370 or more and also keeps
            // Random.nextInt from receiving a bound that is not positive.
            int maxChange = targetRing.getMaxSize() - (minSizeChangeThreshold + size);
            if (maxChange <= 0) {
                return;
            }
            // With the numbers above, nextInt(70) gives 0..69, and adding the threshold yields
            // 330..399, so the result stays below max.
            newSize = size + random.nextInt(maxChange) + minSizeChangeThreshold;
        } else {
            // The shrink room is size - threshold - min. With size 300, threshold 30 and min 100,
            // maxChange is 170. A non-positive value returns early and leaves both size and width
            // unchanged.
            int maxChange = size - minSizeChangeThreshold - targetRing.getMinSize();
            if (maxChange <= 0) {
                return;
            }
            // The new size is drawn from the minimum upward, not taken as a step down from the
            // current size: with the numbers above, nextInt(170) + 100 gives 100..269, always more
            // than the threshold below 300.
            newSize = random.nextInt(maxChange) + targetRing.getMinSize();
        }

        targetRing.setSize(newSize);
        // The width is chosen again on every successful resize, so a change of score band shows up
        // at the next size change.
        targetRing.setWidth(chooseWidth(score));

        targetRing.updateLayout();
    }
}

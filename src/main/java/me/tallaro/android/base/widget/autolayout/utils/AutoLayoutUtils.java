/*
 * Converts sizes from a 750 by 1334 design canvas to pixels, using the system display metrics.
 * Widths scale by the screen's shorter side and heights by its longer side, so results do not
 * change with rotation. Every helper except scaleHeight and dpToPx forwards to
 * getPercentWidthSize.
 */
package me.tallaro.android.base.widget.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按设计稿（750 x 1334）换算尺寸：设计稿上的数值乘以屏幕宽（或高）与设计稿宽（或高）之比。
 * dpToPx 按屏幕密度把 dp 换成像素。
 */
public class AutoLayoutUtils {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private static DisplayMetrics metrics() {
        // Metrics of the whole default display from system resources, not of any particular window
        // or context.
        return Resources.getSystem().getDisplayMetrics();
    }

    private static int screenWidth() {
        DisplayMetrics dm = metrics();
        // Takes the shorter side as the width whatever the current rotation.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    private static int screenHeight() {
        DisplayMetrics dm = metrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /** 按屏幕宽度换算设计稿尺寸 */
    public static int getPercentWidthSize(int size) {
        // Multiplies in long to avoid int overflow, then truncates. Example: 75 on a screen whose
        // shorter side is 1080 gives 75*1080/750 = 108.
        int px = (int) ((long) size * screenWidth() / DESIGN_WIDTH);
        // A positive size that truncates to 0 becomes 1px; for example, 1 on a 480px-wide screen
        // gives 0, then 1. Zero and negative sizes pass through.
        if (px == 0 && size > 0) {
            px = 1;
        }
        return px;
    }

    /** 按屏幕高度换算设计稿尺寸 */
    public static int getPercentHeightSize(int size) {
        // Example: 1334 on a screen whose longer side is 1920 gives 1920.
        int px = (int) ((long) size * screenHeight() / DESIGN_HEIGHT);
        if (px == 0 && size > 0) {
            px = 1;
        }
        return px;
    }

    public static int scaleWidth(int size) {
        return getPercentWidthSize(size);
    }

    public static int scaleHeight(int size) {
        return getPercentHeightSize(size);
    }

    public static int scale(int size) {
        return getPercentWidthSize(size);
    }

    public static int scaleSize(int size) {
        return getPercentWidthSize(size);
    }

    public static int getSize(int size) {
        return getPercentWidthSize(size);
    }

    public static int getScaledSize(int size) {
        return getPercentWidthSize(size);
    }

    public static int px(int size) {
        return getPercentWidthSize(size);
    }

    public static int toPx(int size) {
        return getPercentWidthSize(size);
    }

    public static int dp(int size) {
        return getPercentWidthSize(size);
    }

    /** 文字大小（像素），与其他尺寸同样按宽度换算 */
    public static int scaleTextSize(int size) {
        return getPercentWidthSize(size);
    }

    public static int getScaledTextSize(int size) {
        return getPercentWidthSize(size);
    }

    /** dp 换成像素 */
    public static int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 2.625 is 7.875, plus 0.5 is
        // 8.375, which gives 8.
        return (int) (dp * metrics().density + 0.5f);
    }
}

/*
 * Tests whether a raw screen point lies inside a view by shifting the view's hit rectangle, which
 * is in parent coordinates, by the parent's on-screen position.
 */
package me.tallaro.android.base.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * <p>视图的击打测试</p>
 *
 */

public class ViewHitTest {


    /**
     * 判断某个点是否在View上
     */
    public static boolean isPointInView(int rawX, int rawY, View view) {

        // The parent must be a View for this cast to succeed.
        View parent = (View) view.getParent();
        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);

        Rect rect = new Rect();
        view.getHitRect(rect);
        // Example: parent at (100, 200) and hit rect (10, 20, 60, 70) give a screen rect of (110,
        // 220, 160, 270).
        rect.left += parentLoc[0];
        rect.right += parentLoc[0];
        rect.bottom += parentLoc[1];
        rect.top += parentLoc[1];

        // Rect.contains includes the left and top edges but excludes the right and bottom edges.
        if (rect.contains(rawX, rawY)) {
            return true;
        }

        return false;
    }
}

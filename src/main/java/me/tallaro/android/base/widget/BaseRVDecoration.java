/*
 * Gives every RecyclerView item the same fixed offsets on all four sides, first and last items
 * included. Each value is passed through AutoLayoutUtils scaling before use.
 */
package me.tallaro.android.base.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

public class BaseRVDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;

    private int top;
    private int bottom;

    /**
     * Arguments follow top, right, bottom, left order, not the field order. Values are kept
     * unscaled and scaled again on every offset query.
     */
    public BaseRVDecoration(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (null != outRect) {
            // Vertical sides use scaleHeight and horizontal sides use scaleWidth.
            outRect.top = AutoLayoutUtils.scaleHeight(top);
            outRect.bottom = AutoLayoutUtils.scaleHeight(bottom);
            outRect.left = AutoLayoutUtils.scaleWidth(left);
            outRect.right = AutoLayoutUtils.scaleWidth(right);
        }
    }
}

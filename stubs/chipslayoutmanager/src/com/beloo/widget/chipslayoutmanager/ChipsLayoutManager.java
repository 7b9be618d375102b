/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which no registry serves: a small flow
 * layout manager with the builder setters the app calls. Items are placed left to right and wrap into a new
 * row when the width or the row's item limit is reached; a row takes the horizontal gravity its first item
 * resolves to, and each item the vertical child gravity inside its row. Only the vertical orientation the app
 * asks for is laid out. The row strategy and the last-row flag are kept as given; rows are never stretched.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * onLayoutChildren binds and measures every adapter item on each pass, not only the visible ones,
 * fills a row until the inner width or maxViewsInRow is reached, and hands each full row to
 * layoutRow; scrollVerticallyBy then uses the contentHeight and clamped scrollOffset it leaves,
 * shifting all children by the consumed distance without recycling any. For example, with a
 * 300-pixel inner width and items 120 wide with margins, two fit per row and the third wraps; a
 * CENTER_HORIZONTAL row of those two starts at left + 30. The Context given to newBuilder is
 * ignored.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int orientation = 1;
    private int rowStrategy;
    private boolean withLastRow;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int value) {
            orientation = value;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean value) {
            withLastRow = value;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child, true);
            int h = getDecoratedMeasuredHeight(child) + margins(child, false);
            if (!row.isEmpty() && (rowWidth + w > right - left || row.size() >= maxViewsInRow)) {
                layoutRow(row, rowWidth, rowHeight, left, right, top);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(child);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowWidth, rowHeight, left, right, top);
        contentHeight = top + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int offset = Math.min(scrollOffset, maxOffset);
        scrollOffset = 0;
        if (offset > 0) {
            offsetChildrenVertical(-offset);
            scrollOffset = offset;
        }
    }

    private void layoutRow(List<View> row, int rowWidth, int rowHeight, int left, int right, int top) {
        int gravity = Gravity.LEFT;
        if (gravityResolver != null) {
            gravity = gravityResolver.getItemGravity(getPosition(row.get(0)));
        }
        int x = left;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            x = right - rowWidth;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = left + (right - left - rowWidth) / 2;
        }
        int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int y = top + lp.topMargin;
            int free = rowHeight - h - lp.topMargin - lp.bottomMargin;
            if (vertical == Gravity.BOTTOM) {
                y += free;
            } else if (vertical == Gravity.CENTER_VERTICAL) {
                y += free / 2;
            }
            int l = x + lp.leftMargin;
            layoutDecorated(child, l, y, l + w, y + h);
            x = l + w + lp.rightMargin;
        }
    }

    private int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

/*
 * Holds the container of the page now on screen and reports whether that page's scrollable view is
 * at its top. HeaderViewPager uses this to decide when a downward drag should reopen the header.
 * The container changes only through setCurrentScrollableContainer.
 */
package me.tallaro.android.base.widget;

import android.view.View;

/**
 * HeaderViewPager 的辅助：取当前页可滚动的视图，判断它是否已滚到顶部。
 */
public class HeaderScrollHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * 当前页的可滚动视图是否在顶部（没有可滚动视图时视为在顶部）。
     */
    public boolean isTop() {
        View view = getScrollableView();
        // canScrollVertically(-1) is false when the view cannot move further up, which means it is
        // at its top.
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * 各页实现：返回本页上下滚动的视图。
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}

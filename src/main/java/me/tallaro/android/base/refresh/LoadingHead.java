/*
 * Abstract head view that RefreshBase drives: onScroll receives each new scroll offset, and the
 * other methods are called as a pull moves between the pull, release, refreshing and reset states;
 * subclasses supply the visuals.
 */
package me.tallaro.android.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Loading头
 */
public abstract class LoadingHead extends ViewGroup {

    public LoadingHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingHead(Context context) {
        super(context);
    }

    /**
     * 下拉的高度
     * @param scrollY
     */
    public abstract void onScroll(int scrollY);

    /**
     * 下拉松开的状态
     */
    public abstract void pullToRefresh();

    /**
     * 松开释放的状态
     */
    public abstract void releaseToRefresh();

    /**
     * 下拉刷新中的状态
     */
    public abstract void refreshing();

    /**
     * 重置状态
     */
    public abstract void resetLoading();
}

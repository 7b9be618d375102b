/*
 * Wraps the first RecyclerView child found after inflation and starts a page load when that list
 * is scrolled down to its end. Three flags gate performLoadMore: mIsLoading, mHasMore and
 * mListEmpty. A load starts only when none is running and more pages exist, or when the list is
 * empty and first-page loading is on. Each onLoadMore must be answered with loadMoreFinish, which
 * clears mIsLoading and updates the flags; until then every further trigger is ignored. The footer
 * is attached lazily before each UI callback, and only to a QuickRecyclerAdapter.
 */
package me.tallaro.android.base.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;

/**
 * cube-sdk 的加载更多容器的 RecyclerView 版：包住一个 RecyclerView，列表滚到底时调用
 * LoadMoreHandler.onLoadMore，由 loadMoreFinish 告知本页结果。底部视图加在 QuickRecyclerAdapter
 * 的 footer 上。
 */
public class LoadMoreRecyclerViewContainer extends LinearLayout implements LoadMoreContainer {

    private RecyclerView mRecyclerView;
    private View mFooterView;
    private LoadMoreUIHandler mLoadMoreUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mIsLoading;
    /**
     * Starts false, so unless first-page loading is on, no load happens until loadMoreFinish
     * reports hasMore.
     */
    private boolean mHasMore = false;
    private boolean mAutoLoadMore = true;
    private boolean mListEmpty = true;
    private boolean mShowLoadingForFirstPage = false;

    public LoadMoreRecyclerViewContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoadMoreRecyclerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist. Only a RecyclerView among the inflated children is
        // wired, and a list added later in code gets no scroll listener.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) getChildAt(i);
                break;
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 skips upward scrolls and layout-only callbacks, and
                    // canScrollVertically(1) being false means the bottom is reached. This can
                    // fire on several frames in a row, which mIsLoading absorbs.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        onReachBottom();
                    }
                }
            });
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 使用 cube-sdk 的默认底部视图（加载中 / 没有更多 / 点击加载更多）。
     */
    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        // The same view is both the footer and the UI handler, so its state callbacks decide when
        // it becomes visible.
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    /**
     * Sets the footer only if the adapter does not already hold it. An adapter set after the
     * footer therefore still receives it on the next callback; adapters of other types never get a
     * footer.
     */
    private void attachFooter() {
        if (mFooterView == null || mRecyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof QuickRecyclerAdapter) {
            QuickRecyclerAdapter quickAdapter = (QuickRecyclerAdapter) adapter;
            if (quickAdapter.getFooterView() != mFooterView) {
                quickAdapter.setFooterView(mFooterView);
            }
        }
    }

    /**
     * With auto-load off, reaching the bottom only shows the waiting state; loading then starts
     * when the footer is clicked.
     */
    private void onReachBottom() {
        if (mAutoLoadMore) {
            performLoadMore();
        } else if (mHasMore && mLoadMoreUIHandler != null) {
            attachFooter();
            mLoadMoreUIHandler.onWaitToLoadMore(this);
        }
    }

    private void performLoadMore() {
        if (mIsLoading) {
            return;
        }
        // 没有更多时不再加载；首页为空且要求显示首页加载时例外
        if (!mHasMore && !(mListEmpty && mShowLoadingForFirstPage)) {
            return;
        }
        // Set before calling the handler, so a loadMoreFinish called synchronously inside
        // onLoadMore is not overwritten afterwards.
        mIsLoading = true;
        if (mLoadMoreUIHandler != null) {
            attachFooter();
            mLoadMoreUIHandler.onLoading(this);
        }
        if (mLoadMoreHandler != null) {
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        mShowLoadingForFirstPage = showLoading;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /**
     * 列表是 RecyclerView，没有 AbsListView 的滚动回调，此设置不起作用。
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
    }

    @Override
    public void setLoadMoreView(View view) {
        // Detaches the previous footer only if it is still the adapter's footer, so a footer set
        // on the adapter elsewhere is left in place.
        if (mFooterView != null && mRecyclerView != null
                && mRecyclerView.getAdapter() instanceof QuickRecyclerAdapter) {
            QuickRecyclerAdapter quickAdapter = (QuickRecyclerAdapter) mRecyclerView.getAdapter();
            if (quickAdapter.getFooterView() == mFooterView) {
                quickAdapter.setFooterView(null);
            }
        }
        mFooterView = view;
        if (view != null) {
            // RecyclerView layout params let the adapter host the view as a full-width row.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A click runs the same guarded load as scrolling, so it can request the next page or
            // retry after a failure.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLoadMore();
                }
            });
        }
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mLoadMoreUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /**
     * 本页加载结束。
     *
     * @param emptyResult 本页没有数据
     * @param hasMore     还有下一页
     */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        // emptyResult is stored as mListEmpty. After an empty page, with first-page loading on,
        // the next trigger loads again even when hasMore is false.
        mListEmpty = emptyResult;
        mHasMore = hasMore;
        mIsLoading = false;
        if (mLoadMoreUIHandler != null) {
            attachFooter();
            mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }
}

package me.tallaro.android.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.EmptyRecyclerView;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;

/**
 * 下拉刷新、上拉加载更多的列表页。页码从 1 开始 (mPage)，由子类在请求时使用和递增。
 */
public abstract class CMPtrlRecyclerViewFragment<A> extends BaseFragment<A> {

    protected PtrClassicFrameLayout ptrFrameLayout;
    protected LoadMoreRecyclerViewContainer loadMoreContainer;
    protected EmptyRecyclerView recyclerView;
    protected int mPage = 1;
    private boolean needRefresh = true;

    /**
     * 界面准备好后由子类初始化列表和首次请求。
     */
    protected abstract void outerInit();

    /**
     * 下拉刷新开始。
     */
    protected abstract void onRefreshBegin();

    /**
     * 滑到底部，加载下一页。
     */
    protected abstract void onLoadMore();

    @Override
    public int getLayoutRes() {
        return R.layout.frag_cm_ptrl_recycler_view;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        prepareInit(rootView);
        outerInit();
    }

    protected void prepareInit(View rootView) {
        ptrFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_frame_layout);
        loadMoreContainer = (LoadMoreRecyclerViewContainer) rootView.findViewById(R.id.load_more_container);
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return needRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                CMPtrlRecyclerViewFragment.this.onRefreshBegin();
            }
        });
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                CMPtrlRecyclerViewFragment.this.onLoadMore();
            }
        });
    }

    /**
     * 列表条目之间的间隔高度。
     */
    public void setDividerHeight(int height) {
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, height, 0));
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void refreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    /**
     * @param emptyResult 本页没有数据
     * @param hasMore     还有下一页
     */
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loadMoreContainer.loadMoreFinish(emptyResult, hasMore);
    }
}

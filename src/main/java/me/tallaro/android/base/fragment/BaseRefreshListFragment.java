/*
 * Base fragment that hosts a RefreshRecyclerView from a fixed layout and passes its refresh
 * gesture to subclasses through onDownRefresh. Subclasses do their own setup in baseInit, which
 * runs after the refresh view is found and wired.
 */
package me.tallaro.android.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import me.tallaro.android.base.R;
import me.tallaro.android.base.refresh.RefreshBase;
import me.tallaro.android.base.refresh.RefreshRecyclerView;

public abstract class BaseRefreshListFragment extends BaseFragment implements RefreshBase.OnRefreshListener{
    protected static final int DEFAULT_PAGE_SIZE = 10;
    protected static final int DEFAULT_PAGE_START = 1;

    protected RefreshRecyclerView mRefreshView;
    /**
     * Page counter for subclasses, starting at DEFAULT_PAGE_START, which is 1.
     */
    protected int mPage = DEFAULT_PAGE_START;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_base_refresh_list;
    }

    @Override
    protected void init(View containView, @Nullable Bundle savedInstanceState) {
        // The view is looked up from getRootView rather than containView. The listener is
        // registered before baseInit, so refreshes started during subclass setup already reach
        // onDownRefresh.
        mRefreshView = (RefreshRecyclerView) getRootView().findViewById(R.id.refreshView);
        mRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        mRefreshView.setOnRefreshListener(this);
        baseInit(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        onDownRefresh();
    }


    protected  abstract  void onDownRefresh();
    protected abstract void baseInit(@Nullable Bundle savedInstanceState);
}

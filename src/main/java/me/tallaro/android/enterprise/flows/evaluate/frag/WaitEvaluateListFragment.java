/*
 * Shows a paged, pull-to-refresh list of tasks waiting for my evaluation, ten per page, for one
 * evaluation type. The type comes from the arguments and can be replaced through the global
 * WAIT_EVALUATE callback, which restarts at page 1. Refresh, load-more and the callback all call
 * getData, whose handler uses the inherited mPage to decide between replacing and appending rows.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.adapter.WaitEvaluateAdapter;

/**
 * Description：待我评价
 */
public class WaitEvaluateListFragment extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<String> {

    /**
     * Null until outerInit builds it.
     */
    private WaitEvaluateAdapter mAdapter = null;
    /**
     * Filter sent with every request; replaced by executeCallback.
     */
    private String type = null;

    /**
     * Stores the type under "TYPE_KEY", the same key outerInit reads.
     */
    public static WaitEvaluateListFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("TYPE_KEY", type);
        WaitEvaluateListFragment fragment = new WaitEvaluateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void outerInit() {

        // Throws if the fragment was not created through newInstance, since the arguments would be
        // null.
        type = getArguments().getString("TYPE_KEY");

        mAdapter = new WaitEvaluateAdapter(getContext());
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));
        // Registers for WAIT_EVALUATE callbacks, which reload the list with a new type.
        CallBackManager.getInstance().register(CallBackType.WAIT_EVALUATE, this);

        getData(type);


    }


    @Override
    protected void onRefreshBegin() {
        // Page 1 makes the handler clear the adapter before adding rows.
        mPage = 1;
        getData(type);
    }

    @Override
    protected void onLoadMore() {
        // Incremented before the request; rolled back in _onError on failure.
        mPage++;
        getData(type);
    }


    @Override
    public void executeCallback(String type) {
        // Reset before switching type so old rows are replaced, not appended.
        mPage = 1;
        this.type = type;
        getData(type);
    }


    /**
     * 待评任务列表
     */
    private void getData(final String evaluateType) {
        showLoading();
        // Page size 10 here must match the full-page check below.
        AppRepository.getInstance().getFlowRepo().waitEvaluateMissions(evaluateType, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast; the call must emit a List<FlowWaitEvaluateEntity>.
                showWaitEvaluates((List<FlowWaitEvaluateEntity>) o);
            }

            protected void showWaitEvaluates(List<FlowWaitEvaluateEntity> waitEvaluates) {

                if (mPage == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(waitEvaluates);
                mAdapter.setType(evaluateType);
                if (mPage == 1) {
                    refreshComplete();
                }
                // Exactly 10 items keeps load-more on; fewer, e.g. 4, ends paging. An empty first
                // page shows the adapter's empty view.
                boolean ret = waitEvaluates.size() == 10;
                loadMoreFinish(ret, ret);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(WaitEvaluateListFragment.this.getContext(), msg);
                // A failed later page decrements mPage so the next load-more retries the same
                // page; a failed first page just ends the refresh.
                if (mPage == 1)
                    refreshComplete();
                else
                    mPage--;
                // Load-more is left enabled so the user can retry after an error.
                loadMoreFinish(true, true);
            }

            @Override
            protected void _onComplete() {
                // Ends the loading shown at the start of getData.
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }


}

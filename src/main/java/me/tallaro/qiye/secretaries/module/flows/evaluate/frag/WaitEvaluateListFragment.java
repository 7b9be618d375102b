/*
 * Shows a paged list of tasks waiting for evaluation for one type, with the type fixed at creation
 * through newInstance. getData asks waitEvaluateMissions for the current mPage at 10 items per
 * page. Refresh resets to page 1, and load-more moves to the next page. A WAIT_EVALUATE global
 * callback switches the type and reloads from page 1. The callback is registered in outerInit and
 * unregistered in onDestroyView.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.adapter.WaitEvaluateAdapter;

public class WaitEvaluateListFragment extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<String> {

    private WaitEvaluateAdapter mAdapter = null;
    /**
     * Current filter type; it starts from the arguments and is replaced by executeCallback.
     */
    private String type = null;

    /**
     * The type is stored in the arguments under "TYPE_KEY", which outerInit reads back.
     */
    public static WaitEvaluateListFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString("TYPE_KEY", type);
        WaitEvaluateListFragment fragment = new WaitEvaluateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void outerInit() {
        type = getArguments().getString("TYPE_KEY");
        mAdapter = new WaitEvaluateAdapter(getContext());
        BaseRVDecoration decoration = new BaseRVDecoration(0,0,20,0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext())
                .setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));

        // Registration is paired with the unregister call in onDestroyView, so callbacks stop once
        // the view is destroyed.
        GlobalCallBackManager.getInstance().register(CallBackType.WAIT_EVALUATE, this);
        getData(type);
    }

    @Override
    public void onDestroyView() {
        GlobalCallBackManager.getInstance().unregister(CallBackType.WAIT_EVALUATE, this);
        super.onDestroyView();
    }

    @Override
    protected void onRefreshBegin() {
        // Page 1 makes bindList replace the adapter contents instead of appending.
        mPage = 1;
        getData(type);
    }

    @Override
    protected void onLoadMore() {
        // The page is raised before the request; _onError lowers it again if the request fails.
        mPage ++;
        getData(type);
    }

    @Override
    public void executeCallback(String type) {
        mPage = 1;
        // The new type is stored so that later refresh and load-more calls keep using it.
        this.type = type;
        getData(type);
    }

    private void getData(String type){
        showLoading();
        RepoProvider.getInstance()
                .getTaskRepo()
                .waitEvaluateMissions(type, mPage, 10)
                .subscribe(new RxSubscribe(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        WaitEvaluateListFragment.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object result) {
                        bindList((List<FlowWaitEvaluateEntity>)result);
                    }

                    protected void bindList(List<FlowWaitEvaluateEntity> entities){
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(entities);
                        // The adapter is given the type captured by this request.
                        mAdapter.setType(type);
                        if (mPage == 1) {
                            refreshComplete();
                        }
                        // Only a full page of 10 keeps load-more on. For example, 4 items ends
                        // paging, and a total that divides by 10 ends after one empty page.
                        boolean isHasMore = entities.size() == 10;
                        loadMoreFinish(isHasMore, isHasMore);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            // The page number is restored so the next load-more asks for the
                            // failed page again.
                            mPage --;
                        }
                        // Load-more is left enabled after an error so the user can retry.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }
}

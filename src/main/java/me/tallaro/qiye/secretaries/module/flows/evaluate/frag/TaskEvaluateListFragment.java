/*
 * Shows a paged list of task evaluations for one type, with the type fixed at creation through
 * newInstance. getData asks evaluateMissions for the current mPage at 10 items per page.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page. A TASK_EVALUATE global
 * callback switches the type and reloads from page 1. The callback is registered in outerInit and
 * unregistered in onDestroyView.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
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
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.adapter.TaskEvaluateAdapter;

public class TaskEvaluateListFragment extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<String> {

    private EvaluateManageActivity mActivity;
    private TaskEvaluateAdapter mAdapter = null;
    /**
     * Current filter type; it starts from the arguments and is replaced by executeCallback.
     */
    private String type = null;

    /**
     * The type is stored in the arguments under "TYPE_KEY", which outerInit reads back.
     */
    public static TaskEvaluateListFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString("TYPE_KEY", type);
        TaskEvaluateListFragment fragment = new TaskEvaluateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mActivity = (EvaluateManageActivity) activity;
        super.onAttach(activity);
    }

    @Override
    protected void outerInit() {
        type = getArguments().getString("TYPE_KEY");
        mAdapter = new TaskEvaluateAdapter(getContext());
        BaseRVDecoration decoration = new BaseRVDecoration(0,0,20,0);
        recyclerView.addItemDecoration(decoration);
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext())
                .setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));
        recyclerView.setAdapter(mAdapter);

        // Registration is paired with the unregister call in onDestroyView, which drops this
        // fragment from callbacks once its view is gone.
        GlobalCallBackManager.getInstance().register(CallBackType.TASK_EVALUATE, this);

        getData(type);
    }

    @Override
    public void onDestroyView() {
        GlobalCallBackManager.getInstance().unregister(CallBackType.TASK_EVALUATE, this);
        super.onDestroyView();
    }

    @Override
    protected void onRefreshBegin() {
        // Page 1 makes bindList clear the adapter instead of appending.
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
        // The new type is stored so that later refresh and load-more calls use it too.
        this.type = type;
        getData(type);
    }

    private void getData(String type){
        showLoading();
        RepoProvider.getInstance()
                .getTaskRepo()
                .evaluateMissions(type, mPage, 10)
                .subscribe(new RxSubscribe(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        TaskEvaluateListFragment.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object result) {
                        bindList((List<FlowTaskEvaluateEntity>)result);
                    }

                    protected void bindList(List<FlowTaskEvaluateEntity> entities){
                        // Inside this callback, mPage and type are the values the request was made
                        // with, unless another call changed mPage in the meantime.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(entities);
                        mAdapter.setType(type);
                        if (mPage == 1) {
                            refreshComplete();
                        }
                        // A full page of 10 means there may be more. For example, 10 items lets
                        // load-more continue and 7 stops it. With exactly 20 items in all, page 3
                        // comes back empty and then loading stops.
                        boolean isHasMore = entities.size() == 10;
                        loadMoreFinish(isHasMore, isHasMore);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            // Rolling back means the next load-more asks for the failed page again
                            // instead of skipping it.
                            mPage --;
                        }
                        // Load-more stays enabled after an error so the user can try again.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }
}

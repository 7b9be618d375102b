/*
 * Shows a paged, pull-to-refresh list of task evaluations for one evaluation type, fetching ten
 * items per page from the flow repository. The type first comes from the fragment arguments and
 * can be replaced later through the global TASK_EVALUATE callback, which also restarts at page 1.
 * Refresh, load-more and the callback all go through getData, which clears the adapter only on
 * page 1 and tells the base fragment whether more pages may exist. The inherited mPage counter
 * must be set before each getData call, because the response handler reads it when the result
 * arrives.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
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
import me.tallaro.android.enterprise.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.android.enterprise.flows.evaluate.adapter.TaskEvaluateAdapter;

/**
 * Description：我的任务评价
 */
public class TaskEvaluateListFragment extends CMPtrlRecyclerViewFragment implements IGlobalCallBack<String> {

    /**
     * Created in outerInit and null before it, so getData must not run earlier.
     */
    private TaskEvaluateAdapter mAdapter = null;
    private EvaluateManageActivity mActivity;
    /**
     * Current evaluation filter sent with every request; null until outerInit reads the arguments.
     */
    private String type = null;


    /**
     * The type is stored under "TYPE_KEY" in the arguments so outerInit can read it back under the
     * same key after the fragment is re-created.
     */
    public static TaskEvaluateListFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString("TYPE_KEY", type);
        TaskEvaluateListFragment fragment = new TaskEvaluateListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        // The host must be an EvaluateManageActivity; any other activity throws ClassCastException
        // here, before super.onAttach runs.
        mActivity = (EvaluateManageActivity) activity;
        super.onAttach(activity);
    }


    @Override
    protected void outerInit() {

        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        type = getArguments().getString("TYPE_KEY");

        mAdapter = new TaskEvaluateAdapter(getContext());
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));
        recyclerView.setAdapter(mAdapter);

        // After registering, a TASK_EVALUATE callback reloads this list with the type it carries.
        CallBackManager.getInstance().register(CallBackType.TASK_EVALUATE, this);
        getData(type);
    }


    @Override
    protected void onRefreshBegin() {
        // Resetting to page 1 makes the response handler clear the old rows and end the refresh
        // indicator.
        mPage = 1;
        getData(type);
    }

    @Override
    protected void onLoadMore() {
        // The page advances before the request; _onError steps it back if the request fails.
        mPage++;
        getData(type);
    }


    @Override
    public void executeCallback(String type) {
        // The page is reset before the type changes so rows from the old type are cleared rather
        // than appended to.
        mPage = 1;
        this.type = type;
        getData(type);
    }


    /**
     * 任务评价列表
     */
    private void getData(final String evaluateType) {
        // Paired with dismissLoading in _onComplete.
        showLoading();
        // Requests page mPage with a page size of 10; the size check in the handler assumes the
        // same 10.
        AppRepository.getInstance().getFlowRepo().evaluateMissions(evaluateType, mPage, 10).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // Unchecked cast; the repository call has to emit a List<FlowTaskEvaluateEntity>.
                showTaskEvaluates((List<FlowTaskEvaluateEntity>) o);
            }

            protected void showTaskEvaluates(List<FlowTaskEvaluateEntity> taskEvaluates) {

                if (mPage == 1) {
                    mAdapter.clear();
                }

                // On later pages the rows are appended after the earlier ones.
                mAdapter.addAll(taskEvaluates);
                mAdapter.setType(evaluateType);
                if (mPage == 1) {
                    refreshComplete();
                }
                // A full page suggests more data: 10 items gives true and keeps load-more on; 7
                // gives false and ends paging. An empty first page leaves the adapter empty, so
                // its empty view shows.
                boolean ret = taskEvaluates.size() == 10;
                loadMoreFinish(ret, ret);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(TaskEvaluateListFragment.this.getContext(), msg);
                // A failed first page only ends the refresh; a failed later page steps back, e.g.
                // page 3 fails, mPage becomes 2, and the next load-more asks for page 3 again.
                if (mPage == 1)
                    refreshComplete();
                else
                    mPage--;
                // Load-more stays enabled after an error so the user can retry.
                loadMoreFinish(true, true);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the request's Disposable to the base fragment's addSubscription.
                addSubscription(d);
            }
        });
    }


}

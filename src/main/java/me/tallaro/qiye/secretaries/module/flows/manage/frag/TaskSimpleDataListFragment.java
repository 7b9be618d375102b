/*
 * Shows a vertical list of task executor entries passed in through the fragment arguments, binds
 * each one to a SimpleDataCompt row, and lets the user mark an executor's part as finished. The
 * getInstance factories pack the list and two flags into the Bundle, and init reads them back.
 * init then builds the adapter, can attach an empty view, and registers with EventBus. Tapping a
 * row's finish control opens a confirmation dialog, and its primary button calls the task
 * repository. When a result arrives, the fragment shows a toast and posts a LongPair of the
 * mission and executor ids. setDataList replaces the rows later, and a LogoutEvent finishes the
 * host activity.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.model.LongPair;
import me.tallaro.qiye.secretaries.module.flows.manage.view.SimpleDataCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskSimpleDataListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Stays null until init runs with non-null arguments, which is why setDataList checks it
     * first.
     */
    private QuickRecyclerAdapter<TaskExectorDTO.ExectorsBean> adapter;
    public final static String EXTRA_IS_COPYERS = "extra_is_copyers";

    @Override
    public int getLayoutRes() {
        return R.layout.frag_member_list;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // With no arguments, no adapter is created and the list stays empty, but the EventBus
        // registration below still runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<TaskExectorDTO.ExectorsBean> beans = bundle.getParcelableArrayList("data");
            // A missing key reads as false, so the one- and two-argument getInstance overloads
            // leave the empty view or the finish control switched off.
            boolean showEmptyUI = bundle.getBoolean("showEmpty");
            boolean showFinishUI = bundle.getBoolean("showFinishUI");
            adapter = new QuickRecyclerAdapter<TaskExectorDTO.ExectorsBean>(R.layout.item_simple_data) {
                @Override
                protected void onBindView(View rootView, int position, TaskExectorDTO.ExectorsBean bean) {
                    if (rootView instanceof SimpleDataCompt) {
                        final SimpleDataCompt dataCompt = (SimpleDataCompt) rootView;
                        dataCompt.setData(bean);
                        // The finish control shows only when the caller enabled it and the bean
                        // reports hasOnjob false. For example, showFinishUI true with hasOnjob
                        // true keeps it hidden.
                        dataCompt.showRemarkFinish(!bean.isHasOnjob() && showFinishUI);
                        // Hides the divider on the final row. With 3 items, only position 2
                        // matches size 3 minus 1. The adapter field is read at bind time, after it
                        // has been assigned above.
                        dataCompt.setLastItem(position == adapter.getData().size() - 1);
                        dataCompt.setOnFinishClickListener(new SimpleDataCompt.OnFinishClickerListener() {
                            @Override
                            public void onFinishClick() {
                                // Uses the ids of the bean bound at this position, so the dialog
                                // acts on the executor whose row was tapped.
                                showRemarkFinishDialog(bean.getMissionId(), bean.getExecutorUserId());
                            }
                        });
                    }
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The empty view is built only when the caller passed showEmptyUI. It uses the
            // copier-empty text and image resources.
            if (showEmptyUI) {
                EmptyViewCompt emptyView = new EmptyViewCompt(getContext());
                emptyView.setEmptyText(getString(R.string.task_copyers_empty));
                emptyView.setEmptyImage(R.mipmap.ic_task_copyers_empty);
                adapter.setEmptyView(emptyView);
            }
            recyclerView.setAdapter(adapter);
            adapter.setDataList(beans);
        }
        // The guard stops EventBus from throwing on a second register if init runs again for this
        // same instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The dialog has no title. Only the primary button starts the repository call, and cancel
     * triggers nothing here.
     */
    private void showRemarkFinishDialog(final long missionId, final long executorUserId) {
        CmDialogFragment.getInstance(null, getString(R.string.task_excuers_remark_finish_hint), getString(R.string.cancel), getString(R.string.cm_ok))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        helpOverMission(missionId, executorUserId);
                    }
                })
                .show(getFragmentManager(), "RemarkFinishDialog");
    }

    private void helpOverMission(final long missionId, final long executorUserId) {
        // The loading indicator shown here is dismissed in _onComplete below.
        showLoading();
        RepoProvider.getInstance().getTaskRepo()
                .helpOverMission(missionId, executorUserId)
                .subscribe(new RxSubscribe<Boolean>() {

                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the Disposable to the base fragment through addSubscription.
                        addSubscription(d);
                    }

                    // The LongPair event is posted whether the result is true or false, so
                    // listeners get the mission and executor ids either way.
                    protected void handleResult(Boolean aBoolean) {
                        ToastUtils.show(getContext(), aBoolean ? "操作成功" : "操作失败");
                        EventBus.getDefault().post(new LongPair(missionId, executorUserId));
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On error the message is shown as received, and no LongPair event is
                        // posted.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });

    }

    /**
     * Stores only the list, so init reads both showEmpty and showFinishUI as false.
     */
    public static TaskSimpleDataListFragment getInstance(ArrayList<TaskExectorDTO.ExectorsBean> beans) {
        TaskSimpleDataListFragment fragment = new TaskSimpleDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves showFinishUI unset, so rows never show the finish control.
     */
    public static TaskSimpleDataListFragment getInstance(ArrayList<TaskExectorDTO.ExectorsBean> beans, boolean showEmptyUI) {
        TaskSimpleDataListFragment fragment = new TaskSimpleDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", beans);
        bundle.putBoolean("showEmpty", showEmptyUI);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only overload that can turn on the finish control for rows whose executor has no on-job
     * flag.
     */
    public static TaskSimpleDataListFragment getInstance(ArrayList<TaskExectorDTO.ExectorsBean> beans, boolean showEmptyUI,boolean showFinishUI) {
        TaskSimpleDataListFragment fragment = new TaskSimpleDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", beans);
        bundle.putBoolean("showEmpty", showEmptyUI);
        bundle.putBoolean("showFinishUI", showFinishUI);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Mirrors the guarded register in init, and runs before super.onDestroy.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // Finishes the host activity whenever any LogoutEvent is posted while this fragment is
        // registered.
        getActivity().finish();
    }
    /**
     * Has no effect until init has built the adapter, for example when the arguments were null.
     */
    public void setDataList(List<TaskExectorDTO.ExectorsBean> dataList){
        if (adapter!=null){
            adapter.setDataList(dataList);
        }

    }
}

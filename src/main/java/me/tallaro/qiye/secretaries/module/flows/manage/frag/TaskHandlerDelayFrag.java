/*
 * Lists the delay requests filed against one task in a paged, pull-to-refresh list, and lets the
 * user approve or reject each one after a confirm dialog. outerInit reads the task id and author
 * flag, builds the row adapter with an empty view, loads page one and registers with EventBus. A
 * decision calls dealDelayMission. On a true reply it writes the result into that row's entity,
 * redraws the list and posts a BoolFlag carrying the decision. Paging state lives in the inherited
 * mPage, which refresh, load-more and the error path adjust before each request.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.task.MissionDelayEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolFlag;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskHandlerDelayCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskHandlerDelayFrag extends CMPtrlRecyclerViewFragment<TaskHandlerDelayActivity> {

    private QuickRecyclerAdapter<MissionDelayEntity> mAdapter;
    /**
     * Set to -1 when the intent lacks "task_id"; it stays at the field default of 0 when there is
     * no intent at all.
     */
    private long missionId;
    private boolean mIsAuthor;

    @Override
    protected void outerInit() {
        final Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            missionId = intent.getLongExtra("task_id", -1L);
            mIsAuthor = intent.getBooleanExtra("task_is_author", false);
        }
        setDividerHeight(0);
        mAdapter = new QuickRecyclerAdapter<MissionDelayEntity>(R.layout.compt_task_handler_delay) {
            @Override
            protected void onBindView(View view, int position, final MissionDelayEntity entity) {
                // Only rows inflated as TaskHandlerDelayCompt get data and callbacks; any other
                // root view is left unbound.
                if (view instanceof TaskHandlerDelayCompt) {
                    ((TaskHandlerDelayCompt) view).setData(entity, mIsAuthor);
                    ((TaskHandlerDelayCompt) view).setCallback(new TaskHandlerDelayCompt.Callback() {
                        @Override
                        public void deny() {
                            showDenyDialog(entity);
                        }

                        @Override
                        public void accept() {
                            showAcceptDialog(entity);
                        }
                    });
                }
            }
        };
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyImage(R.mipmap.ic_task_pending_empty);
        emptyViewCompt.setEmptyText(getString(R.string.task_delay_empty));
        // The empty view is shown when the adapter holds no items, for example when the first page
        // comes back empty.
        mAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(mAdapter);
        // The first load runs without showLoading; mPage is inherited and is not set here.
        requestData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void showAcceptDialog(final MissionDelayEntity entity) {
        // The package name serves as the dialog's fragment tag. Only the primary button ("确定")
        // triggers the request.
        CmDialogFragment dialogFragment = CmDialogFragment.getInstance(null, "确定通过该延期申请？", "取消", "确定");
        dialogFragment.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                acceptTask(entity);
            }
        }).show(getFragmentManager(), getContext().getPackageName());
    }

    private void showDenyDialog(final MissionDelayEntity entity) {
        CmDialogFragment dialogFragment = CmDialogFragment.getInstance(null, "确定拒绝该延期申请？", "取消", "确定");
        dialogFragment.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                denyTask(entity);
            }
        }).show(getFragmentManager(), getContext().getPackageName());
    }

    private void denyTask(final MissionDelayEntity entity) {
        showLoading();
        // The raw RxSubscribe passes _onNext an Object, which is then cast to Boolean.
        RepoProvider.getInstance().getTaskRepo().dealDelayMission(entity.getId(), false).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object result) {
                handleDenyResult((Boolean) result);
            }

            protected void handleDenyResult(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.show(getContext(), "已拒绝延期处理");
                    // The bound entity is updated in place, so notifyDataSetChanged redraws that
                    // row with the new result without refetching.
                    entity.setApplyResult("NOT");
                    mAdapter.notifyDataSetChanged();
                    // BoolFlag(false) tells other EventBus subscribers that a request was
                    // rejected; acceptance posts true.
                    EventBus.getDefault().post(new BoolFlag(false));
                } else {
                    // A false reply goes through the error path, which shows "延期处理失败~".
                    _onError("", "延期处理失败~");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private void acceptTask(final MissionDelayEntity entity) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().dealDelayMission(entity.getId(), true).subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object result) {
                handleAcceptResult((Boolean) result);
            }

            protected void handleAcceptResult(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.show(getContext(), "已通过延期处理");
                    entity.setApplyResult("OK");
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new BoolFlag(true));
                } else {
                    _onError("", "延期处理失败~");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh restarts at page 1, which makes showDelayList clear the adapter before adding
        // rows.
        mPage = 1;
        requestData();
    }

    private void requestData() {
        // Page size is fixed at 10, and showDelayList compares against the same value.
        RepoProvider.getInstance().getTaskRepo().delayMissions(missionId, mPage, 10).subscribe(new RxSubscribe<List<MissionDelayEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(List<MissionDelayEntity> missionDelayEntities) {
                showDelayList(missionDelayEntities);
            }

            protected void showDelayList(List<MissionDelayEntity> missionDelayEntities) {
                // Only page 1 replaces the list; later pages are appended.
                if (mPage == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(missionDelayEntities);
                if (mPage == 1) {
                    refreshComplete();
                }
                // A full page of 10 passes (true, true) to loadMoreFinish, and a shorter page
                // passes (false, false). For example, 10, 10 and then 4 rows loads three pages and
                // stops.
                if (missionDelayEntities.size() == 10) {
                    loadMoreFinish(true, true);
                } else {
                    loadMoreFinish(false, false);
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
                // A failed first page only ends the refresh. A failed later page rolls mPage back,
                // so the next load-more asks for the same page again; a failure on page 3 returns
                // mPage to 2, and the next load-more raises it to 3.
                if (mPage == 1) {
                    refreshComplete();
                } else {
                    mPage--;
                    loadMoreFinish(false, true);
                }
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @Override
    protected void onLoadMore() {
        // mPage is raised before the request; the error path lowers it if the request fails.
        mPage++;
        requestData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy to balance the guarded register in outerInit.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A logout closes the host activity.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }
}

/*
 * Shows a paged, pull-to-refresh list of tasks for one statistics category. outerInit reads the
 * filter values from the host activity's intent, builds the adapter with a header and an empty
 * view, registers for EventBus events and starts the first load. initData turns the period choice
 * into a from/to date range and passes it to requestData, which fetches page mPage (10 items per
 * page) and fills the adapter. Refresh resets mPage to 1 and load-more increments it, both going
 * back through initData. A logout event closes the host activity, and onDestroy undoes the
 * EventBus registration.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskTimeUtil;
import me.tallaro.qiye.secretaries.module.flows.manage.view.StatisticsDetailHeadView;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskEmptyViewCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskManageCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StatisticsDetailFrag extends CMPtrlRecyclerViewFragment {

    /**
     * Rows are bound as TaskManageCompt views; the head view sits above them and the empty view
     * shows when there are no rows.
     */
    private QuickRecyclerAdapter<MissionsEntity> mAdapter;

    //类型的id
    private long typeId;
    private String type = "";
    private String name;
    private String time;
    private String statesType;
    private int year,month;
    private String send;
    private int typePosition;
    private String degree;
    //存储进入的deperment的id值
    private long depId;

    @Override
    protected void outerInit() {
        // Missing extras fall back to 0 for the numeric fields and to null for the strings, which
        // also replaces the "" default of type.
        Intent intent = getActivity().getIntent();
        typeId = intent.getLongExtra("extra_type_id", 0);
        type = intent.getStringExtra("extra_type");
        name = intent.getStringExtra("extra_name");
        typePosition = intent.getIntExtra("extra_type_position", 0);
        year = intent.getIntExtra("extra_year", 0);
        month = intent.getIntExtra("extra_month", 0);
        send = intent.getStringExtra("extra_send");
        statesType = intent.getStringExtra("extra_state_type");
        time = intent.getStringExtra("extra_time");
        degree = intent.getStringExtra("extra_degree");
        depId = intent.getLongExtra("extra_dep_id", 0L);

        mAdapter = new QuickRecyclerAdapter<MissionsEntity>(R.layout.compt_task_manage) {
            @Override
            protected void onBindView(View itemView, int position, final MissionsEntity entity) {
                // Stays 0 unless the row view is a TaskManageCompt, so in that case the click also
                // passes 0 to the detail screen.
                int status=0;

                if (itemView instanceof TaskManageCompt) {
                    // For EMP the status is 1 when send is EXECUTOR and 0 otherwise; for any other
                    // degree it is 0 when the current user created the task and 2 when someone
                    // else did.
                    if ("EMP".equals(degree)) {
                        status = "EXECUTOR".equals(send) ? 1 : 0;
                    } else {
                        //如果是自己发出
                        if (entity.getCreateUserId() == UserMgrImpl.getInstance().getId()) {
                            status = 0;
                            //如果不是自己发出
                        } else {
                            status = 2;
                        }
                    }

                    // This overrides only the displayed status, not finalStatus. For example, with
                    // type USER, send EXECUTOR, a degree other than EMP and a task created by
                    // another user, the row shows 1 but the detail screen receives 2.
                    if ("EXECUTOR".equals(send) && ("EMP".equals(degree) || "USER".equals(type))) {
                        ((TaskManageCompt) itemView).setStatus(1);
                        //默认取值，除开上面情况的所有情况
                    } else {
                        ((TaskManageCompt) itemView).setStatus(status);
                    }

                    ((TaskManageCompt) itemView).setData(entity, "ALL".equals(statesType));
                }
                // An effectively final copy is needed so the anonymous click listener can capture
                // the computed status.
                int finalStatus = status;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(getActivity(),TaskDetailActivity.class);


                        // In executor lists of type USER the detail screen is keyed by the mission
                        // id; in every other list it uses the entity's own id.
                        if ("EXECUTOR".equals(send) && "USER".equals(type)) {
                            detailIntent.putExtra("task_id", entity.getMissionId());
                        }else {
                            detailIntent.putExtra("task_id", entity.getId());
                        }

                        detailIntent.putExtra("type",finalStatus);
                        startActivity(detailIntent);
                    }
                });

            }
        };
        StatisticsDetailHeadView headView = new StatisticsDetailHeadView(getContext());
        headView.setData(name,time,statesType);
        headView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.setHeaderView(headView);
        setDividerHeight(AutoLayoutUtils.dp(20));
        TaskEmptyViewCompt emptyView = new TaskEmptyViewCompt(getContext());
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(true);
    }

    //根据统计周期（月、季度、年）计算fromTime和toTime
    private void initData(boolean dismiss){
        // 0 requests a month, 1 a quarter and 2 a whole year, so year Y becomes "Y-1-1" to
        // "(Y+1)-1-1". Any other position requests nothing, so no loading indicator is shown or
        // dismissed.
        switch (typePosition){
            case 0:
                requestData(dismiss,TaskTimeUtil.toMonthStartDate(year,month),TaskTimeUtil.toNextMonthStartDate(year,month));
                break;
            case 1:
                requestData(dismiss,TaskTimeUtil.toQuarterStartDate(year,month,false),TaskTimeUtil.toQuarterStartDate(year,month,true));
                break;
            case 2:
                requestData(dismiss,year+"-1-1",(year+1)+"-1-1");
                break;
        }
    }

    @Override
    protected void onRefreshBegin() {
        // Restarting at page 1 makes handleList clear the old rows before adding the new ones.
        mPage = 1;
        initData(false);
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request; _onError rolls it back if the request fails.
        mPage ++;
        initData(false);
    }

    //分页请求单个分类中的任务列表
    private void requestData(boolean showDismiss,String from,String to){
        // Only the first load from outerInit shows the loading indicator; refresh and load-more
        // pass false.
        if (showDismiss) {
            showLoading();
        }
        // The page size is 10, which must match the size checks in handleList.
        RepoProvider.getInstance().getTaskRepo().poolCountMissionsList(from,to,typeId,type,statesType,send,mPage,10,depId)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // This unchecked cast assumes the repository emits a List of
                        // MissionsEntity.
                        handleList((List<MissionsEntity>)o);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(),message);
                        // A failed first page ends the refresh. A failed later page decrements
                        // mPage so that the next load-more asks for the same page again.
                        if (mPage==1){
                            refreshComplete();
                        } else {
                            mPage--;
                        }
                        loadMoreFinish(true,true);
                    }

                    // Page 1 replaces the adapter contents and later pages are appended. A full
                    // page of 10 signals that more may follow; a page of 7, for example, calls
                    // loadMoreFinish(false, false).
                    protected void handleList (List<MissionsEntity> list) {
                        if (mPage==1){
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        if (mPage==1){
                            refreshComplete();
                        }
                        loadMoreFinish(list.size()==10,list.size()==10);
                    }
                    @Override
                    protected void _onComplete() {
                        // This runs even when the loading indicator was never shown, for example
                        // on refresh.
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base fragment through addSubscription.
                        addSubscription(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Matches the registration guarded by isRegistered in outerInit, so unregistering happens
        // at most once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }
    /**
     * 退出登录
     */
    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        // On logout the host activity is closed, which takes this list with it.
        getActivity().finish();
    }
}

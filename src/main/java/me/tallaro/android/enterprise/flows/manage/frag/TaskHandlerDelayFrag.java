/*
 * Shows the paged list of delay requests for one task and lets the user approve or reject each
 * request. outerInit reads the task id and an author flag from the host activity's intent, builds
 * an adapter whose rows call back into confirm dialogs, and loads the first page. Pull-to-refresh
 * and load-more re-enter requestData after resetting or advancing mPage. A confirmed choice goes
 * to dealDelayMission; on a true result the row's entity is marked locally, the list redraws, and
 * a DelayResultEvent is posted. The fragment is registered on the EventBus from outerInit until
 * onDestroy, and a logout finishes the activity.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.act.TaskHandlerDelayActivity;
import me.tallaro.android.enterprise.flows.manage.event.DelayResultEvent;
import me.tallaro.android.enterprise.flows.manage.view.TaskHandlerDelayCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskHandlerDelayFrag extends CMPtrlRecyclerViewFragment<TaskHandlerDelayActivity> {


    /**
     * Task whose delay requests are listed: it stays 0 if the activity has no intent, and is -1 if
     * the intent lacks task_id; either value is still sent to delayMissions.
     */
    private long missionId;
    /**
     * Read from task_is_author (false by default) and passed to every row's setData together with
     * its entity.
     */
    private boolean mIsAuthor;
    private QuickRecyclerAdapter<MissionDelayEntity> mAdapter;

    @Override
    protected void outerInit() {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
             missionId = intent.getLongExtra("task_id",-1);
            mIsAuthor = intent.getBooleanExtra("task_is_author",false);
        }

        setDividerHeight(0);
        // Each bound row gets a fresh callback that captures that row's entity, so the dialogs act
        // on the request that was tapped.
        mAdapter = new QuickRecyclerAdapter<MissionDelayEntity>(R.layout.compt_task_handler_delay) {
            @Override
            protected void onBindView(View view, int position,final MissionDelayEntity entity) {
                // Rows not inflated as TaskHandlerDelayCompt are left unbound and get no callback.
                if (view instanceof TaskHandlerDelayCompt){
                    TaskHandlerDelayCompt compt = (TaskHandlerDelayCompt) view;
                    compt.setData(entity,mIsAuthor);
                    compt.setCallback(new TaskHandlerDelayCompt.Callback() {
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

        // The adapter shows this placeholder when the list holds no items.
        EmptyViewCompt compt=new EmptyViewCompt(getContext());
        compt.setEmptyImage(R.mipmap.ic_task_pending_empty);
        compt.setEmptyText(getString(R.string.task_delay_empty));
        mAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mAdapter);

        // Loads with whatever mPage the base class holds at this point; onRefreshBegin is the path
        // that resets it to 1.
        requestData();

        // The isRegistered check keeps a repeated outerInit from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only the primary button is given a listener, so only it leads to acceptTask. The package
     * name serves as the dialog's fragment tag.
     */
    private void showAcceptDialog(final MissionDelayEntity entity) {
        CmDialogFragment.getInstance(null,"确定通过该延期申请？",
                "取消", "确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        acceptTask(entity);
                    }
                }).show(getFragmentManager(), getContext().getPackageName());
    }


    /**
     * Same confirm pattern as showAcceptDialog, leading to denyTask.
     */
    private void showDenyDialog(final MissionDelayEntity entity) {
        CmDialogFragment.getInstance(null,"确定拒绝该延期申请？",
                "取消", "确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                      denyTask(entity);
                    }
                }).show(getFragmentManager(), getContext().getPackageName());
    }


    /**
     * Rejects one request: shows the loading indicator and calls dealDelayMission with false. A
     * true result marks the entity NOT, redraws the list and posts DelayResultEvent(false). A
     * false result is routed through _onError with a fixed message, so a refusal and a transport
     * error show the same kind of toast. The indicator is hidden in _onComplete.
     */
    private void denyTask(final MissionDelayEntity entity) {
        showLoading();
        AppRepository.getInstance().getMissionRepo().dealDelayMission(entity.getId(),false)
                .subscribe(new RxSubscribe(){

                    @Override
                    protected void _onNext(Object o) {
                        // The emitted item is cast to Boolean; any other type fails with
                        // ClassCastException inside the subscriber.
                        onResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onResult(Boolean result) {
                        if(result){
                            ToastUtils.show(getContext(), "已拒绝延期处理");
                            entity.setApplyResult("NOT");
                            // The whole list is redrawn because the entity's adapter position is
                            // not tracked here.
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new DelayResultEvent(false));
                        }else {
                            _onError("","延期处理失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Mirror of denyTask that sends true, marks the entity OK and posts DelayResultEvent(true).
     */
    private void acceptTask(final MissionDelayEntity entity) {
        showLoading();
        AppRepository.getInstance().getMissionRepo().dealDelayMission(entity.getId(),true)
                .subscribe(new RxSubscribe(){

                    @Override
                    protected void _onNext(Object o) {
                        onResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onResult(Boolean result) {
                        if(result){
                            ToastUtils.show(getContext(), "已通过延期处理");
                            entity.setApplyResult("OK");
                            mAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new DelayResultEvent(true));
                        }else {
                            _onError("","延期处理失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onRefreshBegin() {
        // Resetting to page 1 makes onListLoaded clear the old rows and end the refresh spinner.
        mPage = 1;
        requestData();
    }

    private void requestData() {
        // Always asks for 10 items per page. The same 10 decides paging in onListLoaded, so the
        // two must change together.
        AppRepository.getInstance().getMissionRepo().delayMissions(missionId,mPage,10)
                .subscribe(new RxSubscribe(){

                    @Override
                    protected void _onNext(Object o) {
                        onListLoaded((List<MissionDelayEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Page 1 replaces the rows and ends the refresh; later pages append. A full
                    // page of 10 keeps load-more on. For example, page 2 returning 4 items appends
                    // them and calls loadMoreFinish(false, false).
                    protected void onListLoaded(List<MissionDelayEntity> list) {
                        if(mPage==1){
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        if(mPage==1){
                            refreshComplete();
                        }
                        if(list.size() == 10){
                            loadMoreFinish(true,true);
                        }else{
                            loadMoreFinish(false, false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                       ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });

    }

    @Override
    protected void onLoadMore() {
        // mPage is advanced before the request, so the response is treated as a later page and
        // appended.
        mPage++;
        requestData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent){
          getActivity().finish();
    }
}

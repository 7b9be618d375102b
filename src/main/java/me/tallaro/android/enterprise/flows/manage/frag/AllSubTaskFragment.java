/*
 * Shows a paged list of sub-tasks for the parent task whose id arrives in the host activity's
 * intent, with pull-to-refresh and load-more. init reads the intent extras, wires the refresh
 * handler, the load-more handler and the adapter, registers on the EventBus and fetches page 1.
 * Every fetch goes through getCMissions, which snapshots mPage and, on reply, clears the adapter
 * for page 1 or appends otherwise. mPage is shared state: refresh and publish events reset it,
 * load-more increments it, and a failed later page rolls it back; onDestroy unregisters from the
 * EventBus joined in init.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.event.MissionPublishEvent;
import me.tallaro.android.enterprise.flows.manage.act.AllSubTaskActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskPublishActivity;
import me.tallaro.android.enterprise.flows.manage.data.TaskPublishEntity;
import me.tallaro.android.enterprise.flows.manage.view.SubTaskItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：子任务列表
 */

public class AllSubTaskFragment extends BaseFragment<AllSubTaskActivity> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_more_recycler_view)
    LoadMoreRecyclerViewContainer loadMoreRecyclerViewContainer;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.bottomLayout)
    View bottomLayout;

    /**
     * Holds the rows shown; it is cleared only when a page-1 reply arrives, so a refresh keeps the
     * old rows visible until new data comes in.
     */
    private QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean> mAdapter;
    /**
     * Page size sent to the server and also the end-of-data threshold: a reply shorter than 10
     * items closes load-more.
     */
    protected static final int DEFAULT_PAGE_SIZE = 10;
    protected static final int DEFAULT_PAGE_START = 1;
    /**
     * Next page to request, counted from 1; read by getCMissions when a request starts and changed
     * by refresh, load-more, publish events and error rollback.
     */
    protected int mPage = DEFAULT_PAGE_START;
    private ArrayList<TaskPublishEntity.People>copys;

    /**
     * Parent task id (-1 when the extra is missing) and parent end time (0 when missing); both are
     * forwarded when adding a sub-task.
     */
    private long mMissionId,mPMissionEndTime;
    private String missionTitle;
    private boolean showAddSubTask;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_all_sub_task;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // With a null intent the fields keep Java defaults: id 0, null title and copies, and
        // showAddSubTask false, so the bottom bar ends up hidden.
        Intent intent= getActivityCallback().getIntent();
        if (intent!=null){
            mMissionId=intent.getLongExtra("task_id",-1);
            missionTitle=intent.getStringExtra("task_parent_task_title");
            mPMissionEndTime=intent.getLongExtra("task_parent_task_end_time",0);
            copys=intent.getParcelableArrayListExtra("task_publish_copy_peoples");
            // The add bar is shown unless the caller passes false; the value is applied to
            // bottomLayout at the end of init.
            showAddSubTask=intent.getBooleanExtra("task_show_add_sub_task",true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 20-unit gap, scaled through AutoLayoutUtils, below every row.
                outRect.bottom = AutoLayoutUtils.scaleSize(20);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView recyclerView = loadMoreRecyclerViewContainer.getRecyclerView();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Refresh may start only when the first adapter position is visible and its
                    // top edge is flush with the list top, meaning the list is scrolled fully up.
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                            && recyclerView.getChildAt(0).getTop() == 0;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to the first page makes the reply replace the list instead of
                // appending to it.
                mPage = DEFAULT_PAGE_START;
                getCMissions();
            }
        });

        loadMoreRecyclerViewContainer.useDefaultFooter();
        loadMoreRecyclerViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page advances before fetching; if that fetch fails, _onError steps it back
                // so the same page is requested again next time.
                mPage++;
                getCMissions();
            }
        });

        mAdapter = new QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean>(R.layout.compt_sub_task_item) {

            @Override
            protected void onBindView(View convertView, int position, final TaskMySendDetailEntity.CMissionBean mission) {
                SubTaskItemCompt itemView = (SubTaskItemCompt) convertView;
                itemView.setData(mission, false);
                itemView.setBackgroundResource(R.drawable.bg_f5f7fa_r10);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        // The task's creator opens the detail screen with type 0, anyone else with
                        // type 2.
                        if (UserManager.getInstance().getId() == mission.getCreateUserId()) {
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("type", 2);
                        }
                        intent.putExtra("task_id", mission.getId());
                        startActivity(intent);
                    }
                });

            }

        };

        recyclerView.setAdapter(mAdapter);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Initial page-1 load, started after the adapter is attached so the reply has rows to
        // fill.
        getCMissions();
        bottomLayout.setVisibility(showAddSubTask?View.VISIBLE:View.GONE);
    }


    /**
     * Reports the load-more result to the container, then removes the adapter footer when the list
     * holds no rows, so an empty list shows no footer.
     */
    private void loadMoreFinish(boolean empty, boolean hasMore) {
        loadMoreRecyclerViewContainer.loadMoreFinish(empty, hasMore);
        if (recyclerView.getAdapter() instanceof QuickRecyclerAdapter) {
            if (((QuickRecyclerAdapter) recyclerView.getAdapter()).getData().isEmpty()) {
                ((QuickRecyclerAdapter) recyclerView.getAdapter()).setFooterView(null);
            }
        }
    }
    private void getCMissions(){
        // Captures the page at request time; callbacks use this copy because mPage may change
        // through a refresh or another load before the reply arrives.
        final int page = mPage;
        AppRepository.getInstance().getTaskRepo().getCMissions(mMissionId,page,DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe<List<TaskMySendDetailEntity.CMissionBean>>() {
            @Override
            protected void _onNext(List<TaskMySendDetailEntity.CMissionBean> cMissionBeanList) {
                onMissionsLoaded(cMissionBeanList);
            }
            protected void onMissionsLoaded(List<TaskMySendDetailEntity.CMissionBean> data) {
                // Page 1 replaces the list and later pages append; for example, a refresh while 30
                // rows are shown clears them all and shows the new first 10.
                if (page == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(data);
                // Load-more stays open only after a full page: 10 items means more may exist,
                // while 7 marks the end. empty is passed as false here even for a zero-length
                // reply.
                loadMoreFinish(false, data.size() < DEFAULT_PAGE_SIZE ? false : true);

            }
            @Override
            protected void _onError(String code,String message) {
                ToastUtils.show(getContext(),message);
                // Only a failed later page rolls back, and only if no other request moved mPage
                // meanwhile: page 3 failing with mPage still 3 returns it to 2 and keeps load-more
                // open, while a failed page 1 only shows the message.
                if (page > DEFAULT_PAGE_START && mPage == page) {
                    mPage--;
                    loadMoreFinish(false, true);
                }
            }

            @Override
            protected void _onComplete() {
                // Stops the pull-to-refresh indicator once the request stream completes.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
              addSubscription(d);
            }
        });
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reloads from page 1 when a sub-task rather than a main task has been published, such as one
     * added through the screen that onClick opens.
     */
    @Subscribe
    public void onSubscribe(MissionPublishEvent event){
        if(event!=null){
            if(event.isPublished()&&!event.isMainTask()){
                mPage=DEFAULT_PAGE_START;
                getCMissions();
            }
        }

    }
    /**
     * Opens the publish screen in sub-task mode, handing over the parent id, title, end time and
     * copy recipients read in init.
     */
    @OnClick(R.id.layoutAddSubTask)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layoutAddSubTask:
                Intent intent= new Intent(getContext(),TaskPublishActivity.class);
                intent.putExtra("task_is_main_task",false);
                intent.putExtra("task_parent_task_id",mMissionId);
                intent.putExtra("task_parent_task_title",missionTitle);
                intent.putExtra("task_parent_task_end_time",mPMissionEndTime);
                intent.putExtra("task_publish_copy_peoples",copys);
                startActivity(intent);
                break;
        }
    }
    /**
     * Closes the host activity when a logout event is posted.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent event){
        getActivity().finish();
    }
}

/*
 * Lists the child tasks of one parent task in a pull-to-refresh, load-more list, and opens a
 * task's detail or the publish screen for a new child. init reads the parent's id, title, end
 * time, copy recipients and the add-button flag from the host intent, sets up the list, registers
 * with EventBus and loads page one. getCMissions is the single loader: pull refresh and a BoolPair
 * event reset mPage to 1 before calling it, and load-more increments mPage first. Each response is
 * applied to the page number captured when its request began. The EventBus registration made in
 * init is undone in onDestroy.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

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
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.AllSubTaskActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolPair;
import me.tallaro.qiye.secretaries.module.flows.manage.view.SubTaskItemCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllSubTaskFragment extends BaseFragment<AllSubTaskActivity> {

    /**
     * Next page to request, starting at DEFAULT_PAGE_START. Only refresh, load-more, the event
     * handler and error rollback change it.
     */
    protected int mPage = 1;
    protected static final int DEFAULT_PAGE_SIZE = 10;
    protected static final int DEFAULT_PAGE_START = 1;
    private QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean> mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_more_recycler_view)
    LoadMoreRecyclerViewContainer loadMoreRecyclerViewContainer;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.bottomLayout)
    View bottomLayout;
    private long mMissionId;
    private String missionTitle;

    private ArrayList<TaskPublishEntity.People> copys;
    private long mPMissionEndTime;
    private boolean showAddSubTask;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_all_sub_task;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            // Without the extras, the id is -1 and the add button is shown by default.
            mMissionId = intent.getLongExtra("task_id", -1);
            missionTitle = intent.getStringExtra("task_parent_task_title");
            mPMissionEndTime = intent.getLongExtra("task_parent_task_end_time", 0);
            copys = intent.getParcelableArrayListExtra("task_publish_copy_peoples");
            showAddSubTask = intent.getBooleanExtra("task_show_add_sub_task", true);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 20dp gap under every card, scaled through AutoLayoutUtils.
                outRect.bottom = AutoLayoutUtils.dp(20);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView recyclerView = loadMoreRecyclerViewContainer.getRecyclerView();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // A refresh may start only when the first item is shown and its top sits flush
                    // with the list top. Pulling in the middle of the list scrolls instead.
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() == 0;
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                getCMissions();
            }
        });
        loadMoreRecyclerViewContainer.useDefaultFooter();
        loadMoreRecyclerViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mPage++;
                getCMissions();
            }
        });

        mAdapter = new QuickRecyclerAdapter<TaskMySendDetailEntity.CMissionBean>(R.layout.compt_sub_task_item) {
            @Override
            protected void onBindView(View itemView, int position, TaskMySendDetailEntity.CMissionBean entity) {
                SubTaskItemCompt item = (SubTaskItemCompt) itemView;
                item.setData(entity, false);
                item.setBackgroundResource(R.drawable.bg_f5f7fa_r10);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        // The task's creator opens the detail with type 0; everyone else gets type
                        // 2.
                        if (UserMgrImpl.getInstance().getId() == entity.getCreateUserId()) {
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("type", 2);
                        }
                        intent.putExtra("task_id", entity.getId());
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First load of page one. bottomLayout then shows the add button only when the intent
        // allowed it.
        getCMissions();

        bottomLayout.setVisibility(showAddSubTask ? View.VISIBLE : View.GONE);
    }


    /**
     * Passes the paging state to the container, then drops the adapter footer when there are no
     * rows, so an empty list shows no footer.
     */
    private void loadMoreFinish(boolean empty, boolean hasMore) {
        loadMoreRecyclerViewContainer.loadMoreFinish(empty, hasMore);
        if (recyclerView.getAdapter() instanceof QuickRecyclerAdapter) {
            if (((QuickRecyclerAdapter) recyclerView.getAdapter()).getData().isEmpty()) {
                ((QuickRecyclerAdapter) recyclerView.getAdapter()).setFooterView(null);
            }
        }

    }


    private void getCMissions() {
        // Captured so the callbacks know which page they answer, even if mPage changes while the
        // request is in flight.
        final int requestedPage = mPage;
        RepoProvider.getInstance().getTaskRepo().getCMissions(mMissionId, requestedPage, DEFAULT_PAGE_SIZE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleMissions((List<TaskMySendDetailEntity.CMissionBean>) o);
            }

            protected void handleMissions(List<TaskMySendDetailEntity.CMissionBean> entities) {
                // A first-page answer replaces the rows; later pages append to them.
                if (requestedPage == DEFAULT_PAGE_START) {
                    mAdapter.clear();
                }
                mAdapter.addAll(entities);
                // A full page means more rows may follow: 10 rows sets hasMore, while 7 rows ends
                // paging.
                boolean hasMore = !(entities.size() < DEFAULT_PAGE_SIZE);
                loadMoreFinish(false, hasMore);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getContext(), msg);
                // Rolls back a failed later page so the next load-more asks for it again. For
                // example, if page 3 fails, mPage returns to 2 and the next scroll requests page
                // 3. The rollback is skipped if mPage has since moved on, such as after a refresh.
                if (mPage == requestedPage && requestedPage > DEFAULT_PAGE_START) {
                    mPage = requestedPage - 1;
                }
                loadMoreFinish(false, true);
            }

            @Override
            protected void _onComplete() {
                // Ends the pull-to-refresh indicator once the request completes.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSubscribe(BoolPair event) {
        if (event != null && event.getFirst() && !event.getSecond()) {
            mPage = 1;
            getCMissions();
        }
    }

    @OnClick({R.id.layoutAddSubTask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutAddSubTask:
                Intent intent = new Intent(getContext(), TaskPublishActivity.class);
                intent.putExtra("task_is_main_task", false);
                intent.putExtra("task_parent_task_id", mMissionId);
                intent.putExtra("task_parent_task_title", missionTitle);
                intent.putExtra("task_parent_task_end_time", mPMissionEndTime);
                intent.putExtra("task_publish_copy_peoples", copys);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }
}

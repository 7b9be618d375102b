/*
 * Shows one paged task list, chosen by the type argument and filtered by a state and an optional
 * keyword, and starts TaskDetailActivity for a tapped row. outerInit reads type and is_search,
 * wires the adapter and the empty view, and loads page 1 at once unless in search mode, where
 * loading waits for a keyword. Reloads come from pull-to-refresh, load-more, the state popup,
 * setSearch and three EventBus events. All of them go through requestData, which picks one of
 * three repository calls by type and feeds the shared subscriber rx; mPage, state and search are
 * the inputs callers adjust first.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.ActionEntity;
import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.dialog.TaskManageStatePop;
import me.tallaro.qiye.secretaries.module.flows.manage.model.BoolPair;
import me.tallaro.qiye.secretaries.module.flows.manage.model.MissionHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.model.TextHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskEmptyViewCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskManageCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskManageItemFrag extends CMPtrlRecyclerViewFragment {


    private int type;
    private QuickRecyclerAdapter<MissionsEntity> mAdapter;
    private TaskManageStatePop pop;
    /**
     * Filter sent with every request; it is ALL until the popup picks another value, and rows are
     * bound with a flag telling whether it is still ALL.
     */
    private String state = "ALL";
    private TaskEmptyViewCompt emptyView;
    private boolean isSearch;
    /**
     * Keyword sent with every request, empty until setSearch or a TextHolder event sets it.
     */
    private String search = "";

    @Override
    protected void outerInit() {
        type = getArguments().getInt(TaskManageFrag.TYPE);
        isSearch = getArguments().getBoolean(TaskManageFrag.IS_SEARCH);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new QuickRecyclerAdapter<MissionsEntity>(R.layout.compt_task_manage) {
            @Override
            protected void onBindView(View view, int position, final MissionsEntity entity) {
                if (view instanceof TaskManageCompt) {
                    TaskManageCompt compt = (TaskManageCompt) view;
                    compt.setStatus(type);
                    compt.setData(entity,"ALL".equals(state));
                    compt.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                                                     // The detail screen receives the row's task id and
                                                     // this list's type.
                                                     intent.putExtra("task_id", entity.getId());
                                                     intent.putExtra("type", type);
                                                     startActivity(intent);
                                                 }
                                             }
                    );
                }
            }
        };

         emptyView = new TaskEmptyViewCompt(getContext());
         // Kept hidden until the first request completes (rx._onComplete), so the placeholder does
         // not show before any data has arrived.
         emptyView.setVisibility(View.GONE);
         emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                 ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);

        recyclerView.setAdapter(mAdapter);
        setDividerHeight(20);

        mPage = 1;
        // Search mode starts empty and waits for a keyword; only the first normal load shows the
        // loading indicator.
        if (!isSearch)
            requestData(true);

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onScubscribe(TextHolder event) {
        // Only search lists react. An empty text hides the placeholder and empties the list
        // without a request; any other text reloads from page 1 with that keyword.
        if(event!= null && isSearch){
            search = event.getText();
            if (TextUtils.isEmpty(search)){
                emptyView.setVisibility(View.GONE);
                mAdapter.clear();
            }else {
                mPage = 1;
                requestData(false);
            }
        }
    }

    @Subscribe
    public void onScubscribe(BoolPair event) {
        // Reloads from page 1 only when both flags are true; any other pair is ignored.
        if(event!= null && event.getFirst()){
           if (event.getSecond()){
               mPage = 1;
               requestData(false);
           }
        }
    }

    @Subscribe
    public void onScubscribe(MissionHolder event) {
        // A task's state changed in its detail: the list reloads from page 1, a search list only
        // while it shows the results of a keyword.
        if (!isSearch || !TextUtils.isEmpty(search)) {
            mPage = 1;
            requestData(false);
        }
    }

    public void updateState(final View anchor, final TextView tvState) {
        // The popup is built once and reused. Its listener shows the chosen label in tvState,
        // stores the state, closes the popup and reloads from page 1; a null item changes nothing.
        if (pop == null) {
            pop = new TaskManageStatePop(getActivity(), type);
            pop.setmOnItemClickLinstener(new TaskManageStatePop.OnItemClickLinstener() {
                @Override
                public void onItemClick(ActionEntity actionEntity) {
                    if(actionEntity!=null){
                        tvState.setText(actionEntity.getText());
                        state = actionEntity.getStrType();
                        pop.dismiss();
                        mPage = 1;
                        requestData(false);
                    }
                }
            });
        }
        pop.showPopupWindow(anchor);
    }

    private void requestData(boolean visible) {
        // Without company power no request is made and the call has no effect.
        if(UserMgrImpl.getInstance().isCompanyPower()){
            if(visible){
               showLoading();
            }
            // STATE_MY_COPY_TO and STATE_MY_ACTION have their own calls; any other type,
            // STATE_MY_SPONSOR included, uses mySendMissions. Every call asks for 10 items.
            if (type == TaskManageFrag.STATE_MY_COPY_TO){
                RepoProvider.getInstance().getTaskRepo().myCopyMissions(state, mPage, 10, search)
                        .subscribe(rx);
            }else if (type == TaskManageFrag.STATE_MY_ACTION){
                RepoProvider.getInstance().getTaskRepo().myExecutorMissions(state, mPage, 10, search)
                        .subscribe(rx);

            }else{
                RepoProvider.getInstance().getTaskRepo().mySendMissions(state, mPage, 10, search)
                        .subscribe(rx);
            }
        }
    }
  /**
   * One subscriber instance serves every request, so each response is handled against the current
   * value of mPage.
   */
  private RxSubscribe rx = new RxSubscribe(){

        @Override
        protected void _onNext(Object o) {
                onListLoaded((List<MissionsEntity>) o);
        }

        // Page 1 clears the list and ends the refresh; exactly 10 items means more may follow. For
        // example, page 1 with 10 items keeps load-more on, and page 3 with 6 items appends them
        // and turns it off. A null list leaves paging untouched.
        protected void onListLoaded(List<MissionsEntity> missionsEntities) {
            boolean hasMore  = false;
            if(mPage==1){
                mAdapter.clear();
                refreshComplete();
            }
            if (missionsEntities != null) {
                hasMore = missionsEntities.size() == 10;
                loadMoreFinish(hasMore, hasMore);
                if (!CollectionUtil.isEmpty(missionsEntities)){
                    mAdapter.addAll(missionsEntities);
                }
            }
        }

        @Override
        protected void _onError(String code, String msg) {
            ToastUtils.show(getContext(), msg);
            // A failed later page rolls mPage back so the next load-more retries it: failing at
            // page 3 returns mPage to 2, and the next onLoadMore asks for 3 again. Load-more stays
            // enabled after any failure.
            if(mPage==1){
                refreshComplete();
            } else {
                mPage--;
            }
            loadMoreFinish(true,true);
        }

       @Override
        protected void _onComplete() {
            dismissLoading();
            // From here on the placeholder may show whenever the list is empty, with search or
            // default wording.
            emptyView.setVisibility(View.VISIBLE);
            if (isSearch)
                emptyView.setEmptyText("暂无搜索结果",null,0);
            else
                emptyView.setEmptyText("还没有任务哦~","来创建任务与伙伴一起协作吧",0);

        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }
    };

    @Override
    protected void onRefreshBegin() {
        // Pull-to-refresh restarts at page 1 without the loading indicator.
        mPage = 1;
        requestData(false);
    }

    @Override
    protected void onLoadMore() {
        // Advances the page first so rx appends the result.
        mPage++;
        requestData(false);
    }

    public void setSearch(String keyword) {
        // Unlike the TextHolder handler, this reloads for any keyword, an empty one included, and
        // in non-search mode too.
        search = keyword;
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration is paired with the guarded register in outerInit.
        EventBus.getDefault().unregister(this);
    }
}

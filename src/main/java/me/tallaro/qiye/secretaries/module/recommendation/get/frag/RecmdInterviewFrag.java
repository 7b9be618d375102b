/*
 * Lets the user pick one person from a paged list of interview people and returns that choice to
 * the host activity as a result. init sets up pull-to-refresh, a load-more footer and the adapter,
 * then loads the first page. Refresh resets mPage to DEFAULT_PAGE_START and load-more raises it,
 * and both then call getList. getList asks for "ALL" in pages of DEFAULT_PAGE_SIZE, and its
 * callback clears, appends or rolls back mPage. Tapping a row puts the person's name, phone and
 * department into an Intent, sets RESULT_OK and finishes the activity.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.recommendletter.InterviewPeopleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdInterviewActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.view.InterviewItemCompt;

public class RecmdInterviewFrag extends BaseFragment<RecmdInterviewActivity> {
    /**
     * Used both as the request size and as the full-page threshold for hasMore.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Pages are numbered from 1; the start page means the response replaces the list instead of
     * appending.
     */
    private static final int DEFAULT_PAGE_START = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.loadMoreContainer)
    LoadMoreRecyclerViewContainer loadMoreContainer;

    private QuickRecyclerAdapter<InterviewPeopleEntity> mAdapter;
    /**
     * Shared between the refresh and load-more handlers and the response callback, which reads it
     * to choose between replacing and appending.
     */
    private int mPage = DEFAULT_PAGE_START;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_recommendation_interview;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // initView must run first, because the response callback uses mAdapter and
        // loadMoreContainer.
        initView();
        getList();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Refresh is allowed only when the first item is visible and its top is
                    // exactly at the list's top, so a partly scrolled first row blocks it. If
                    // nothing is visible, the position is -1 and getChildAt is never reached.
                    return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() == 0;
                }
                // Layout managers other than LinearLayoutManager fall back to the library's
                // default check.
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reset must come before getList, so the response clears old rows.
                mPage = DEFAULT_PAGE_START;
                getList();
            }
        });
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mPage++;
                getList();
            }
        });
        mAdapter = new QuickRecyclerAdapter<InterviewPeopleEntity>(R.layout.compt_interview_item) {
            @Override
            protected void onBindView(View view, int i, final InterviewPeopleEntity entity) {
                InterviewItemCompt compt = (InterviewItemCompt) view;
                // The second argument is true for every row except the last.
                compt.setData(entity, i < mAdapter.getData().size() - 1);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // These extra keys are what the host activity's caller receives, so they
                        // must match what it reads.
                        intent.putExtra("extra_name", entity.getUserName());
                        intent.putExtra("extra_phone", entity.getPhone());
                        intent.putExtra("extra_dep_name", entity.getDepName());
                        intent.putExtra("extra_dep_id", entity.getDepId());
                        // getActivityCallback returns the typed host activity, and setResult must
                        // precede finish for the result to be delivered.
                        getActivityCallback().setResult(Activity.RESULT_OK, intent);
                        getActivityCallback().finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        RepoProvider.getInstance().getRecommendationRepo()
                .getInterviewPeoples("ALL", null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onPageResult((ResultEntity<List<InterviewPeopleEntity>>) o);
                    }

                    protected void onPageResult(ResultEntity<List<InterviewPeopleEntity>> entity) {
                        // Clearing happens before the result is checked, so an empty or null page
                        // 1 empties the list, while an empty later page keeps the rows.
                        if (mPage == DEFAULT_PAGE_START) mAdapter.clear();
                        if (entity != null && !ListUtils.isEmpty(entity.getResult())) {
                            List<InterviewPeopleEntity> result = entity.getResult();
                            mAdapter.addAll(result);
                            // Example: 10 rows give hasMore true and allow another load-more; 7
                            // rows give false and stop it.
                            boolean hasMore = result.size() >= DEFAULT_PAGE_SIZE;
                            loadMoreContainer.loadMoreFinish(false, hasMore);
                        } else {
                            loadMoreContainer.loadMoreFinish(false, false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // The failed page is requested again on the next load-more.
                        if (mPage > DEFAULT_PAGE_START) mPage--;
                        loadMoreContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    protected void _onComplete() {
                        // Only a start-page load ends the pull-to-refresh indicator; load-more
                        // pages leave it alone.
                        if (mPage == DEFAULT_PAGE_START) ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

}

/*
 * Shows a paged, pull-to-refresh list of offer candidates with no keyword filter, and returns the
 * tapped person to the calling activity. init builds the views and loads the first page. The pull
 * handler resets to page 1 and the load-more handler advances the page, and both go through
 * getList. Its response clears the adapter on page 1 or appends otherwise, then tells the footer
 * whether another page may exist. mPage is the state shared by the handlers and the response
 * callbacks, and it is set before each request is sent.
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
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdOfferActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.view.InterviewItemCompt;

public class RecmdOfferFrag extends BaseFragment<RecmdOfferActivity> {
    /**
     * Rows asked for per request, and also the threshold for deciding whether more pages remain.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Pages count from 1; a request for this page is treated as a first load or refresh.
     */
    private static final int DEFAULT_PAGE_START = 1;
    /**
     * Page the next getList call requests; load-more moves it forward and a failed later page
     * moves it back.
     */
    private int mPage = DEFAULT_PAGE_START;

    /**
     * These three fields are filled by RecmdOfferFrag_ViewBinding from the layout and set to null
     * again by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.loadMoreContainer)
    LoadMoreRecyclerViewContainer loadMoreContainer;

    private QuickRecyclerAdapter<OfferPeopleEntity> mAdapter;

    @Override
    public int getLayoutRes() {
        // Shared with the interview list; the layout must hold the recyclerView, ptrFrameLayout
        // and loadMoreContainer ids, which the binding requires.
        return R.layout.frag_recommendation_interview;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // The views and the adapter must exist before getList, because its callbacks write to
        // mAdapter, the footer and the pull header.
        initView();
        getList();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pulling is allowed only at the very top: the first visible item must be position
                // 0 and its top edge must sit at 0, so a partly scrolled first row blocks refresh.
                // Other layout managers fall back to the library default.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    return llm.findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() == 0;
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Restarting at page 1 makes the response clear the list rather than append to it.
                mPage = DEFAULT_PAGE_START;
                getList();
            }
        });
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(final LoadMoreContainer container) {
                // Advanced first because getList reads mPage when building the request.
                mPage++;
                getList();
            }
        });
        mAdapter = new QuickRecyclerAdapter<OfferPeopleEntity>(R.layout.compt_interview_item) {
            @Override
            protected void onBindView(View view, int position, final OfferPeopleEntity item) {
                InterviewItemCompt compt = (InterviewItemCompt) view;
                // The flag is true for all rows but the last; with 2 rows, only position 0 passes
                // true.
                compt.setData(item, position < mAdapter.getData().size() - 1);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra keys match those of the search fragments, so the caller reads
                        // one result format whichever screen produced it.
                        Intent intent = new Intent();
                        intent.putExtra("extra_name", item.getUserName());
                        intent.putExtra("extra_phone", item.getPhone());
                        intent.putExtra("extra_dep_name", item.getDepName());
                        intent.putExtra("extra_dep_id", item.getDepId());
                        getActivityCallback().setResult(Activity.RESULT_OK, intent);
                        getActivityCallback().finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * 初始化数据
     */
    private void getList() {
        // Passes no keyword, so the unfiltered list is paged.
        RepoProvider.getInstance().getRecommendationRepo().getOfferPeoples("ALL", null, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // The failed page is requested again on the next load-more.
                        if (mPage > DEFAULT_PAGE_START) mPage--;
                        // hasMore stays true after an error, so the footer keeps offering
                        // load-more and the next attempt retries the same page.
                        loadMoreContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(final Object data) {
                        handleResult((ResultEntity<List<OfferPeopleEntity>>) data);
                    }

                    @Override
                    protected void _onComplete() {
                        // Only first-page loads come from init or a pull, so only they end the
                        // pull-to-refresh animation; load-more pages leave the header alone.
                        if (mPage == DEFAULT_PAGE_START) {
                            ptrFrameLayout.refreshComplete();
                        }
                    }

                    protected void handleResult(final ResultEntity<List<OfferPeopleEntity>> entity) {
                        if (mPage == DEFAULT_PAGE_START) {
                            // The refresh result replaces the old rows instead of being appended
                            // to them.
                            mAdapter.clear();
                        }
                        // A null entity or an empty list ends paging; on page 1 the list has
                        // already been cleared.
                        if (entity == null || ListUtils.isEmpty(entity.getResult())) {
                            loadMoreContainer.loadMoreFinish(false, false);
                            return;
                        }
                        final List<OfferPeopleEntity> result = entity.getResult();
                        mAdapter.addAll(result);
                        // For example, 10 rows leave load-more enabled and 4 rows end it. An
                        // exactly full final page costs one extra request that comes back empty.
                        boolean hasMore = result.size() >= DEFAULT_PAGE_SIZE;
                        loadMoreContainer.loadMoreFinish(false, hasMore);
                    }

                });
    }

}

/*
 * Searches offer candidates by keyword inside a search activity and returns the tapped person to
 * the caller. It mirrors the interview search and differs only in the repository call and the
 * entity type. doSearchKey sets the key and page 1 and then requests with the indicator and
 * callback. onLoadMore advances mPage and requests again without them. Page-1 responses replace
 * the adapter contents and later ones append.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.view.InterviewItemCompt;
import me.tallaro.qiye.secretaries.search.CMSearchActivity;
import me.tallaro.qiye.secretaries.search.SearchCallback;
import me.tallaro.qiye.secretaries.search.SearchKeyCallback;

public class RecmdOfferSearchFrag extends CMPtrlRecyclerViewFragment<CMSearchActivity> implements SearchCallback {

    /**
     * Keyword reused by every load-more request until the next doSearchKey replaces it.
     */
    private String key;
    private QuickRecyclerAdapter<OfferPeopleEntity> mAdapter;

    @Override
    protected void outerInit() {
        // The cast in onBindView relies on compt_interview_item inflating an InterviewItemCompt.
        mAdapter = new QuickRecyclerAdapter<OfferPeopleEntity>(R.layout.compt_interview_item) {
            @Override
            protected void onBindView(View view, int position, final OfferPeopleEntity item) {
                InterviewItemCompt itemView = (InterviewItemCompt) view;
                // Passes true for every row except the last; the final row always receives false.
                itemView.setData(item, position < mAdapter.getData().size() - 1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keys match those of the other pickers in this package, so one caller
                        // can read results from any of them.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        EmptyViewCompt compt = new EmptyViewCompt(getContext());
        // This image and text match the interview search's empty view.
        compt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        compt.setEmptyText(getString(R.string.no_search_appoint));
        compt.setLayoutParams();
        mAdapter.setEmptyView(compt);
        recyclerView.setAdapter(mAdapter);
        setNeedRefresh(false);
    }


    /**
     * Requests page mPage of 10 rows for key. When isLoading is true, the indicator is shown now
     * and hidden in _onComplete. The callback, when not null, hears fail on an error and success
     * only for a non-empty page.
     */
    private void requestSearch(final boolean isLoading, final SearchKeyCallback callback) {
        if (isLoading) showLoading();
        RepoProvider.getInstance().getRecommendationRepo().
                getOfferPeoples("ALL", key, mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed load-more page is asked for again on the next load-more.
                        if (mPage > 1) {
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                        // Only doSearchKey supplies a callback, so load-more failures show just
                        // the toast.
                        if (callback != null) callback.fail();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(final Object data) {
                        // Unchecked cast: a payload of any other type throws ClassCastException
                        // here.
                        handleResult((ResultEntity<List<OfferPeopleEntity>>) data);
                    }

                    @Override
                    protected void _onComplete() {
                        // Load-more passes false, so the indicator is hidden only by the call that
                        // showed it.
                        if (isLoading) dismissLoading();
                    }

                    protected void handleResult(final ResultEntity<List<OfferPeopleEntity>> entity) {
                        // On page 1 the previous search's rows are removed before the new ones are
                        // added.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        // When nothing comes back, paging stops and the callback is never told
                        // success.
                        if (entity == null || ListUtils.isEmpty(entity.getResult())) {
                            loadMoreFinish(false, false);
                            return;
                        }
                        final List<OfferPeopleEntity> result = entity.getResult();
                        // success carries the key that produced these rows, so the search screen
                        // learns which query matched.
                        if (callback != null) callback.success(key);
                        mAdapter.addAll(result);
                        // For example, 10 rows leave more pages possible, while 3 rows mark this
                        // as the last page.
                        boolean hasMore = result.size() >= 10;
                        loadMoreFinish(false, hasMore);
                    }

                });
    }

    @Override
    protected void onRefreshBegin() {
        // Resets the page only; no request is made here.
        mPage = 1;
    }

    @Override
    protected void onLoadMore() {
        // Incremented before requestSearch reads it; a failure decrements it again.
        mPage++;
        requestSearch(false, null);
    }

    @Override
    public void doSearchKey(String key, SearchKeyCallback callback) {
        this.key = key;
        // Page 1 makes the response clear the previous key's results.
        mPage = 1;
        requestSearch(true, callback);
    }
}

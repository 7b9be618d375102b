/*
 * Shows former-employee search results inside the shared search screen. doSearchKey stores the
 * key, resets mPage to 1 and calls requestSearch with a loading indicator; onLoadMore increments
 * mPage and calls it without one. requestSearch queries the recommendation-letter repository with
 * department id 0 and feeds the members to resultAdapter. Each row opens
 * SendRecommendationLetterActivity with the tapped member as its extra. Pull-to-refresh is
 * switched off, so only these two paths load data.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.acts.SendRecommendationLetterActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.MemberChoiceItemCompt;
import me.tallaro.qiye.secretaries.search.SearchCallback;
import me.tallaro.qiye.secretaries.search.SearchKeyCallback;

public class FormerEmployeeSearchResultFrag extends CMPtrlRecyclerViewFragment implements SearchCallback {

    QuickRecyclerAdapter<MemberEntity> resultAdapter;
    /**
     * Last searched key; load-more pages reuse it, so doSearchKey must run before onLoadMore.
     */
    private String key;

    @Override
    protected void outerInit() {
        resultAdapter = new QuickRecyclerAdapter<MemberEntity>(R.layout.item_former_employee) {
            @Override
            protected void onBindView(View view, int position, MemberEntity data) {
                // Pads each row by 30 and 48 scaled units through AutoLayoutUtils, the same as the
                // department list rows.
                int mSize = AutoLayoutUtils.getSize(30);
                int mSizeH = AutoLayoutUtils.getSize(48);
                view.setPadding(mSize, mSizeH, mSize, mSizeH);
                if (view instanceof MemberChoiceItemCompt) {
                    ((MemberChoiceItemCompt) view).setData(data);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SendRecommendationLetterActivity.class);
                        // The member itself goes in under KEY_EXTRA, which requires MemberEntity
                        // to be storable in an Intent.
                        intent.putExtra(SendRecommendationLetterActivity.KEY_EXTRA, data);
                        startActivity(intent);
                    }
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyImage(R.mipmap.ic_empty_offer_interview);
        emptyViewCompt.setEmptyText(getString(R.string.no_search_appoint));
        emptyViewCompt.setLayoutParams();
        resultAdapter.setEmptyView(emptyViewCompt);
        recyclerView.setAdapter(resultAdapter);
        // Disables pull-to-refresh, so new results come only from doSearchKey or onLoadMore.
        setNeedRefresh(false);
    }

    @Override
    protected void onRefreshBegin() {

    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestSearch(false, null);
    }

    /**
     * Called by the search screen for each submitted key; the callback is told of success or
     * failure.
     */
    @Override
    public void doSearchKey(String key, SearchKeyCallback callback) {
        this.key = key;
        mPage = 1;
        requestSearch(true, callback);
    }

    /**
     * needLoading is true only for a fresh search; it controls the loading indicator and whether
     * an empty page may replace the list.
     */
    private void requestSearch(boolean needLoading, final SearchKeyCallback callback) {
        if (needLoading)
            showLoading();

        // Requests page mPage with the keyword key, department id 0 and a page size of
        // Integer.MAX_VALUE.
        RepoProvider.getInstance().getRecommendLetterRepo().dimissionEmpList(0L, key, mPage, Integer.MAX_VALUE).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The repository emits an untyped Object, which is cast here to the member list.
                onResult((List<MemberEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onResult(List<MemberEntity> data) {
                // success fires only when at least one member comes back, so an empty result calls
                // neither success nor fail.
                if (!CollectionUtil.isEmpty(data)) {
                    if (callback != null)
                        callback.success(key);
                }
                // setDataList replaces the shown results with this page, unless a load-more page is empty.
                if (needLoading || !CollectionUtil.isEmpty(data))
                    resultAdapter.setDataList(data);
                // hasMore is true only for exactly ten members; for example, nine or eleven rows
                // both give false. It is passed as both arguments to loadMoreFinish.
                boolean hasMore = data.size() == 10;
                loadMoreFinish(hasMore, hasMore);
            }

            // Shows the message as a toast and reports fail to the search screen; the shown list
            // is left as it was.
            @Override
            protected void _onError(String error_code, String msg) {
                ToastUtils.show(getContext(), msg);
                if (callback != null)
                    callback.fail();
            }

            @Override
            protected void _onComplete() {
                // Only a fresh search showed the loading indicator, so only a fresh search hides
                // it here.
                if (needLoading)
                    dismissLoading();
            }
        });
    }

}

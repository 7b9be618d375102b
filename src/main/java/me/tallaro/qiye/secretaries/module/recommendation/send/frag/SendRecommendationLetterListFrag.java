/*
 * Shows a paged list of sent recommendation letters, 10 per page, with pull-to-refresh, load-more
 * and keyword search through SearchCallback. The inherited mPage and the key field are the shared
 * paging and search state, and every request reads both. Rows can be tapped to open the letter's
 * detail, or deleted after a confirmation dialog.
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
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.recommendletter.RecommendLetterRecodeEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.LetterDetailActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.MemberChoiceItemCompt;
import me.tallaro.qiye.secretaries.search.SearchCallback;
import me.tallaro.qiye.secretaries.search.SearchKeyCallback;

public class SendRecommendationLetterListFrag extends CMPtrlRecyclerViewFragment implements SearchCallback {
    QuickRecyclerAdapter<RecommendLetterRecodeEntity> resultAdapter;
    private EmptyViewCompt emptyView;
    /**
     * The search keyword. It stays null, which is sent as the key, until doSearchKey sets it.
     */
    private String key;
    /**
     * Ensures the empty view is switched to its search look only once.
     */
    private boolean hasSetEmptyView = false;

    @Override
    protected void outerInit() {
        resultAdapter = new QuickRecyclerAdapter<RecommendLetterRecodeEntity>(R.layout.item_former_employee) {
            @Override
            protected void onBindView(View itemView, int position, RecommendLetterRecodeEntity recodeEntity) {
                // Padding of 30 and 48 units is scaled to the screen by AutoLayoutUtils and
                // reapplied on every bind.
                int paddingLeft = AutoLayoutUtils.scale(30);
                int paddingTop = AutoLayoutUtils.scale(48);
                itemView.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
                if(itemView instanceof MemberChoiceItemCompt){
                    ((MemberChoiceItemCompt) itemView).setData(recodeEntity);
                    ((MemberChoiceItemCompt) itemView).showDelete();
                    ((MemberChoiceItemCompt) itemView).setListener(new MemberChoiceItemCompt.ItemListener() {
                        @Override
                        public void onDelete() {
                            // Only the confirm button triggers the delete; cancelling does
                            // nothing.
                            CmDialogFragment
                                    .getInstance("", "确定删除该记录？", getString(R.string.cancel), getString(R.string.confirm))
                                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                                        @Override
                                        public void onPrimaryClick() {
                                            deleteRecommend(recodeEntity);
                                        }
                                    }).show(getChildFragmentManager(), "");
                        }
                    });
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the record id, 0L and the record uuid.
                        LetterDetailActivity.intent(getContext(),recodeEntity.getId(),0L,recodeEntity.getUuid());
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyText("还没有记录哦~");
        emptyView.setLayoutParams();
        resultAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(resultAdapter);
        Intent intent = getActivity().getIntent();
        // Without the "prepare_load" extra, the list stays empty until a refresh or a search runs.
        boolean prepareLoad = intent.getBooleanExtra("prepare_load", false);
        if (prepareLoad) {
            requestData(false, null);
        }
    }

    private void deleteRecommend(RecommendLetterRecodeEntity entity){
        showLoading();
        RepoProvider.getInstance()
                .getRecommendLetterRepo()
                .delRecommendateion(entity.getId())
                .subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object data) {
                onRecommendDeleted((Boolean)data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void onRecommendDeleted(Boolean success){
                if(success){
                    // The row is removed locally only after the server reports success, without
                    // reloading the page.
                    resultAdapter.remove(entity);
                    ToastUtils.show(getContext(),"删除推荐信成功");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(),message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void onRefreshBegin() {
        // A refresh restarts at page 1, which clears the list when the results arrive. A load-more
        // asks for the next page.
        mPage = 1;
        requestData(false, null);
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        requestData(false, null);
    }

    private void requestData(boolean isSearch, SearchKeyCallback callback) {
        // Only searches show the blocking loading dialog, because refresh and load-more have their
        // own indicators.
        if (isSearch) {
            showLoading();
        }

        RepoProvider.getInstance()
                .getRecommendLetterRepo()
                .sendRecommendateions(key, mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object data) {
                        onListLoaded((List<RecommendLetterRecodeEntity>) data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onListLoaded(List<RecommendLetterRecodeEntity> data) {
                        // Page 1 replaces the whole list, so a refresh or new search drops old
                        // rows, and later pages append.
                        if (mPage == 1) {
                            refreshComplete();
                            resultAdapter.clear();
                        }
                        resultAdapter.addAll(data);
                        // More pages are assumed only when exactly 10 rows come back. For example,
                        // 7 rows means the last page, while a final page of exactly 10 leaves
                        // load-more on for one more request.
                        boolean hasMore = (data.size() == 10);
                        loadMoreFinish(hasMore, hasMore);
                        // The search callback fires only for a search that found at least one row.
                        if (!CollectionUtil.isEmpty(data) && callback != null) {
                            callback.success(key);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed later page rolls mPage back, so the next load-more asks for the
                        // same page again.
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        if (isSearch) {
                            dismissLoading();
                        }
                    }
                });
    }

    @Override
    public void doSearchKey(String key, SearchKeyCallback callback) {
        // The first search swaps the empty view's image and text and turns off pull-to-refresh for
        // the rest of the fragment's life.
        if (!hasSetEmptyView) {
            emptyView.setEmptyImage(R.mipmap.ic_empty_offer_interview);
            emptyView.setEmptyText(getString(R.string.no_search_appoint));
            setNeedRefresh(false);
            hasSetEmptyView = true;
        }
        this.key = key;
        // A new keyword always starts again at page 1.
        mPage = 1;
        requestData(true, callback);
    }
}

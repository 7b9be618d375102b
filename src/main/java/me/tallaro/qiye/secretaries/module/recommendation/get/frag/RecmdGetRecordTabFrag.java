/*
 * Shows one tab of recommendation records as a paged list, filtered by the int type passed to the
 * request and optionally by a search key, loading 10 records per page from the recommendation
 * repo. Refresh, load-more and search each set the inherited page counter mPage and then call
 * getList, whose callback clears, appends or rolls back the adapter. Tapping a row opens one of
 * two activities, depending on whether the record is over. The row's delete control confirms,
 * calls the delete API, removes the row and posts a DemandId on the default EventBus. Any
 * registered instance receiving that event drops the same row.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.recommendletter.GetRecordListItemEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetAllActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecomdGetInviteActivity;
import me.tallaro.qiye.secretaries.module.recommendation.get.demand.DemandId;
import me.tallaro.qiye.secretaries.module.recommendation.get.view.GetRecordItemCompt;
import me.tallaro.qiye.secretaries.search.SearchCallback;
import me.tallaro.qiye.secretaries.search.SearchKeyCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecmdGetRecordTabFrag extends CMPtrlRecyclerViewFragment implements SearchCallback {
    private QuickRecyclerAdapter<GetRecordListItemEntity> mAdapter;
    private EmptyViewCompt emptyView;

    /**
     * Filter codes, stored under the "type" argument and sent unchanged to companyDemands.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_COPY = 1;
    public static final int TYPE_UNCOPY = 2;

    /**
     * Stays TYPE_ALL when the fragment has no arguments.
     */
    private int type = TYPE_ALL;
    /**
     * Null until the first search; it is sent with every page request, so refresh and load-more
     * stay within the current search.
     */
    private String key;
    /**
     * Makes the search-specific empty view and the refresh switch-off happen only on the first
     * search.
     */
    boolean hasSetEmptyView = false;

    /**
     * outerInit reads the type back under the same "type" key, and only runs the first load when
     * arguments exist, so an instance built without this factory loads nothing until refresh or
     * search.
     */
    public static RecmdGetRecordTabFrag getInstance(int type) {
        RecmdGetRecordTabFrag frag = new RecmdGetRecordTabFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void outerInit() {
        if (getArguments() != null)
            type = getArguments().getInt("type");

        mAdapter = new QuickRecyclerAdapter<GetRecordListItemEntity>(R.layout.compt_get_record_item) {
            @Override
            protected void onBindView(View view, int i, final GetRecordListItemEntity entity) {
                // The cast relies on the root of compt_get_record_item being a GetRecordItemCompt.
                GetRecordItemCompt compt = (GetRecordItemCompt) view;
                // The listener passed to setData handles the row's delete control and captures
                // this row's id for the confirmation dialog.
                compt.setData(entity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(entity.getId());
                    }
                });
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records that are over open RecmdGetAllActivity; others open the invite
                        // screen, which also gets the phone.
                        if (entity.isHasOver()) {
                            RecmdGetAllActivity.intent(getContext(), entity.getName(), entity.getId());
                        } else {
                            RecomdGetInviteActivity.intent(getContext(), entity.getName(), entity.getPhone(), entity.getId());
                        }
                    }
                });
            }
        };
        emptyView = new EmptyViewCompt(getContext());
        emptyView.setEmptyText("还没有记录哦~");
        emptyView.setLayoutParams();
        // The empty view is set on the adapter before the adapter is attached, so an empty first
        // page shows it.
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The first load shows no loading dialog and has no search callback.
        if (getArguments() != null)
            getList(false, null);
        //注册eventbus事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Also receives the event this fragment posts after its own delete; the row is already gone by
     * then, so deleteRecordLocal finds no match and does nothing.
     */
    @Subscribe
    public void onRecordDelete(DemandId demandId) {
        if (demandId != null) {
            deleteRecordLocal(demandId.getDemandId());
        }
    }

    private void showDeleteDialog(final long id) {
        // Cancel only calls dismissLoading; only the confirm button sends the delete request.
        CmDialogFragment.getInstance("", "删除记录将看不到Ta的推荐信\n确定删除？", getString(R.string.cm_cancel), getString(R.string.cm_ok))
                .setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                    @Override
                    public void onAssistClick() {
                        dismissLoading();
                    }
                })
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        deleteRecordAPI(id);
                    }
                })
                .show(getFragmentManager(), "DeleteDialog");
    }

    /**
     * Linear search by id that removes the first match and stops at once, so the loop never
     * continues over the changed list; an id not in the list is a no-op.
     */
    private void deleteRecordLocal(long id) {
        List<GetRecordListItemEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            GetRecordListItemEntity entity = data.get(i);
            if (id == entity.getId()) {
                mAdapter.remove(entity);
                break;
            }
        }
    }

    private void deleteRecordAPI(final long id) {
        // The loading dialog opened here is closed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getRecommendationRepo()
                .delDemand(id)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDeleteResult((ResultEntity<Boolean>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDeleteResult(ResultEntity<Boolean> entity) {
                        // getResult is a Boolean that is unboxed here; only true removes the row
                        // and notifies others.
                        if (entity.getResult()) {
                            deleteRecordLocal(id);
                            //发放eventbus事件通知
                            EventBus.getDefault().post(new DemandId(id));
                            ToastUtils.show(getContext(), "记录已删除~");
                        } else {
                            ToastUtils.show(getContext(), "记录删除失败，请重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Only a search passes true and a callback; refresh, load-more and the first load pass false
     * and null.
     */
    private void getList(final boolean isShowLoading, final SearchKeyCallback callback) {
        if (isShowLoading)
            showLoading();

        RepoProvider.getInstance().getRecommendationRepo()
                .companyDemands(key, type, mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onListResult((ResultEntity<List<GetRecordListItemEntity>>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onListResult(ResultEntity<List<GetRecordListItemEntity>> entity) {
                        if (entity != null) {
                            List<GetRecordListItemEntity> result = entity.getResult();
                            // Page 1 always replaces the list, so refresh and a new search never
                            // append to old rows; an empty page 1 leaves the list empty.
                            if (mPage == 1) mAdapter.clear();
                            if (!ListUtils.isEmpty(result)) {
                                mAdapter.addAll(result);
                                // A full page of 10 assumes more may follow. If exactly 10 records
                                // exist, page 2 comes back empty and the else branch turns
                                // load-more off.
                                boolean hasMore = result.size() >= 10;
                                loadMoreFinish(false, hasMore);
                                // The callback succeeds only for a non-empty page; an empty result
                                // calls neither success nor fail.
                                if (callback != null)
                                    callback.success(key);
                            } else {
                                loadMoreFinish(false, false);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed load-more page is asked for again on the next load-more.
                        if (mPage > 1) {
                            // Example: page 3 fails, mPage drops back to 2 and load-more stays
                            // enabled, so the next load-more asks for page 3 again. A failed page
                            // 1 leaves mPage unchanged.
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                        if (callback != null)
                            callback.fail();
                    }

                    @Override
                    protected void _onComplete() {
                        // The dialog is closed only if this call opened it, and the
                        // pull-to-refresh indicator is always ended.
                        if (isShowLoading)
                            dismissLoading();
                        refreshComplete();
                    }
                });
    }

    @Override
    protected void onRefreshBegin() {
        // Page 1 makes the response clear the list before adding.
        mPage = 1;
        getList(false, null);
    }

    @Override
    protected void onLoadMore() {
        // The page is raised before the request; _onError lowers it again on failure.
        mPage++;
        getList(false, null);
    }

    @Override
    public void doSearchKey(String key, SearchKeyCallback callback) {
        this.key = key;
        // On the first search, the empty view gets its search image and text and refresh is
        // switched off; later searches only change the key.
        if (!hasSetEmptyView) {
            emptyView.setEmptyImage(R.mipmap.ic_empty_offer_interview);
            emptyView.setEmptyText(getString(R.string.no_search_appoint));
            this.setNeedRefresh(false);
            hasSetEmptyView = true;
        }
        // A new search starts again from the first page, which replaces the list.
        mPage = 1;
        getList(true, callback);
    }

}

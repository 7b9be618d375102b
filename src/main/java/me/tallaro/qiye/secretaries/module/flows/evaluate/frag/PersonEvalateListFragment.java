/*
 * Lists the user's evaluation missions in pages of 10, optionally filtered by a search text that
 * arrives through global callbacks. Pull-to-refresh, load-more and both search callbacks adjust
 * mPage from the base class and then call getData with the current search text. The response
 * handler uses mPage to decide whether to replace or append the adapter contents. The search
 * callbacks are registered when the list is set up and unregistered in onDestroyView.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.adapter.PersonEvaluateAdapter;

public class PersonEvalateListFragment extends CMPtrlRecyclerViewFragment
        implements IGlobal2CallBack<String> {

    private PersonEvaluateAdapter mAdapter = null;
    /**
     * Current search text, where null means no filter. Every page request reuses it, so load-more
     * stays within the same search.
     */
    private String searchContent = null;
    private List<FlowPersonEvaluateEntity> mFirstPageData;

    public static PersonEvalateListFragment newInstance() {
        Bundle bundle = new Bundle();
        PersonEvalateListFragment fragment = new PersonEvalateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void outerInit() {
        mFirstPageData = new ArrayList<>();
        mAdapter = new PersonEvaluateAdapter(getContext());
        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));
        recyclerView.setAdapter(mAdapter);
        // Both types are delivered to executeCallback, which tells them apart by type.
        GlobalCallBack2Manager.getInstance().register(CallBackType.PERSON_SEARCH, this);
        GlobalCallBack2Manager.getInstance().register(CallBackType.PERSON_SEARCH_EMPTY, this);
        //获取数据
        getData(searchContent);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops search callbacks from reaching this
        // fragment once its view is gone.
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.PERSON_SEARCH, this);
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.PERSON_SEARCH_EMPTY, this);
        super.onDestroyView();
    }



    @Override
    protected void onRefreshBegin() {
        // Refresh restarts at page 1, which makes showEvaluateList clear the adapter before
        // adding.
        mPage = 1;
        getData(searchContent);
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request; a failed request steps it back in _onError.
        mPage++;
        getData(searchContent);
    }

    @Override
    public void executeCallback(Enum type, String content) {
        // A new search resets to page 1 so its results replace the list instead of being appended.
        if (type == CallBackType.PERSON_SEARCH) {
            searchContent = content;
            mPage = 1;
            getData(searchContent);
        } else if (type == CallBackType.PERSON_SEARCH_EMPTY) {
            mPage = 1;
            searchContent = null;
            getData(searchContent);
        }
    }


    private void getData(String content) {
        RepoProvider.getInstance().getTaskRepo().mySelfEvaluateMissions(content, mPage, 10)
                .subscribe(new RxSubscribe<List<FlowPersonEvaluateEntity>>() {

                    @Override
                    protected void _onNext(List<FlowPersonEvaluateEntity> flowPersonEvaluateEntities) {
                        showEvaluateList(flowPersonEvaluateEntities);
                    }

                    @Override
                    protected void _onError(String error, String message) {
                        ToastUtils.show(getContext(), message);
                        // On a failed first page the refresh indicator is stopped. On a later page
                        // mPage is decremented so the next load-more asks for the same page again:
                        // a failed page 3 leaves mPage at 2, and the retry requests 3.
                        if (mPage == 1) {
                            refreshComplete();
                        } else {
                            mPage--;
                        }
                        // After any error both flags are reported as true, the same as for a full
                        // page.
                        loadMoreFinish(true, true);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    protected void showEvaluateList(List<FlowPersonEvaluateEntity> flowPersonEvaluateEntities) {
        // A null list leaves the adapter, the paging state and the indicators unchanged.
        if (flowPersonEvaluateEntities != null) {
            if (mPage == 1) {
                mAdapter.clear();
            }
            mAdapter.addAll(flowPersonEvaluateEntities);
            if (mPage == 1) {
                refreshComplete();
            }
            // A full page of 10 counts as a sign that more may follow. With 7 items the flag is
            // false. With exactly 10 on the last page it is true, and the next request, which
            // returns fewer, sets it false.
            boolean _hasLoadMore = flowPersonEvaluateEntities.size() == 10;
            loadMoreFinish(_hasLoadMore, _hasLoadMore);
        }
    }


}

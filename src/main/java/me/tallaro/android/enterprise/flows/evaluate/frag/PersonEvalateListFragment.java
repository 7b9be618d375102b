/*
 * Shows the current user's own evaluation missions as a list fetched ten at a time, driven by
 * pull-to-refresh, load-more and search callbacks. outerInit builds the adapter with an empty
 * view, registers for the two search callback types and loads page one with no filter. Each
 * trigger sets the shared mPage and searchContent fields before calling getData, whose subscriber
 * replaces the list on page one and appends on later pages. The page size and the has-more check
 * both use ten, so they must change together.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.content.Context;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.act.EvaluateManageActivity;
import me.tallaro.android.enterprise.flows.evaluate.adapter.PersonEvaluateAdapter;

public class PersonEvalateListFragment extends CMPtrlRecyclerViewFragment implements IGlobal2CallBack<String> {

    private List<FlowPersonEvaluateEntity> mFirstPageData;
    private PersonEvaluateAdapter mAdapter;
    private EvaluateManageActivity mActivity;
    /**
     * Current search filter. Null means unfiltered, and refresh and load-more reuse whatever was
     * last searched.
     */
    private String searchContent;

    public PersonEvalateListFragment() {
        mAdapter = null;
        searchContent = null;
    }

    public static PersonEvalateListFragment newInstance() {
        Bundle args = new Bundle();
        PersonEvalateListFragment fragment = new PersonEvalateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (EvaluateManageActivity) context;
        super.onAttach(context);
    }

    @Override
    protected void outerInit() {
        mFirstPageData = new ArrayList<>();
        mAdapter = new PersonEvaluateAdapter(getContext());

        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));

        mAdapter.setEmptyView(EmptyViewCompt
                .builder(getContext())
                .setEmptyTip(getString(R.string.evaluate_no_data))
                .setEmptyImage(R.mipmap.ic_evaluate_empty));

        recyclerView.setAdapter(mAdapter);

        // Both callback types arrive in executeCallback on this fragment.
        CallBackManager.getInstance().addCallBack(CallBackType.PERSON_SEARCH, this);
        CallBackManager.getInstance().addCallBack(CallBackType.PERSON_SEARCH_EMPTY, this);
        getData(searchContent);
    }


    @Override
    protected void onRefreshBegin() {
        // Resetting to 1 makes showPage clear the adapter before adding the response.
        mPage = 1;
        getData(searchContent);
    }

    @Override
    protected void onLoadMore() {
        // Incremented before the request; _onError undoes it if that page fails.
        mPage++;
        getData(searchContent);
    }

    /**
     * 当搜索事件发生后
     */
    @Override
    public void executeCallback(Enum callBackType, String args) {
        if (callBackType == CallBackType.PERSON_SEARCH) {   //如果搜索内容不为空
            searchContent = args;
            // Back to page one so the results replace the previous ones instead of being appended.
            mPage = 1;
            getData(searchContent);
        } else if (callBackType == CallBackType.PERSON_SEARCH_EMPTY) {  //如果搜索内容为空
            mPage = 1;
            searchContent = null;
            getData(searchContent);
        }
    }

    /**
     * 获取评价列表
     */
    private void getData(String searchContent) {


        // Requests page mPage with a page size of 10 using the passed filter. The subscription is
        // handed to addSubscription in onSubscribe.
        AppRepository.getInstance().getFlowRepo().mySelfEvaluateMissions(searchContent, mPage, 10).subscribe(new RxSubscribe<List<FlowPersonEvaluateEntity>>() {

            @Override
            protected void _onNext(List<FlowPersonEvaluateEntity> flowPersonEvaluateEntity) {
                showPage(flowPersonEvaluateEntity);
            }

            protected void showPage(List<FlowPersonEvaluateEntity> entities) {


                if (entities != null) {
                    // Clearing before addAll on page one makes refresh and search show only the
                    // new results.
                    if (mPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(entities);
                    if (mPage == 1) {
                        refreshComplete();
                    }

                } else {
                    return;
                }

                // A full page means more may exist: 10 items gives hasMore true, while 7 items
                // gives false and stops further load-more.
                final boolean hasMore = entities.size() == 10;
                loadMoreFinish(hasMore, hasMore);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
                // A failed first page only ends the refresh. A failed later page rolls mPage back,
                // so the next load-more asks for the same page again.
                if (mPage == 1) {
                    refreshComplete();
                } else {
                    mPage--;
                }
                // Load-more stays enabled after an error so the user can retry.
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


}

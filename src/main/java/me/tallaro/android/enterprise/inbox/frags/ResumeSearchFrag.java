/*
 * Runs a keyword search over received resumes and shows the results in a paged list with
 * pull-to-refresh and load-more. Every edit of the search box restarts at page 1. An empty box
 * clears the results and shows the saved search history as the list header instead. History is
 * kept both in mHistoryDatas and as one comma-joined string in shared preferences, newest first,
 * and a keyword is saved only when a result is opened. The text watcher, the refresh and load-more
 * handlers and the request callbacks all share mPage and mSearchDisposable, and each new search
 * disposes the previous request.
 */
package me.tallaro.android.enterprise.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.SpUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inbox.acts.ResumeDetailActivity;
import me.tallaro.android.enterprise.inbox.acts.ResumeSearchActivity;
import me.tallaro.android.enterprise.inbox.view.ResumeItemCompt;
import me.tallaro.android.enterprise.inbox.view.ResumeSearchHistory;

public class ResumeSearchFrag extends BaseFragment<ResumeSearchActivity> {

    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.loadMoreContainer)
    LoadMoreRecyclerViewContainer loadMoreContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuickRecyclerAdapter<ResumeItemEntity> mAdapter;
    /**
     * Header view of the list showing past keywords. It is attached to the adapter whenever the
     * search box is empty.
     */
    private ResumeSearchHistory mHistoryCompt;
    /**
     * Filled once from preferences in initHistory. saveHistory and the clear dialog keep it in step
     * with the stored string.
     */
    private ArrayList<String> mHistoryDatas = new ArrayList<>();
    // 起始页码
    protected static final int DEFAULT_PAGE_START = 1;
    //  当前是第几页
    private int mPage = DEFAULT_PAGE_START;
    /**
     * The request in flight. searchData disposes it before starting another, so an earlier
     * response that arrives late cannot overwrite newer results.
     */
    private Disposable mSearchDisposable;
    // 默认每页加载条数
    protected static final int DEFAULT_PAGE_SIZE = 10;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_search;
    }

    @Override
    protected void init(View content, Bundle saveInstanceState) {
        // History has to be loaded first, because initRecyclerView installs mHistoryCompt as the
        // adapter's header.
        initHistory();
        initRecyclerView();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 关键字变化后从第一页开始搜索
                mPage = DEFAULT_PAGE_START;
                searchData();
            }
        });
    }

    // 加载搜索记录
    private void initHistory() {
        String historyText = (String) SpUtils.get(getContext(), SP_KEY_FILTER_HISTORY, "");
        if (!TextUtils.isEmpty(historyText)) {
            // The stored string is split on commas, so "a,b" becomes two entries with "a", the
            // most recent, first.
            String[] texts = historyText.split(",");
            Collections.addAll(mHistoryDatas, texts);
        }
        // The history view is inflated only once and given RecyclerView layout params because it
        // is shown as a list header.
        if (mHistoryCompt == null) {
            mHistoryCompt = (ResumeSearchHistory) View.inflate(getContext(), R.layout.resume_search_history, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHistoryCompt.setLayoutParams(lp);
        }
        mHistoryCompt.setData(mHistoryDatas, new ResumeSearchHistory.OnClickListener() {
            @Override
            public void onClearClick() {
                showClearDialog();
            }

            @Override
            public void onItemClick(String text) {
                // Setting the text fires the text watcher, which runs the search for the chosen
                // keyword. The cursor is then moved to the end.
                etSearch.setText(text);
                etSearch.setSelection(etSearch.getText().length());
            }
        });
    }

    private static final String SP_KEY_FILTER_HISTORY = "resume_search_filter_history";

    private void showClearDialog() {
        CmDialogFragment dialogFragment = CmDialogFragment.getInstance(
                getString(R.string.resume_search_clear_hint),
                "",
                getString(R.string.cm_cancel),
                getString(R.string.cm_ok)
        );
        dialogFragment.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // The view, the in-memory list and the stored string are all emptied so the three
                // stay in agreement.
                if (mHistoryCompt != null) {
                    mHistoryCompt.clear();
                }
                mHistoryDatas.clear();
                SpUtils.put(getContext(), SP_KEY_FILTER_HISTORY, "");
            }
        });
        dialogFragment.show(getChildFragmentManager(), "ClearDialog");
    }

    // 保存搜索记录
    private void saveHistory() {
        String keywords = etSearch.getText().toString().trim();
        StringBuilder builder = new StringBuilder();
        if (ListUtils.isEmpty(mHistoryDatas)) {
            builder.append(keywords);
        } else {
            boolean isEquals = false;
            // If the trimmed keyword is already in the history, nothing is saved, so an entry is
            // never duplicated or moved to the front.
            for (int i = mHistoryDatas.size() - 1; i >= 0; i--) {
                if (mHistoryDatas.get(i).equals(keywords)) {
                    isEquals = true;
                    break;
                }
            }
            if (isEquals) return;
            // The new keyword goes in front of the existing entries. With history [b, c] and
            // keyword a, the stored string becomes "a,b,c" and the list becomes [a, b, c].
            builder.append(keywords);
            for (int i = 0; i < mHistoryDatas.size(); i++) {
                builder.append(",").append(mHistoryDatas.get(i));
            }
        }
        mHistoryDatas.add(0, keywords);
        SpUtils.put(getContext(), SP_KEY_FILTER_HISTORY, builder.toString());
    }

    private void initRecyclerView() {
        // 刷新
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView repoView = loadMoreContainer.getRecyclerView();
                RecyclerView.LayoutManager layoutManager = repoView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Pull-to-refresh starts only when item 0 is the first visible item and its
                    // top edge sits at the list's top, meaning the list is scrolled fully up.
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0
                            && repoView.getChildAt(0).getTop() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return super.checkCanDoRefresh(frame, content, header);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                etSearch.setSelection(etSearch.getText().length());
                // A refresh restarts at page 1, so showSearchResults replaces the list instead of
                // appending to it.
                mPage = DEFAULT_PAGE_START;
                searchData();
            }
        });
        // 加载更多
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                etSearch.setSelection(etSearch.getText().length());
                // Load-more advances the page. _onError steps it back if the request fails.
                mPage++;
                searchData();
            }
        });

        mAdapter = new QuickRecyclerAdapter<ResumeItemEntity>(R.layout.compt_resume_item) {
            @Override
            protected void onBindView(View parent, int position, final ResumeItemEntity entity) {
                ResumeItemCompt compt = (ResumeItemCompt) parent;
                compt.setData(entity);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a result is what records the current keyword in the history.
                        saveHistory();
                        Intent intent = new Intent(getContext(), ResumeDetailActivity.class);
                        intent.putExtra("intention_id", entity.getIntentionId());
                        startActivity(intent);
                    }
                });
            }
        };
        // The search box is empty at start, so the history header is shown first.
        if (mAdapter.getHeaderView() == null) {
            mAdapter.setHeaderView(mHistoryCompt);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void searchData() {
        // The header is removed while a search runs and put back only when the box is empty.
        if (mAdapter.getHeaderView() != null) mAdapter.setHeaderView(null);
        if (mSearchDisposable != null) mSearchDisposable.dispose();
        String condition = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(condition)) {
            // An empty query clears the results and ends any refresh animation without calling the
            // server.
            mAdapter.clear();
            ptrLayout.refreshComplete();
            if (mAdapter.getHeaderView() == null) {
                mAdapter.setHeaderView(mHistoryCompt);
            }
            return;
        }
        AppRepository.getInstance()
                .getApi()
                .mailingList(condition, 0L, -1, mPage, DEFAULT_PAGE_SIZE)
                .subscribe(new RxSubscribe<List<ResumeItemEntity>>() {
                    @Override
                    protected void _onNext(List<ResumeItemEntity> o) {
                        showSearchResults(o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mSearchDisposable = d;
                        addSubscription(d);
                    }

                    protected void showSearchResults(List<ResumeItemEntity> list) {
                        // Page 1 replaces the list; later pages append to it.
                        if (mPage == DEFAULT_PAGE_START)
                            mAdapter.clear();

                        if (ListUtils.isEmpty(list)) {
                            loadMoreContainer.loadMoreFinish(false, false);
                        } else {
                            mAdapter.addAll(list);
                            boolean hasMor = true;
                            // A short page ends paging. With a page size of 10, a page of 10 items
                            // keeps load-more on, while a page of 7 turns it off.
                            if (list.size() < DEFAULT_PAGE_SIZE) {
                                hasMor = false;
                            }
                            loadMoreContainer.loadMoreFinish(false, hasMor);
                        }
                    }

                    @Override
                    protected void _onError(String statusCode, String errorMsg) {
                        ToastUtils.showToast(getContext(), errorMsg);
                        // Stepping back keeps the next load-more on the page that failed; page 1
                        // is never decremented. Load-more stays enabled so the user can retry.
                        if (mPage > DEFAULT_PAGE_START) mPage--;
                        loadMoreContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    protected void _onComplete() {
                        // Ends the pull-to-refresh animation once the request completes.
                        ptrLayout.refreshComplete();
                    }
                });
    }

    @OnClick(R.id.tvCancel)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {// 取消
            // Cancel closes the hosting search activity.
            getActivityCallback().finish();
        }
    }
}

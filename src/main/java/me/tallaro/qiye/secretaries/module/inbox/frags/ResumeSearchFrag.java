/*
 * Searches resumes by keyword and lists them in pages of ten, with pull-to-refresh and load-more.
 * Every edit of the search box resets to page 1 and asks the enterprise repository's mailingList
 * for the trimmed keyword. An empty keyword clears the results and shows a search-history header
 * instead. The page counter mPage is shared by the text watcher, the refresh and load-more
 * handlers and the reply callbacks. Each reply is compared with the current page and keyword
 * before it touches the list. History is kept newest first as one comma-joined string in
 * preferences, and a keyword is added when the user opens a result.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeDetailActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeSearchActivity;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeItemCompt;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeSearchHistory;

public class ResumeSearchFrag extends BaseFragment<ResumeSearchActivity> {
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @BindView(R.id.loadMoreContainer)
    LoadMoreRecyclerViewContainer loadMoreContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Pages are numbered from 1, and a reply with fewer than DEFAULT_PAGE_SIZE items ends
     * load-more.
     */
    protected static final int DEFAULT_PAGE_START = 1;
    protected static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Load-more advances it, a text change or a refresh resets it to the start, and a failed
     * load-more moves it back by one.
     */
    private int mPage = DEFAULT_PAGE_START;
    private ResumeSearchHistory mHistoryCompt;
    /**
     * In-memory copy of the stored history, newest keyword first, kept in step with the preference
     * string.
     */
    private ArrayList<String> mHistoryDatas = new ArrayList<>();
    private QuickRecyclerAdapter<ResumeItemEntity> mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_search;
    }

    @Override
    protected void init(View root, Bundle state) {
        // History must be set up before the recycler view, because the adapter takes mHistoryCompt
        // as its header.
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
                // This also runs for text set from a history click or cleared by the box, so each
                // of those starts a fresh page-1 search.
                mPage = DEFAULT_PAGE_START;
                searchData();
            }
        });
    }

    private void initHistory() {
        // The stored value is the comma-joined keyword list; when nothing has been saved, the
        // empty default leaves the list empty.
        String tempHistory = (String) PreferenceUtils.get(getContext(), "resume_search_filter_history", "");
        if (!TextUtils.isEmpty(tempHistory)) {
            String strings[] = tempHistory.split(",");
            Collections.addAll(mHistoryDatas, strings);
        }

        // The header view is inflated only once, and it is given recycler layout params because it
        // is placed inside the results list.
        if (mHistoryCompt == null) {
            mHistoryCompt = (ResumeSearchHistory) View.inflate(getContext(), R.layout.resume_search_history, null);
            RecyclerView.LayoutParams linearParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            mHistoryCompt.setLayoutParams(linearParams);
        }

        mHistoryCompt.setData(mHistoryDatas, new ResumeSearchHistory.OnClickListener() {
            @Override
            public void onClearClick() {
                showClearDialog();
            }

            @Override
            public void onItemClick(String key) {
                // Setting the text fires the watcher above, which searches for the chosen keyword;
                // the cursor is then moved to the end.
                etSearch.setText(key);
                etSearch.setSelection(etSearch.getText().length());
            }
        });
    }

    /**
     * Confirming clears the header view, the in-memory list and the stored string together, so all
     * three stay empty.
     */
    private void showClearDialog() {
        CmDialogFragment.getInstance(getString(R.string.resume_search_clear_hint), "", getString(R.string.cm_cancel), getString(R.string.cm_ok))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        if (mHistoryCompt != null) {
                            mHistoryCompt.clear();
                        }
                        mHistoryDatas.clear();
                        PreferenceUtils.put(getContext(), "resume_search_filter_history", "");
                    }
                })
                .show(getChildFragmentManager(), "ClearDialog");
    }

    // Keeps the history unchanged if the keyword is already in it; otherwise stores the keyword first.
    private void saveHistory() {
        // Runs when a result is opened, so only keywords that led to an opened resume are stored.
        String searchString = etSearch.getText().toString().trim();
        boolean isOk = true;
        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isEmpty(mHistoryDatas)) {
            // Exact, case-sensitive match against the trimmed keyword.
            for (int i = mHistoryDatas.size() - 1; i >= 0; i--) {
                if (mHistoryDatas.get(i).equals(searchString)) {
                    isOk = false;
                    break;
                }
            }
            if (!isOk) {
                return;
            } else {
                // The new keyword goes first. For example, with history [b, a] and keyword c, the
                // stored string becomes "c,b,a"; with keyword a, the early return above leaves it
                // unchanged.
                sb.append(searchString);
                for (int i = 0; i < mHistoryDatas.size(); i++) {
                    sb.append(",").append(mHistoryDatas.get(i));
                }
            }
        } else {
            sb.append(searchString);
        }

        PreferenceUtils.put(getContext(), "resume_search_filter_history", sb.toString());
        mHistoryDatas.clear();
        // The list is rebuilt from the same string that was stored, so memory and preferences hold
        // the same order.
        Collections.addAll(mHistoryDatas, sb.toString().split(","));
    }

    private void initRecyclerView() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                RecyclerView recyclerView = loadMoreContainer.getRecyclerView();
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                boolean canDoRefresh = false;
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
                    int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                    canDoRefresh = firstPos == 0 && recyclerView.getChildAt(0).getTop() == 0;
                } else {
                    canDoRefresh = super.checkCanDoRefresh(frame, content, header);
                }
                return canDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                etSearch.setSelection(etSearch.getText().length());
                // A refresh reloads page 1 of the current keyword.
                mPage = DEFAULT_PAGE_START;
                searchData();
            }
        });

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                etSearch.setSelection(etSearch.getText().length());
                // The page is advanced before the request; if the request fails, the error handler
                // moves it back.
                mPage++;
                searchData();
            }
        });

        mAdapter = new QuickRecyclerAdapter<ResumeItemEntity>(R.layout.compt_resume_item) {
            @Override
            protected void onBindView(View itemView, int position, final ResumeItemEntity entity) {
                ResumeItemCompt compt = (ResumeItemCompt) itemView;
                compt.setData(entity);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveHistory();
                        Intent it = new Intent(ResumeSearchFrag.this.getContext(), ResumeDetailActivity.class);
                        // The detail screen receives the resume's intention id and its job name
                        // under these two keys.
                        it.putExtra("intention_id", entity.getIntentionId());
                        it.putExtra("extra_strat_interview_position", entity.getJobName());
                        ResumeSearchFrag.this.startActivity(it);
                    }
                });
            }
        };

        // The history view starts as the list header, since the search box is empty at start-up.
        if (mAdapter.getHeaderView() == null) {
            mAdapter.setHeaderView(mHistoryCompt);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void searchData() {
        // The header is removed on every search and restored below only when the keyword is empty.
        if (mAdapter.getHeaderView() != null) {
            mAdapter.setHeaderView(null);
        }

        final String keywords = etSearch.getText().toString().trim();
        // The page and keyword are captured so that each reply can be checked against the state
        // current when it arrives.
        final int page = mPage;
        if (!TextUtils.isEmpty(keywords)) {
            RepoProvider.getInstance().getEnterpriseRepo().mailingList(keywords, 0L, -1, mPage, DEFAULT_PAGE_SIZE)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            List<ResumeItemEntity> datas = (List<ResumeItemEntity>) o;
                            showSearchResults(datas);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            ResumeSearchFrag.this.addSubscription(d);
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(ResumeSearchFrag.this.getContext(), message);
                            // Only a load-more that is still the current request is rolled back,
                            // so the next load-more retries the same page. For example, a failed
                            // request for page 3 sets mPage back to 2, while a failed page-1
                            // request leaves mPage at 1.
                            if (page == mPage && page > DEFAULT_PAGE_START) {
                                mPage--;
                                loadMoreContainer.loadMoreFinish(false, true);
                            }
                        }

                        @Override
                        protected void _onComplete() {
                            ptrLayout.refreshComplete();
                        }

                        protected void showSearchResults(List<ResumeItemEntity> datas) {
                            // Replies for a page or keyword that is no longer current are dropped.
                            if (page != mPage || !keywords.equals(etSearch.getText().toString().trim())) {
                                return;
                            }
                            // Page 1 replaces the list and later pages append to it.
                            if (page == DEFAULT_PAGE_START) {
                                mAdapter.clear();
                            }
                            if (!ListUtils.isEmpty(datas)) {
                                mAdapter.addAll(datas);
                                // Ten items leave load-more enabled, while seven, or an empty
                                // reply, end it.
                                boolean hasMoreData = datas.size() >= DEFAULT_PAGE_SIZE;
                                loadMoreContainer.loadMoreFinish(false, hasMoreData);
                            } else {
                                loadMoreContainer.loadMoreFinish(false, false);
                            }
                        }
                    });
        } else {
            // With no keyword, the results are cleared and any running refresh is stopped before
            // the history header returns.
            mAdapter.clear();
            ptrLayout.refreshComplete();
            if (mAdapter.getHeaderView() == null) {
                mAdapter.setHeaderView(mHistoryCompt);
            }
        }
    }

    /**
     * Cancel closes the host search activity.
     */
    @OnClick({R.id.tvCancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                getActivityCallback().finish();
                break;
        }
    }
}

/*
 * Shows one tab of received resumes, unread or read according to the "type" argument, as a paged
 * pull-to-refresh list. outerInit reads the type and builds the adapter, whose rows open
 * ResumeDetailActivity for the tapped entry, then starts the first load. getData requests page
 * mPage, ten items at a time, for the current job id and type, and its callbacks replace or append
 * rows. Pull-down and refreshData reset mPage to 1 before loading, and load-more increments it
 * first. A failed load-more steps mPage back so the same page is requested again.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeDetailActivity;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeItemCompt;

/**
 * 简历列表Fragment
 */

public class ResumeTabFrag extends CMPtrlRecyclerViewFragment {


    /**
     * Values stored as the "type" argument and passed unchanged as the list type in every mailing
     * list request.
     */
    public static final int TYPE_UNREAD = 0;
    public static final int TYPE_READ = 1;

    private QuickRecyclerAdapter<ResumeItemEntity> mAdapter;

    /**
     * Stores the type in the arguments bundle under "type", the key outerInit reads back.
     */
    public static ResumeTabFrag getInstance(int type) {
        ResumeTabFrag fragment = new ResumeTabFrag();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private int mType;

    /**
     * Job filter sent with every request; it stays 0 until refreshData supplies one.
     */
    private long mJobId;

    @Override
    protected void outerInit() {
        mType = getArguments().getInt("type", TYPE_UNREAD);
        ptrFrameLayout.setBackgroundResource(R.color.bg_f5f7fa);

        // Each row is a ResumeItemCompt; tapping it opens the detail screen with the intention id
        // and the job name as extras.
        mAdapter = new QuickRecyclerAdapter<ResumeItemEntity>(R.layout.compt_resume_item) {
            @Override
            protected void onBindView(View view, int i, ResumeItemEntity entity) {

                ResumeItemCompt itemCompt = (ResumeItemCompt) view;
                itemCompt.setData(entity);

                itemCompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ResumeDetailActivity.class);
                        intent.putExtra("intention_id", entity.getIntentionId());
                        intent.putExtra("extra_strat_interview_position", entity.getJobName());
                        startActivity(intent);
                    }
                });
            }
        };


        recyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext())
                .setLayoutParams()
                .setEmptyContent(getString(R.string.resume_empty))
                .setEmptyImage(R.mipmap.ic_inbox_resume_empty));

        //设置分割线高度
        setDividerHeight(20);

        //加载列表
        getData();

    }

    //加载列表
    private void getData() {
        // Requests page mPage with a page size of 10; the first argument is passed as an empty
        // string.
        RepoProvider.getInstance()
                .getEnterpriseRepo()
                .mailingList("", mJobId, mType, mPage, 10)
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void _onNext(Object o) {

                        showList((List<ResumeItemEntity>) o);
                    }

                    protected void showList(List<ResumeItemEntity> list) {
                        // Page 1 means a fresh load, so old rows are dropped before adding, while
                        // later pages append to them.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }

                        if (!ListUtils.isEmpty(list)) {

                            mAdapter.addAll(list);
                            // A full page means more may follow: 10 items give hasMore true, while
                            // 7 give false and stop load-more.
                            boolean hasMore = !(list.size() < 10);
                            loadMoreFinish(false, hasMore);
                        } else {

                            loadMoreFinish(false, false);
                        }
                    }

                    @Override
                    protected void _onError(String s, String message) {
                        ToastUtils.show(getContext(), message);
                        // A failed page beyond the first is undone, e.g. a failed page 3 sets
                        // mPage back to 2, so the next load-more asks for page 3 again, and
                        // load-more stays enabled.
                        if (mPage > 1) {
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        // Ends the pull-to-refresh indicator once the request stream completes.
                        refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the fragment through addSubscription.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Switches the list to another job and reloads from the first page.
     */
    public void refreshData(long jobId) {
        this.mJobId = jobId;
        mPage = 1;
        getData();
    }

    @Override
    protected void onRefreshBegin() {
        //下拉刷新
        mPage = 1;
        getData();
    }

    /**
     * Advances the page before loading; _onError reverts it if the request fails.
     */
    @Override
    protected void onLoadMore() {
        //上拉加载更多
        mPage++;
        getData();
    }
}

/*
 * Shows one paged tab of received resumes in a pull-to-refresh list, filtered by read state and by
 * job. getInstance stores the tab type in the arguments, and outerInit reads it back, builds the
 * adapter and empty view, and loads the first page. Every load goes through getData, which asks
 * for page mPage with size 10 using mJobId and mType. Pull-to-refresh, refreshData and load-more
 * each set mPage before calling getData. The response then clears the adapter on page 1 and
 * appends on later pages, so the order of those two steps matters.
 */
package me.tallaro.android.enterprise.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inbox.acts.ResumeDetailActivity;
import me.tallaro.android.enterprise.inbox.view.ResumeItemCompt;

public class ResumeTabFrag extends CMPtrlRecyclerViewFragment {
    /**
     * Tab types passed to getInstance and sent as the type parameter of the mailing list request;
     * a missing argument falls back to 0, the unread tab.
     */
    public static final int TYPE_UNREAD = 0;
    public static final int TYPE_READ = 1;

    private QuickRecyclerAdapter<ResumeItemEntity> mAdapter;
    private int mType;
    /**
     * Job filter sent with every request; it stays 0 until refreshData supplies a job.
     */
    private long mJobId;

    /**
     * The type travels in the arguments bundle under "type" rather than a field, and outerInit
     * reads it under the same key.
     */
    public static ResumeTabFrag getInstance(int type) {
        ResumeTabFrag frag = new ResumeTabFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void outerInit() {
        // Read here because outerInit runs before the first getData, which needs mType.
        mType = getArguments().getInt("type", 0);
        ptrFrameLayout.setBackgroundResource(R.color.bg_f5f7fa);
        mAdapter = new QuickRecyclerAdapter<ResumeItemEntity>(R.layout.compt_resume_item) {
            @Override
            protected void onBindView(View view, int position, final ResumeItemEntity entity) {
                ResumeItemCompt compt = (ResumeItemCompt) view;
                compt.setData(entity);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the tapped row, passing its intention id and
                        // job name as extras; the entity is captured per bind, so a recycled row
                        // opens its current item.
                        Intent intent = new Intent(ResumeTabFrag.this.getContext(), ResumeDetailActivity.class);
                        intent.putExtra("intention_id", entity.getIntentionId());
                        intent.putExtra("extra_strat_interview_position", entity.getJobName());
                        ResumeTabFrag.this.startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext())
                .setLayoutParams()
                .setEmptyContent(getString(R.string.resume_empty))
                .setEmptyImage(R.mipmap.ic_inbox_resume_empty));
        setDividerHeight(0);
        getData();
    }

    private void getData() {
        // Requests page mPage with 10 items per page; the 10 here must match the size checks in
        // showList.
        AppRepository.getInstance().getApi().mailingList("", mJobId, mType, mPage, 10)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The raw result is cast to the entity list without a check, so a
                        // different payload type fails only when showList reads it.
                        showList((List<ResumeItemEntity>) o);
                    }

                    protected void showList(List<ResumeItemEntity> list) {
                        // Page 1 means a refresh or a job change, so old rows are dropped before
                        // new ones are added.
                        if (mPage == 1) {
                            mAdapter.clear();
                        }
                        if (!ListUtils.isEmpty(list)) {
                            mAdapter.addAll(list);
                            // The second argument is true only when a full page came back; for
                            // example, 7 items gives false and 10 gives true.
                            loadMoreFinish(false, list.size() >= 10);
                        } else {
                            loadMoreFinish(false, false);
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(ResumeTabFrag.this.getContext(), message);
                        // A failed later page steps mPage back, so the next load-more asks for the
                        // same page again. For example, page 3 fails, mPage returns to 2, and the
                        // next onLoadMore requests 3. A failed page 1 only shows the toast.
                        if (mPage > 1) {
                            mPage--;
                            loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    protected void _onComplete() {
                        refreshComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the request's Disposable to the fragment's subscription tracking.
                        addSubscription(d);
                    }
                });
    }

    /**
     * Switches the job filter and restarts from page 1, so showList clears the previous job's
     * rows.
     */
    public void refreshData(long jobId) {
        mJobId = jobId;
        mPage = 1;
        getData();
    }

    @Override
    protected void onRefreshBegin() {
        mPage = 1;
        getData();
    }

    @Override
    protected void onLoadMore() {
        // The page is advanced before the request; _onError undoes this if the load fails.
        mPage++;
        getData();
    }
}

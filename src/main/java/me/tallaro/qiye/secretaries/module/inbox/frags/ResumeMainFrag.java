/*
 * Shows a screen of received resumes with two tabs (unread and read) in a pager, plus a drop-down
 * list of job postings that filters both tabs. The posting list is fetched once at start-up from
 * the enterprise repository, and a synthetic "all" entry is placed first. Choosing an entry marks
 * it as the only selected row, shows its job name on the filter label, closes the drop-down, and
 * asks both tab fragments to reload with that entry's id. The back and search actions first close
 * an open drop-down and only act when it was already closed.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeMainActivity;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeSearchActivity;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeJobItemCompt;

public class ResumeMainFrag extends BaseFragment<ResumeMainActivity> {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvResumeFilter)
    TextView tvResumeFilter;
    @BindView(R.id.layoutTop)
    AutoRelativeLayout layoutTop;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.popBottom)
    View popBottom;
    @BindView(R.id.layoutPopup)
    AutoLinearLayout layoutPopup;

    /**
     * Tab types handed to ResumeTabFrag.getInstance; unread is the first page and read the second.
     */
    public static final int TYPE_UNREAD = 0;
    public static final int TYPE_READ = 1;
    private static final int RCODE_SEARCH = 100;
    private FragmentAdapter mFragAdapter;
    private ResumeTabFrag mUnreadTab;
    private ResumeTabFrag mReadTab;
    private QuickRecyclerAdapter<RecruitListItemEntity> mPopAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_main;
    }

    /**
     * Tabs and the drop-down adapter are built before the fetch starts, so mPopAdapter exists when
     * the posting list arrives.
     */
    @Override
    protected void init(View root, Bundle state) {
        initTab();
        init();
        getPostList();
    }

    private void initTab() {
        mUnreadTab = ResumeTabFrag.getInstance(TYPE_UNREAD);
        mReadTab = ResumeTabFrag.getInstance(TYPE_READ);

        mFragAdapter = new FragmentAdapter(getChildFragmentManager());
        mFragAdapter.addFragment(mUnreadTab, getString(R.string.resume_unread));
        mFragAdapter.addFragment(mReadTab, getString(R.string.resume_read));

        viewPager.setAdapter(mFragAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The pager holds two pages, so a limit of 2 keeps both tab fragments alive and lets
        // selectFilter refresh both of them.
        viewPager.setOffscreenPageLimit(2);
    }

    private void init() {
        mPopAdapter = new QuickRecyclerAdapter<RecruitListItemEntity>(R.layout.compt_resume_job_item) {
            @Override
            protected void onBindView(View itemView, int position, final RecruitListItemEntity entity) {
                ResumeJobItemCompt compt = (ResumeJobItemCompt) itemView;
                // Only the row at position 0 (the "all" entry) gets false here; every later bound
                // row gets true, because a bound position is always below getItemCount.
                boolean needMoreDecoration = position > 0 && position < mPopAdapter.getItemCount();
                compt.setData(needMoreDecoration, entity);
                compt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFilter(entity);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mPopAdapter);
    }

    /**
     * Selection is matched by id, so exactly the rows sharing the chosen id are flagged. For
     * example, picking a posting with id 5 clears the flag on the "all" row (id 0), and both tabs
     * then reload with 5; picking "all" reloads them with 0.
     */
    private void selectFilter(final RecruitListItemEntity entity) {
        tvResumeFilter.setText(entity.getJobName());
        dismissedPop();

        for (int i = 0; i < mPopAdapter.getItemCount(); i++) {
            if (entity.getId() == mPopAdapter.getData().get(i).getId()) {
                mPopAdapter.getData().get(i).setSelect(true);
            } else {
                mPopAdapter.getData().get(i).setSelect(false);
            }
        }
        mPopAdapter.notifyDataSetChanged();

        // The null checks guard against a call before initTab has created the tabs.
        if (mUnreadTab != null) {
            mUnreadTab.refreshData(entity.getId());
        }
        if (mReadTab != null) {
            mReadTab.refreshData(entity.getId());
        }
    }

    /**
     * Toggles the drop-down, and the arrow on the filter label points up while it is open and down
     * while it is closed.
     */
    private void showDownPop() {
        if (layoutPopup.getVisibility() == View.VISIBLE) {
            layoutPopup.setVisibility(View.GONE);
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_down, 0);
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_up, 0);
        }
    }

    /**
     * The first back closes an open drop-down; only a back while it is closed finishes the host
     * activity.
     */
    public void backPressed() {
        if (!dismissedPop()) {
            getActivityCallback().finish();
        }
    }

    /**
     * Returns true only when it actually closed the drop-down, so callers can treat that click as
     * used up.
     */
    private boolean dismissedPop() {
        boolean isVisible = false;
        if (layoutPopup.getVisibility() == View.VISIBLE) {
            layoutPopup.setVisibility(View.GONE);
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_down, 0);
            isVisible = true;
        }
        return isVisible;
    }

    private void getPostList() {
        RepoProvider.getInstance().getEnterpriseRepo().recruitList()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        List<RecruitListItemEntity> datas = (List<RecruitListItemEntity>) o;
                        populatePopList(datas);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ResumeMainFrag.this.addSubscription(d);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(ResumeMainFrag.this.getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    // Replaces the whole list: it is cleared, the "all" entry with id 0 is added
                    // already selected, and the fetched postings follow in server order.
                    protected void populatePopList(List<RecruitListItemEntity> datas) {
                        mPopAdapter.clear();
                        RecruitListItemEntity entity = new RecruitListItemEntity();
                        entity.setId(0L).setJobName(ResumeMainFrag.this.getString(R.string.resume_all)).setSelect(true);
                        mPopAdapter.add(entity);
                        mPopAdapter.addAll(datas);
                    }
                });
    }

    /**
     * The right area, the top bar and the area below the drop-down only close it; the filter label
     * toggles it; search opens ResumeSearchActivity only if no drop-down had to be closed.
     */
    @OnClick({R.id.viewRight, R.id.imgSearch, R.id.imgBack, R.id.tvResumeFilter, R.id.layoutTop, R.id.popBottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                backPressed();
                break;
            case R.id.viewRight:
            case R.id.layoutTop:
            case R.id.popBottom:
                dismissedPop();
                break;
            case R.id.tvResumeFilter:
                showDownPop();
                break;
            case R.id.imgSearch:
                if (!dismissedPop()) {
                    startActivity(new Intent(getContext(), ResumeSearchActivity.class));
                }
                break;
        }
    }
}

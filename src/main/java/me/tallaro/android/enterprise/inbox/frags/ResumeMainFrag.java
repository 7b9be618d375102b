/*
 * Shows received resumes in two tabs, unread and read, each a ResumeTabFrag inside a ViewPager,
 * below a drop-down list of job postings that acts as a filter. The postings are fetched once
 * during init. A synthetic "all" entry with id 0 is placed first and marked selected. Picking a
 * posting updates the filter label, moves the selection mark, closes the drop-down and asks both
 * tabs to reload for that posting id. Back, search and taps outside the list all check the
 * drop-down's visibility: each first closes an open drop-down and acts only when it was already
 * closed.
 */
package me.tallaro.android.enterprise.inbox.frags;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inbox.acts.ResumeMainActivity;
import me.tallaro.android.enterprise.inbox.acts.ResumeSearchActivity;
import me.tallaro.android.enterprise.inbox.view.ResumeJobItemCompt;

public class ResumeMainFrag extends BaseFragment<ResumeMainActivity> {
    /**
     * 未阅简历
     */
    public static final int TYPE_UNREAD = 0;
    /**
     * 已阅简历
     */
    public static final int TYPE_READ = 1;

    private static final int RCODE_SEARCH = 100;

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
    @BindView(R.id.layoutPopup)
    AutoLinearLayout layoutPopup;
    @BindView(R.id.popBottom)
    View popBottom;
    private QuickRecyclerAdapter<RecruitListItemEntity> mPopAdapter;
    private FragmentAdapter mFragAdapter;
    /**
     * Both tabs are kept so that a filter change can reach each one directly. They are set in
     * initTab and are the same instances the pager adapter shows.
     */
    private ResumeTabFrag mReadTab;
    private ResumeTabFrag mUnreadTab;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_main;
    }

    @Override
    protected void init(View content, Bundle saveInstanceState) {
        // The tabs and the pop-up adapter must exist before getPostList runs, because its response
        // callback writes into mPopAdapter.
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
        // With only two pages, a limit of 2 keeps both tab fragments alive instead of letting the
        // pager destroy the one off screen.
        viewPager.setOffscreenPageLimit(2);
    }

    private void init() {
        mPopAdapter = new QuickRecyclerAdapter<RecruitListItemEntity>(R.layout.compt_resume_job_item) {
            @Override
            protected void onBindView(View parent, int position, final RecruitListItemEntity entity) {
                ResumeJobItemCompt compt = (ResumeJobItemCompt) parent;
                // The first flag is false only for position 0, the "all" row, because position is
                // always below getItemCount. With three rows, for example, positions 1 and 2 get
                // true.
                compt.setData(position > 0 && position < mPopAdapter.getItemCount(), entity);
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

    private void selectFilter(RecruitListItemEntity entity) {
        tvResumeFilter.setText(entity.getJobName());
        dismissedPop();
        // Rows whose id matches the chosen entity are marked selected and all others are cleared.
        // notifyDataSetChanged then redraws every row.
        for (int i = 0; i < mPopAdapter.getItemCount(); i++) {
            if (entity.getId() == mPopAdapter.getData().get(i).getId()) {
                mPopAdapter.getData().get(i).setSelect(true);
            } else {
                mPopAdapter.getData().get(i).setSelect(false);
            }
        }
        mPopAdapter.notifyDataSetChanged();
        // 根据筛选刷新tab
        if (mUnreadTab != null) mUnreadTab.refreshData(entity.getId());
        if (mReadTab != null) mReadTab.refreshData(entity.getId());
    }

    @OnClick({R.id.imgBack, R.id.viewRight, R.id.tvResumeFilter, R.id.layoutTop, R.id.popBottom, R.id.imgSearch})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {// 返回
            backPressed();
        } else if (id == R.id.tvResumeFilter) {// 显示简历筛选下拉框
            showDownPop();
        } else if (id == R.id.viewRight || id == R.id.layoutTop || id == R.id.popBottom) {// 点击其他区域隐藏下拉框
            dismissedPop();
        } else if (id == R.id.imgSearch) {// 搜索简历
            // While the drop-down is open, a tap on search only closes it. The search screen opens
            // only when nothing was closed.
            if (!dismissedPop()) {
                Intent intent = new Intent(getContext(), ResumeSearchActivity.class);
                startActivity(intent);
            }
        }
    }

    // 显示隐藏简历筛选下拉框
    private void showDownPop() {
        // Toggles the drop-down: an open one is hidden with the down arrow, and a hidden one is
        // shown with the up arrow. Two taps on the filter label return it to where it started.
        boolean isShow = false;
        if (layoutPopup.getVisibility() == View.VISIBLE) {
            layoutPopup.setVisibility(View.GONE);
            isShow = false;
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            isShow = true;
        }
        if (isShow) {
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_up, 0);
        } else {
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_down, 0);
        }
    }

    public void backPressed() {
        // Back first closes an open drop-down. It finishes the activity only when the drop-down
        // was already hidden.
        if (!dismissedPop()) getActivityCallback().finish();
    }

    // 隐藏下拉框
    private boolean dismissedPop() {
        // Returns true only when the drop-down was visible and has just been hidden, so callers
        // can treat the tap as used up.
        boolean dismiss = false;
        if (layoutPopup.getVisibility() == View.VISIBLE) {
            layoutPopup.setVisibility(View.GONE);
            tvResumeFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_inbox_resume_down, 0);
            dismiss = true;
        }
        return dismiss;
    }

    /*****************************************
     * 岗位列表
     *****************************************/
    private void getPostList() {
        // Loads the job postings for the filter list. The subscription is handed to
        // addSubscription in onSubscribe.
        AppRepository.getInstance()
                .getApi()
                .recruitList()
                .subscribe(new RxSubscribe<List<RecruitListItemEntity>>() {
                    @Override
                    protected void _onNext(List<RecruitListItemEntity> o) {
                        setRecruitList(o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void setRecruitList(List<RecruitListItemEntity> list) {
                        // Clearing first means a repeated load replaces the list instead of
                        // appending to it. The "all" entry is then row 0 and starts selected.
                        mPopAdapter.clear();
                        // 添加一条全部数据
                        RecruitListItemEntity entity = new RecruitListItemEntity();
                        entity.setId(0L)
                                .setJobName(getString(R.string.resume_all))
                                .setSelect(true);
                        mPopAdapter.add(entity);
                        mPopAdapter.addAll(list);
                    }

                    @Override
                    protected void _onError(String statusCode, String errorMsg) {
                        // On failure only a toast is shown, and the list is left as it was.
                        ToastUtils.showToast(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                    }
                });
    }
}

/*
 * Shows three summary pages in a tabbed ViewPager, each a TaskReportItemFrag told its period by a
 * type argument. It also closes the hosting activity when a LogoutEvent is posted on the default
 * EventBus. init builds the pages and then registers for events, and onDestroy unregisters.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskReportFrag extends BaseFragment {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private FragmentAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_report;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initData();
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(getFragment(0), "月汇总");
        adapter.addFragment(getFragment(1), "季汇总");
        adapter.addFragment(getFragment(2), "年汇总");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two other pages, so once created, all three stay loaded and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * type 0, 1 and 2 match the month, quarter and year tabs in the order they are added.
     */
    private TaskReportItemFrag getFragment(int type) {
        TaskReportItemFrag frag = new TaskReportItemFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        getActivity().finish();
    }
}

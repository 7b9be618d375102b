/*
 * Shows three report pages under tabs, each a TaskReportItemFrag that receives its period as a
 * type argument of 0, 1 or 2. init builds the pager, links the tabs and registers with the default
 * EventBus. onDestroy unregisters, and a LogoutEvent posted in between closes the host activity.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskReportFrag extends BaseFragment {
    @BindView(me.tallaro.android.enterprise.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(me.tallaro.android.enterprise.R.id.viewPager)
    ViewPager viewPager;

    private FragmentAdapter adapter;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_task_report;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {

        initData();

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData(){

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(getFragment(0), "月汇总");
        adapter.addFragment(getFragment(1), "季汇总");
        adapter.addFragment(getFragment(2), "年汇总");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
        // A limit of 3 covers both pages beside the current one, so none of the three is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    private TaskReportItemFrag getFragment(int type){

        TaskReportItemFrag fragment = new TaskReportItemFrag();

        Bundle bundle = new Bundle();

        // The item fragment gets its period under the key "type": 0, 1 or 2, in tab order.
        bundle.putInt("type" , type);

        fragment.setArguments(bundle);

        return fragment;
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

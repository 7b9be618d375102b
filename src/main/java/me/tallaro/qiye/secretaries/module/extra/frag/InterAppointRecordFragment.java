/*
 * Hosts the tabbed appointment-record screen. It places one InterAppointRecListFragment per filter
 * code (ALL, ACCEPT, STAY, INVALID, EVALUATE) inside a ViewPager linked to an XTabLayout, and puts
 * a search icon in the host activity's title bar.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.InterAppointRecordActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewOfferSearchActivity;

public class InterAppointRecordFragment extends BaseFragment<InterAppointRecordActivity> {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_inter_appoint_record;
    }

    @Override
    protected void init(View outView, Bundle savedInstanceState) {
        tabLayout = (XTabLayout) outView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) outView.findViewById(R.id.viewPager);

        //1.adapter初始化
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // Tab order follows the order of the addFragment calls. Each page gets its own filter
        // code, which it sends as the typeCode of its list requests.
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("ALL"), "全部");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("ACCEPT"), "已接受");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("STAY"), "待接受");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("INVALID"), "已失效");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("EVALUATE"), "已评价");
        viewPager.setAdapter(mAdapter);
        //2.tabLayout初始化
        tabLayout.setupWithViewPager(viewPager);
        //3.viewPager初始化
        viewPager.setCurrentItem(0);
        // A limit of 5 covers all four neighbours of any of the five pages. No list page is torn
        // down when swiping, so each keeps its loaded rows and its page counter.
        viewPager.setOffscreenPageLimit(5);
        // The title bar belongs to the host activity and is reached through getActivityCallback.
        // The search icon opens the search screen in interview mode through the type extra.
        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightIcon(R.mipmap.ic_search_blue);
        titleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                Intent intent = new Intent(getContext(), InterviewOfferSearchActivity.class);
                intent.putExtra("type", "type_interview");
                startActivity(intent);
            }
        });
    }
}

/*
 * Hosts the interview appointment screens as swipeable tabs, one list fragment for each status
 * filter code, linked to a TabLayout. Each tab is the same list class built with a different code,
 * so what a tab shows depends only on the code passed to newInstance. It also puts a search icon
 * in the host activity's title bar that opens the interview search screen.
 */
package me.tallaro.android.enterprise.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.InterAppointRecordActivity;
import me.tallaro.android.enterprise.acts.InterviewOfferSearchActivity;

public class InterAppointRecordFragment extends BaseFragment<InterAppointRecordActivity> {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_inter_appoint_record;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // Uses the child fragment manager because these tabs are nested inside this fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // Tab order follows insertion order; the titles are the visible labels and the codes are
        // what the server filters on.
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("ALL"), "全部");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("ACCEPT"), "已接受");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("STAY"), "待接受");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("INVALID"), "已失效");
        mAdapter.addFragment(InterAppointRecListFragment.newInstance("EVALUATE"), "已评价");
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With five tabs, a limit of 5 keeps every created tab alive, so switching tabs does not
        // reload lists, apart from the evaluated tab's reload on becoming visible.
        viewPager.setOffscreenPageLimit(5);

        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightIcon(R.mipmap.ic_search_blue);
        titleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                Intent intent = new Intent(getContext(), InterviewOfferSearchActivity.class);
                // Same type extra the list rows use when opening an evaluation, here telling the
                // search screen to look up interviews.
                intent.putExtra("type", "type_interview");
                startActivity(intent);
            }
        });
    }
}

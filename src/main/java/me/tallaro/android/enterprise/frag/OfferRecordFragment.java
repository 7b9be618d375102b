/*
 * Hosts five OfferRecListFragment pages, one per offer type code, in a ViewPager tied to a
 * TabLayout. It also puts a search icon in the host activity's title bar that opens the offer
 * search screen.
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
import me.tallaro.android.enterprise.acts.InterviewOfferSearchActivity;
import me.tallaro.android.enterprise.acts.OfferRecordActivity;

public class OfferRecordFragment extends BaseFragment<OfferRecordActivity> {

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

        mAdapter = new FragmentAdapter(getChildFragmentManager());
        // The order of addFragment calls sets the tab order, so index 0 selected below is the
        // "ALL" list; the second argument is the tab title.
        mAdapter.addFragment(OfferRecListFragment.newInstance("ALL"), "全部");
        mAdapter.addFragment(OfferRecListFragment.newInstance("ACCEPT"), "已接受");
        mAdapter.addFragment(OfferRecListFragment.newInstance("STAY"), "待接受");
        mAdapter.addFragment(OfferRecListFragment.newInstance("INVALID"), "已失效");
        mAdapter.addFragment(OfferRecListFragment.newInstance("EVALUATE"), "已评价");
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // A limit of 5 covers all four other pages, so switching tabs keeps every list alive
        // instead of recreating it and refetching.
        viewPager.setOffscreenPageLimit(5);

        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightIcon(R.mipmap.ic_search_blue);
        titleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                Intent searchIntent = new Intent(getContext(), InterviewOfferSearchActivity.class);
                // Sends the same "type_offer" value that the evaluation screen receives from the
                // list rows.
                searchIntent.putExtra("type", "type_offer");
                startActivity(searchIntent);
            }
        });
    }
}

/*
 * Builds the offer-records screen: five OfferRecListFragment pages, one per status code, in a
 * ViewPager linked to a tab strip. It also puts a search icon on the host activity's title bar
 * that opens the offer search screen.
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
import me.tallaro.qiye.secretaries.module.extra.acts.InterviewOfferSearchActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferRecordActivity;

public class OfferRecordFragment extends BaseFragment<OfferRecordActivity> {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_inter_appoint_record;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        tabLayout = (XTabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // Child fragment manager, because the pages are nested inside this fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        //全部：ALL，已接受：ACCEPT，待接受:STAY,已失效:INVALID,已评价:EVALUATE
        mAdapter.addFragment(OfferRecListFragment.newInstance("ALL"), "全部");
        mAdapter.addFragment(OfferRecListFragment.newInstance("ACCEPT"), "已接受");
        mAdapter.addFragment(OfferRecListFragment.newInstance("STAY"), "待接受");
        mAdapter.addFragment(OfferRecListFragment.newInstance("INVALID"), "已失效");
        mAdapter.addFragment(OfferRecListFragment.newInstance("EVALUATE"), "已评价");
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With five tabs, a limit of 5 keeps every other page alive, so none is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(5);
        // The title bar belongs to the hosting OfferRecordActivity, reached through the activity
        // callback.
        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightIcon(R.mipmap.ic_search_blue);
        titleBar.setOnRightIconListener(new CmTitleBar.OnRightIconClickListener() {
            @Override
            public void onRightIconClick() {
                Intent intent = new Intent(getContext(), InterviewOfferSearchActivity.class);
                // Passes the same type value that the list pages send to EvaluationActivity, so
                // the search screen treats the query as offers.
                intent.putExtra("type", "type_offer");
                startActivity(intent);
            }
        });
    }
}

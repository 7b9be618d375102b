/*
 * Shows the get-record page as three tabs, all, copy and uncopy, each a RecmdGetRecordTabFrag
 * built with its type constant. The pages sit in a ViewPager, and the tab layout is tied to it so
 * that tab titles and selection follow the pager.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.get.acts.RecmdGetRecordActivity;

/**
 * 索取记录页面
 */

public class RecmdGetRecordFrag extends BaseFragment<RecmdGetRecordActivity> {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;



    @Override
    public int getLayoutRes() {
        return R.layout.frag_recmd_get_record;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initTab();
    }

    private void initTab() {
        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        // The order of the calls fixes each tab's position. The type passed to getInstance must
        // match its title.
        adapter.addFragment(RecmdGetRecordTabFrag.getInstance(RecmdGetRecordTabFrag.TYPE_ALL),getString(R.string.recmd_get_record_all));
        adapter.addFragment(RecmdGetRecordTabFrag.getInstance(RecmdGetRecordTabFrag.TYPE_COPY),getString(R.string.recmd_get_record_copy));
        adapter.addFragment(RecmdGetRecordTabFrag.getInstance(RecmdGetRecordTabFrag.TYPE_UNCOPY),getString(R.string.recmd_get_record_uncopy));
        viewPager.setAdapter(adapter);
        // Takes the tab titles from the strings passed to addFragment above.
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
    }
}

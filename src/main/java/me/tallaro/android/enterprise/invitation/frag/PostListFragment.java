/*
 * Hosts two pages of InnerPostListFragment, one for online and one for offline posts, in a
 * ViewPager linked to a TabLayout. It also opens JobSearchActivity from the search button. Because
 * isNeedEventBus returns true, it receives JobUpdateEvent and switches to the page matching the
 * event's type.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.act.JobSearchActivity;
import me.tallaro.android.enterprise.invitation.event.JobUpdateEvent;

import org.greenrobot.eventbus.Subscribe;

public class PostListFragment extends BaseFragment {

    public static final String TYPE = "type";

    /**
     * Passed to InnerPostListFragment.getInstance to choose which list each page shows.
     */
    public static final String TYPE_ONLINE = "type_online";
    public static final String TYPE_OFFLINE = "type_offline";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(me.tallaro.android.enterprise.R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_post_list;
    }

    @Override
    protected void init(View convertView, Bundle state) {

        // The child fragment manager keeps the page fragments nested under this fragment.
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager());
        // Insertion order fixes the page indices: 0 is online and 1 is offline, which onSubscribe
        // relies on.
        mAdapter.addFragment(InnerPostListFragment.getInstance(TYPE_ONLINE), "在线职位");
        mAdapter.addFragment(InnerPostListFragment.getInstance(TYPE_OFFLINE), "下线职位");
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(mAdapter);
        // The tabs take their titles from the adapter's page titles added above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.tv_search)
    public void search() {
        startActivity(new Intent(getContext(), JobSearchActivity.class));
    }

    @Subscribe
    public void onSubscribe(JobUpdateEvent jobUpdateEvent) {

        // A null event is ignored.
        if (jobUpdateEvent == null) {
            return;
        }

        // Type 0 selects the online page, types 1 to 5 select the offline page, and any other
        // value leaves the current page unchanged.
        switch (jobUpdateEvent.getType()) {
            case 0: //跳转至在线
                viewPager.setCurrentItem(0);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: //跳转至下线
                viewPager.setCurrentItem(1);
                break;
        }

    }
}

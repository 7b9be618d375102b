/*
 * Shows job posts in two tabs, online and offline, each an InnerPostListFragment, and opens the
 * search screen from the search text. init fills a FragmentAdapter, sets it on the ViewPager and
 * links the tab layout to that pager, so the tab titles come from the adapter. isNeedEventBus
 * returns true to the base fragment, and onSubscribe is the @Subscribe handler for RefreshEvent
 * that chooses a tab.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.act.JobSearchActivity;
import me.tallaro.qiye.secretaries.module.invitation.event.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

public class PostListFragment extends BaseFragment {
    public static final String TYPE = "type";
    public static final String TYPE_ONLINE = "type_online";
    public static final String TYPE_OFFLINE = "type_offline";

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override protected boolean isNeedEventBus() {
        return true;
    }

    @Override public int getLayoutRes() {
        return R.layout.frag_post_list;
    }

    @Override protected void init(View view, Bundle savedInstanceState) {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        adapter.addFragment(InnerPostListFragment.getInstance(TYPE_ONLINE), "在线职位");
        adapter.addFragment(InnerPostListFragment.getInstance(TYPE_OFFLINE), "下线职位");
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe
    public void onSubscribe(RefreshEvent event) {
        if (event != null) {
            // A value of 0 selects the online tab at index 0. Values 1 through 5 select the
            // offline tab; for example, 3 moves to index 1. Any other value, or a null event,
            // changes nothing.
            switch (event.getValue()) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.tv_search) public void search() {
        //跳转到搜索页面
        Intent intent = new Intent(getContext(), JobSearchActivity.class);
        startActivity(intent);
    }

}

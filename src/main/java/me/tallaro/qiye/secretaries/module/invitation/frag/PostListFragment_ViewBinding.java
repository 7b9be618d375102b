/*
 * Binds PostListFragment's pager and tab layout fields to the views with ids viewpager and
 * tab_layout, and routes clicks on tv_search to search(). A missing view or a wrong type makes the
 * required lookup fail in the constructor.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.qiye.secretaries.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  private View viewSearch;

  @UiThread
  public PostListFragment_ViewBinding(final PostListFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a quick double
    // tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // The click listener is removed and the view reference dropped, so the bound view no longer
    // calls into the fragment. A second unbind throws because target is already null.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

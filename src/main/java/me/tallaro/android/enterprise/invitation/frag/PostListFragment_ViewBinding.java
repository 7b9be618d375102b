/*
 * Binds PostListFragment's ViewPager and TabLayout from the layout and makes a click on tv_search
 * call target.search(). DebouncingOnClickListener comes from Butterknife and drops repeat clicks
 * that arrive in quick succession. unbind nulls the fields and removes the click listener, and it
 * may run only once.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class PostListFragment_ViewBinding implements Unbinder {
    private PostListFragment target;

    /**
     * Kept so unbind can remove the click listener from the search view.
     */
    private View searchView;

    @UiThread
    public PostListFragment_ViewBinding(final PostListFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PostListFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        // Removing the listener drops the view's reference to this binding and its target.
        searchView.setOnClickListener(null);
        searchView = null;

    }
}

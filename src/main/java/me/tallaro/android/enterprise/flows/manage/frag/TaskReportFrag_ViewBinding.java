/*
 * Attaches the tab layout and view pager from the source view to a TaskReportFrag's fields and
 * clears them on unbind. unbind may run only once per instance.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskReportFrag_ViewBinding implements Unbinder {
  private TaskReportFrag target;

  @UiThread
  public TaskReportFrag_ViewBinding(TaskReportFrag target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view is not of the stated class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReportFrag target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

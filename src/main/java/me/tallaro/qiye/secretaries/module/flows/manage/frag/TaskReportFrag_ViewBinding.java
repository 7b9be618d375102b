/*
 * Binds the tab bar and pager of TaskReportFrag's layout into its fields. Both lookups are
 * required and throw IllegalStateException if the view is missing or of another type. unbind()
 * clears them once, and a second call throws because target is already null.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.qiye.secretaries.R;

public class TaskReportFrag_ViewBinding implements Unbinder {
  private TaskReportFrag target;

  @UiThread
  public TaskReportFrag_ViewBinding(TaskReportFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReportFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the old view hierarchy.
    target.tabLayout = null;
    target.viewPager = null;
  }
}

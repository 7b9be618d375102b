/*
 * Looks up the tab layout and view pager of a RecmdGetRecordFrag by id, failing if either is
 * absent or of another type, and clears both fields again in unbind.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.qiye.secretaries.R;

public class RecmdGetRecordFrag_ViewBinding implements Unbinder {
  private RecmdGetRecordFrag target;

  @UiThread
  public RecmdGetRecordFrag_ViewBinding(RecmdGetRecordFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdGetRecordFrag target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

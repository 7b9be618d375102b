/*
 * Binds TaskExectorListFrag's tab layout and view pager from the inflated view, and nulls those
 * fields on unbind, as ButterKnife's Unbinder expects.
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

public class TaskExectorListFrag_ViewBinding implements Unbinder {
  private TaskExectorListFrag target;

  @UiThread
  public TaskExectorListFrag_ViewBinding(TaskExectorListFrag target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, and names the field in the message.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskExectorListFrag target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpContainer = null;
  }
}

/*
 * Binds the two view fields of TaskExectorListFrag and later clears them. The constructor looks up
 * tl_title as a TabLayout and vp_container as a ViewPager inside the given root view, and fails
 * through Utils if either is missing or of another type. unbind sets both fields back to null.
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

public class TaskExectorListFrag_ViewBinding implements Unbinder {
  private TaskExectorListFrag target;

  @UiThread
  public TaskExectorListFrag_ViewBinding(TaskExectorListFrag target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskExectorListFrag target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.vpContainer = null;
  }
}

/*
 * Binds the four TaskCalendarCompt views by id from a source view and clears them again on unbind.
 * Each lookup is required, so a missing id or wrong type fails construction.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskCalendarCompt_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can find the fields to clear; it is null after unbind.
   */
  private TaskCalendarCompt target;

  @UiThread
  public TaskCalendarCompt_ViewBinding(TaskCalendarCompt target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDot = Utils.findRequiredView(source, R.id.tv_dot, "field 'tvDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCalendarCompt target = this.target;
    // A second unbind throws, because target is cleared below before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvDot = null;
  }
}

/*
 * Assigns TaskCalendarCompt's content, time, state, dot and connector-line fields from the
 * children with matching ids, and nulls them on unbind. Every lookup is required, so a missing id,
 * or a non-TextView under a text id, makes the constructor fail.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskCalendarCompt_ViewBinding implements Unbinder {
  private TaskCalendarCompt target;

  @UiThread
  public TaskCalendarCompt_ViewBinding(TaskCalendarCompt target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The dot and the line are bound as plain View, so any view type is accepted under these ids.
    target.tvDot = Utils.findRequiredView(source, R.id.tv_dot, "field 'tvDot'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCalendarCompt target = this.target;
    // Unbind works once; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvDot = null;
    target.viewLine = null;
  }
}

/*
 * Connects a TaskManageCompt's annotated view fields to the views of its inflated row, and later
 * disconnects them. The constructor looks up each child by id in the source view and assigns it to
 * the target's field. unbind clears those fields and the stored target, and may be called only
 * once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class TaskManageCompt_ViewBinding implements Unbinder {
  private TaskManageCompt target;

  @UiThread
  public TaskManageCompt_ViewBinding(TaskManageCompt target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field. A layout change therefore fails here instead of later in setData.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDelayApply = Utils.findRequiredViewAsType(source, R.id.tv_delay_apply, "field 'tvDelayApply'", TextView.class);
    // The dot is used only as a plain View, so no type check is needed.
    target.tvDot = Utils.findRequiredView(source, R.id.tv_dot, "field 'tvDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageCompt target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvEndTime = null;
    target.autoFixText = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvDelayApply = null;
    target.tvDot = null;
  }
}

/*
 * Assigns the ten bound child views of a TaskHandlerDelayCompt from source by id and expected
 * type, and clears them again on unbind.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class TaskHandlerDelayCompt_ViewBinding implements Unbinder {
  private TaskHandlerDelayCompt target;

  /**
   * Every lookup is required: a missing id or a different view class throws and names the field.
   * Renaming an id in the layout therefore needs the matching change in the component.
   */
  @UiThread
  public TaskHandlerDelayCompt_ViewBinding(TaskHandlerDelayCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDelaying = Utils.findRequiredViewAsType(source, R.id.tvDelaying, "field 'tvDelaying'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);
    target.tvFromTask = Utils.findRequiredViewAsType(source, R.id.tvFromTask, "field 'tvFromTask'", TextView.class);
    // The status view must be an ImageView, since setData sets its drawable for the OK and NOT
    // results.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHandlerDelayCompt target = this.target;
    // The first unbind drops target; calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the component's fields are null, so setData must not be called on an unbound
    // component.
    target.autoFixText = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvDelaying = null;
    target.tvReason = null;
    target.tvDelayTime = null;
    target.tvFromTask = null;
    target.imgStatus = null;
    target.tvRefuse = null;
    target.tvAccept = null;
  }
}

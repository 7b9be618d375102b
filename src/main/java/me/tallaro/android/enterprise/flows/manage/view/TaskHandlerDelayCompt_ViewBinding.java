/*
 * Connects a TaskHandlerDelayCompt to the views of its inflated layout. The constructor looks up
 * each of the component's ten annotated fields by id and assigns it, and unbind clears them all
 * again. ButterKnife.bind(this) in the component finds this class by its name.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class TaskHandlerDelayCompt_ViewBinding implements Unbinder {
  /**
   * The bound component; it becomes null once unbind has run.
   */
  private TaskHandlerDelayCompt target;

  @UiThread
  public TaskHandlerDelayCompt_ViewBinding(TaskHandlerDelayCompt target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view has another type. A layout change therefore fails at bind time instead of
    // causing a later NullPointerException.
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDelaying = Utils.findRequiredViewAsType(source, R.id.tvDelaying, "field 'tvDelaying'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tvDelayTime, "field 'tvDelayTime'", TextView.class);
    target.tvFromTask = Utils.findRequiredViewAsType(source, R.id.tvFromTask, "field 'tvFromTask'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHandlerDelayCompt target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the component object lives
    // on. The component's methods that touch these fields must not run after this.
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

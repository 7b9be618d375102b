/*
 * Attaches a TaskManageCompt to its inflated views by id and detaches them in unbind. The
 * component's ButterKnife.bind call reaches this class through its class name.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class TaskManageCompt_ViewBinding implements Unbinder {
  /**
   * The bound component; it becomes null once unbind has run, which guards against unbinding
   * twice.
   */
  private TaskManageCompt target;

  @UiThread
  public TaskManageCompt_ViewBinding(TaskManageCompt target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view is not of the
    // declared class.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDelayApply = Utils.findRequiredViewAsType(source, R.id.tv_delay_apply, "field 'tvDelayApply'", TextView.class);
    // tvDot is declared as a plain View, so it is looked up without a type check.
    target.tvDot = Utils.findRequiredView(source, R.id.tv_dot, "field 'tvDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageCompt target = this.target;
    // A second unbind throws because target was already cleared on the first.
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

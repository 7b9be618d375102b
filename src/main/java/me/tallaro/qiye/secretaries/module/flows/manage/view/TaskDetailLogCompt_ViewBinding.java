/*
 * Binds the single text view of TaskDetailLogCompt by id and clears it again on unbind.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskDetailLogCompt_ViewBinding implements Unbinder {
  private TaskDetailLogCompt target;

  @UiThread
  public TaskDetailLogCompt_ViewBinding(TaskDetailLogCompt target, View source) {
    this.target = target;

    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailLogCompt target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLog = null;
  }
}

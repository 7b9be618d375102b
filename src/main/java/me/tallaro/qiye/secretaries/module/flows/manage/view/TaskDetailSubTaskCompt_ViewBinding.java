/*
 * Assigns the divider, title and RecyclerView fields of a TaskDetailSubTaskCompt from source by
 * id, and nulls them again on unbind.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskDetailSubTaskCompt_ViewBinding implements Unbinder {
  private TaskDetailSubTaskCompt target;

  /**
   * Throws if any required id is missing from source.
   */
  @UiThread
  public TaskDetailSubTaskCompt_ViewBinding(TaskDetailSubTaskCompt target, View source) {
    this.target = target;

    // divider is a plain View, so it is looked up without the type check used for the other two.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvSubTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTaskTitle, "field 'tvSubTaskTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailSubTaskCompt target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.tvSubTaskTitle = null;
    target.recyclerView = null;
  }
}

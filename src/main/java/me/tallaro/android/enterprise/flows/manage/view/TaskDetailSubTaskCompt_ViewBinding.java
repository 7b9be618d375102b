/*
 * Binds and clears TaskDetailSubTaskCompt's divider, title and list views.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskDetailSubTaskCompt_ViewBinding implements Unbinder {
  private TaskDetailSubTaskCompt target;

  @UiThread
  public TaskDetailSubTaskCompt_ViewBinding(TaskDetailSubTaskCompt target, View source) {
    this.target = target;

    // divider is looked up as a plain View, so any view type under that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvSubTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTaskTitle, "field 'tvSubTaskTitle'", TextView.class);
    // Throws if the id is missing or the view is not a RecyclerView, before the component's init
    // uses it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailSubTaskCompt target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three fields are set to null so the component no longer holds its child views.
    target.divider = null;
    target.tvSubTaskTitle = null;
    target.recyclerView = null;
  }
}

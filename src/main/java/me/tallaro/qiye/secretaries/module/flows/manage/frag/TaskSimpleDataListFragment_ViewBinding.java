/*
 * Looks up the fragment's recyclerView in the given root by R.id.recycler_view and assigns it,
 * throwing if the view is missing or is not a RecyclerView. unbind clears that field again.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskSimpleDataListFragment_ViewBinding implements Unbinder {
  private TaskSimpleDataListFragment target;

  @UiThread
  public TaskSimpleDataListFragment_ViewBinding(TaskSimpleDataListFragment target, View source) {
    this.target = target;

    // The description string names the field in the error thrown for a missing or mistyped view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSimpleDataListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

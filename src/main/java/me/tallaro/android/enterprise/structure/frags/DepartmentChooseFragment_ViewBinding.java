/*
 * Looks up DepartmentChooseFragment's RecyclerView by id, stores it in the field, and sets it back
 * to null on unbind.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class DepartmentChooseFragment_ViewBinding implements Unbinder {
  private DepartmentChooseFragment target;

  @UiThread
  public DepartmentChooseFragment_ViewBinding(DepartmentChooseFragment target, View source) {
    this.target = target;

    // Throws if source has no R.id.recycler_view or that view is not a RecyclerView, so the
    // fragment's layout must provide it.
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'departmentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentChooseFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentView = null;
  }
}

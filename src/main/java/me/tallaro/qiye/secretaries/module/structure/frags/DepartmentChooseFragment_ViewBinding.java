/*
 * Binds DepartmentChooseFragment's RecyclerView field to the view with id recycler_view, failing
 * with the field name if it is missing or not a RecyclerView. unbind nulls the field and the
 * target, and calling it again throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class DepartmentChooseFragment_ViewBinding implements Unbinder {
  private DepartmentChooseFragment target;

  @UiThread
  public DepartmentChooseFragment_ViewBinding(DepartmentChooseFragment target, View source) {
    this.target = target;

    target.departmentView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'departmentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentView = null;
  }
}

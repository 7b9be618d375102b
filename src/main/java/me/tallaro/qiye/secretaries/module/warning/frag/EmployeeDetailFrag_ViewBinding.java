/*
 * Butter Knife binding for EmployeeDetailFrag: the constructor sets the fragment's recyclerView
 * from the source view by id, and unbind clears that field.
 */
package me.tallaro.qiye.secretaries.module.warning.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class EmployeeDetailFrag_ViewBinding implements Unbinder {
  private EmployeeDetailFrag target;

  @UiThread
  public EmployeeDetailFrag_ViewBinding(EmployeeDetailFrag target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailFrag target = this.target;
    // The target is nulled before its field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

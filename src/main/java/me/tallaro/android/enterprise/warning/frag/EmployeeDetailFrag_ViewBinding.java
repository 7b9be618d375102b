/*
 * Connects EmployeeDetailFrag's recyclerView field to the recycler_view view inside the given
 * source, and unbind clears it again. A second unbind throws IllegalStateException because target
 * is already null.
 */
package me.tallaro.android.enterprise.warning.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class EmployeeDetailFrag_ViewBinding implements Unbinder {
  private EmployeeDetailFrag target;

  @UiThread
  public EmployeeDetailFrag_ViewBinding(EmployeeDetailFrag target, View source) {
    this.target = target;

    // Fails if source has no recycler_view child or it is not a RecyclerView; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Connects RecmdGetAllFrag's recyclerView field to the view with id R.id.recyclerView in the given
 * root, and clears that field again on unbind. Calling unbind twice throws IllegalStateException,
 * because the first call nulls the target.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class RecmdGetAllFrag_ViewBinding implements Unbinder {
  private RecmdGetAllFrag target;

  @UiThread
  public RecmdGetAllFrag_ViewBinding(RecmdGetAllFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdGetAllFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so a second unbind call fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
  }
}

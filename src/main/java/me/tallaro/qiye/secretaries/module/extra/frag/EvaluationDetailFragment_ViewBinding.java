/*
 * Connects EvaluationDetailFragment's recyclerView field to the R.id.recycler_view view through
 * ButterKnife's Unbinder contract, and clears it on unbind.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class EvaluationDetailFragment_ViewBinding implements Unbinder {
  private EvaluationDetailFragment target;

  @UiThread
  public EvaluationDetailFragment_ViewBinding(EvaluationDetailFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationDetailFragment target = this.target;
    // Because target is cleared on the first call, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

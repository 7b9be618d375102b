/*
 * Binds the single label TextView of an EvaluateLabelCompt from a source view and nulls it on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class EvaluateLabelCompt_ViewBinding implements Unbinder {
  private EvaluateLabelCompt target;

  @UiThread
  public EvaluateLabelCompt_ViewBinding(EvaluateLabelCompt target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateLabelCompt target = this.target;
    // The target reference is the only state; once it is cleared, the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}

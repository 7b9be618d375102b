/*
 * Connects an EvaluateLabelCompt's tvLabel to the TextView with that id under a source view, and
 * clears it again on unbind.
 */
package me.tallaro.android.enterprise.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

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
    // The target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}

/*
 * Finds tvLabel in the header row's inflated layout, failing with IllegalStateException when it is
 * absent or not a TextView, and stores it in the row; unbind clears it and rejects a second call.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class AllRecmdHeaderCompt_ViewBinding implements Unbinder {
  private AllRecmdHeaderCompt target;

  @UiThread
  public AllRecmdHeaderCompt_ViewBinding(AllRecmdHeaderCompt target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecmdHeaderCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}

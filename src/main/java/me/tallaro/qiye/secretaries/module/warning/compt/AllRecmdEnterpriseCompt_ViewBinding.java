/*
 * Looks up the enterprise row's tvEnterpriseName text view and divider view in the given source
 * and stores them in the row's fields; unbind nulls both and throws IllegalStateException if
 * called again. A missing id or a tvEnterpriseName that is not a TextView makes construction
 * throw.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class AllRecmdEnterpriseCompt_ViewBinding implements Unbinder {
  private AllRecmdEnterpriseCompt target;

  @UiThread
  public AllRecmdEnterpriseCompt_ViewBinding(AllRecmdEnterpriseCompt target, View source) {
    this.target = target;

    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecmdEnterpriseCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterpriseName = null;
    target.divider = null;
  }
}

/*
 * Finds the person row's name, relationship and company text views and its divider in the given
 * source and stores them in the row's fields, throwing IllegalStateException if any id is missing
 * or a text view has another type. unbind nulls all four and throws if called a second time, since
 * target is cleared on the first call.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class AllRecmdPersonCompt_ViewBinding implements Unbinder {
  private AllRecmdPersonCompt target;

  @UiThread
  public AllRecmdPersonCompt_ViewBinding(AllRecmdPersonCompt target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRelationShip = Utils.findRequiredViewAsType(source, R.id.tvRelationShip, "field 'tvRelationShip'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecmdPersonCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRelationShip = null;
    target.tvCompany = null;
    target.divider = null;
  }
}

/*
 * Assigns StaffItemCompt's select icon, logo and name fields from the source view by id, throwing
 * if any is missing or of the wrong class. unbind sets them back to null.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class StaffItemCompt_ViewBinding implements Unbinder {
  private StaffItemCompt target;

  @UiThread
  public StaffItemCompt_ViewBinding(StaffItemCompt target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // The logo is checked against AutoFitTextView, so a plain TextView with this id would fail the
    // lookup.
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffItemCompt target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvLogo = null;
    target.tvName = null;
  }
}

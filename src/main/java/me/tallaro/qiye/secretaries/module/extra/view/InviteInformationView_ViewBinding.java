/*
 * Binds the three input rows of an InviteInformationView to their layout ids when constructed, and
 * clears them again on unbind.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.R;

public class InviteInformationView_ViewBinding implements Unbinder {
  private InviteInformationView target;

  @UiThread
  public InviteInformationView_ViewBinding(InviteInformationView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not an
    // InputLayoutRatingCompt, so a layout missing a row fails at bind time.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", InputLayoutRatingCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInformationView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputEmail = null;
  }
}

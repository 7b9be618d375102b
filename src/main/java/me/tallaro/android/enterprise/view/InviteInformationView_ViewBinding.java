/*
 * Wires InviteInformationView's three input fields to their views by id, and clears them again on
 * unbind.
 */
package me.tallaro.android.enterprise.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.enterprise.R;

public class InviteInformationView_ViewBinding implements Unbinder {
  private InviteInformationView target;

  @UiThread
  public InviteInformationView_ViewBinding(InviteInformationView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // an InputLayoutRatingCompt.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", InputLayoutRatingCompt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInformationView target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputEmail = null;
  }
}

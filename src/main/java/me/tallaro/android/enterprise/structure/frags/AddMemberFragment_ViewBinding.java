/*
 * Connects AddMemberFragment's fields to the views under a given root view and wires the submit
 * button to next(). The constructor looks up each required view by id and assigns it to the
 * fragment. unbind clears those fields, detaches the click listener and drops the fragment
 * reference, and throws if called a second time.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  private AddMemberFragment target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131756006;

  @UiThread
  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the view is missing or has the
    // wrong type, instead of leaving the field null.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputTime = Utils.findRequiredViewAsType(source, R.id.input_time, "field 'inputTime'", InputLayoutRatingCompt.class);
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputPosition = Utils.findRequiredViewAsType(source, R.id.input_position, "field 'inputPosition'", InputLayoutRatingCompt.class);
    // The button is looked up once and used for both the btnSubmit field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'next'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131756006 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", AutoFitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputTime = null;
    target.inputDepartment = null;
    target.inputPosition = null;
    target.btnSubmit = null;
    target.tvLogo = null;

    // Removing the listener lets the button drop its reference to the fragment.
    view2131756006.setOnClickListener(null);
    view2131756006 = null;
  }
}

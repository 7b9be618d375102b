/*
 * Connects AddMemberFragment's annotated fields and its submit handler to views in an inflated
 * layout, and undoes that in unbind. The constructor looks up each id in the source view and casts
 * it to the field's type. unbind clears the same fields and the listener, and may run only once
 * per instance.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  private AddMemberFragment target;

  private View submitView;

  @UiThread
  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or of
    // another type, so a layout change shows up at bind time.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputTime = Utils.findRequiredViewAsType(source, R.id.input_time, "field 'inputTime'", InputLayoutRatingCompt.class);
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputPosition = Utils.findRequiredViewAsType(source, R.id.input_position, "field 'inputPosition'", InputLayoutRatingCompt.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'next'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The button is kept so unbind can remove its listener.
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap does not reach next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", AutoFitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputTime = null;
    target.inputDepartment = null;
    target.inputPosition = null;
    target.btnSubmit = null;
    target.tvLogo = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

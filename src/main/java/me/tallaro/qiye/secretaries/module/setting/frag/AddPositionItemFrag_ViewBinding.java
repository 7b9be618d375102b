/*
 * Connects AddPositionItemFrag to its layout. The constructor assigns the department field, the
 * position field and the submit button by id, and routes submit clicks to submit. unbind clears
 * those fields and the listener, and it may run only once. The department field's click handling
 * is set by the fragment itself in init.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.R;

public class AddPositionItemFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws instead of clearing twice.
   */
  private AddPositionItemFrag target;

  private View viewBtnSubmit;

  @UiThread
  public AddPositionItemFrag_ViewBinding(final AddPositionItemFrag target, View source) {
    this.target = target;

    View view;
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputPosition = Utils.findRequiredViewAsType(source, R.id.input_position, "field 'inputPosition'", InputLayoutRatingCompt.class);
    // The lookup fails with a message naming the field and the method if the layout has no
    // btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops rapid repeat clicks before they reach submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPositionItemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDepartment = null;
    target.inputPosition = null;
    target.btnSubmit = null;

    // Removing the listener drops its reference to the fragment.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Binds an AddPositionItemFrag to its layout. It finds the department and position inputs and the
 * submit button, stores them on the fragment, and attaches a debounced listener that calls submit.
 * unbind clears those fields and the listener, and allows only one call.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.enterprise.R;

public class AddPositionItemFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here makes any later unbind call throw.
   */
  private AddPositionItemFrag target;

  /**
   * Only the submit button gets a listener, so it is the only view kept for detaching.
   */
  private View viewBtnSubmit;

  @UiThread
  public AddPositionItemFrag_ViewBinding(final AddPositionItemFrag target, View source) {
    this.target = target;

    View view;
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputPosition = Utils.findRequiredViewAsType(source, R.id.input_position, "field 'inputPosition'", InputLayoutRatingCompt.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debounced so quick double taps do not call submit twice in a row.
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

    // The listener captures target, so it is removed when the binding is released.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

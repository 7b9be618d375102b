/*
 * Connects AddContactItemFrag to its layout. The constructor resolves the three inputs, the
 * default check and the submit button by id into the fragment's fields. It routes clicks on the
 * last two to setChecked and submit through debouncing listeners. unbind releases all of it once.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.R;

public class AddContactItemFrag_ViewBinding implements Unbinder {
  private AddContactItemFrag target;

  /**
   * Only the two clickable views are kept, so unbind can detach their listeners; the inputs need
   * no such reference.
   */
  private View ctvIsDefaultView;

  private View btnSubmitView;

  @UiThread
  public AddContactItemFrag_ViewBinding(final AddContactItemFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", InputLayoutRatingCompt.class);
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setChecked'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    ctvIsDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    AddContactItemFrag target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputEmail = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // Detaching the listeners keeps clicks after unbind from reaching a fragment whose fields are
    // now null.
    ctvIsDefaultView.setOnClickListener(null);
    ctvIsDefaultView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

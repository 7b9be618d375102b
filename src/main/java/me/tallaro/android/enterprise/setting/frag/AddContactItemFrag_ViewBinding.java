/*
 * Binds an AddContactItemFrag to its inflated layout. The constructor finds the name, phone and
 * email inputs, the default toggle and the submit button by id, and stores each one on the
 * fragment. It then attaches debounced click listeners that call the fragment's setChecked and
 * submit. unbind undoes all of this exactly once: it nulls the fragment fields and detaches both
 * listeners. A second call throws.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.enterprise.R;

public class AddContactItemFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null value is what marks the binding as already cleared.
   */
  private AddContactItemFrag target;

  /**
   * Kept here because unbind nulls target.ctvIsDefault before it detaches this view's listener.
   */
  private View viewCtvIsDefault;

  private View viewBtnSubmit;

  @UiThread
  public AddContactItemFrag_ViewBinding(final AddContactItemFrag target, View source) {
    this.target = target;

    View view;
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", InputLayoutRatingCompt.class);
    // The description string names both the field and the click method, so a missing id produces
    // an error message that points at both.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setChecked'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    viewCtvIsDefault = view;
    // The debounced listener keeps rapid repeated taps from toggling the default flag several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    // This guard makes unbind single-use. Calling it again after the target is cleared throws
    // rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputPhone = null;
    target.inputEmail = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so they are detached here along with the stored
    // views.
    viewCtvIsDefault.setOnClickListener(null);
    viewCtvIsDefault = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

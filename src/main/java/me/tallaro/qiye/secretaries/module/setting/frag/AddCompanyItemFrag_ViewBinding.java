/*
 * Connects AddCompanyItemFrag to its layout. The constructor looks up each required view by id and
 * casts it into the fragment's fields. It wires the area, default-flag and submit views to
 * selectArea, setChecked and submit through debouncing click listeners. unbind reverses this once,
 * clearing the fields and the listeners.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.qiye.secretaries.R;

public class AddCompanyItemFrag_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the bindings were already released.
   */
  private AddCompanyItemFrag target;

  /**
   * Views are kept only so unbind can remove their click listeners; the detail field has no click
   * handler and so has no entry here.
   */
  private View tvAreaView;

  private View ctvIsDefaultView;

  private View btnSubmitView;

  @UiThread
  public AddCompanyItemFrag_ViewBinding(final AddCompanyItemFrag target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field and method names in its message when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'selectArea'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectArea();
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'tvDetail'", EmojiHiddenView.class);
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
    AddCompanyItemFrag target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvDetail = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // Removing the listeners stops later clicks from calling into the fragment after its fields
    // are cleared.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ctvIsDefaultView.setOnClickListener(null);
    ctvIsDefaultView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

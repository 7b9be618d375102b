/*
 * Butter Knife binding for the company address form. It finds the four views by id, stores them in
 * the fragment's fields, and wires three of them through DebouncingOnClickListener: the area view
 * to selectArea, the default toggle to setChecked, and the button to submit. Those three views are
 * also kept in fields so unbind can detach their listeners. unbind nulls the fragment's fields as
 * well and works only once, throwing on a second call.
 */
package me.tallaro.android.enterprise.setting.frag;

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
import me.tallaro.android.enterprise.R;

public class AddCompanyItemFrag_ViewBinding implements Unbinder {
  private AddCompanyItemFrag target;

  /**
   * Kept so unbind can remove this view's click listener; the other two view fields serve the same
   * purpose.
   */
  private View view2131756003;

  private View view2131756005;

  private View view2131756006;

  @UiThread
  public AddCompanyItemFrag_ViewBinding(final AddCompanyItemFrag target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click target, so it is found once and then cast; the
    // message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'selectArea'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131756003 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's frame
    // ends, which limits double taps reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea();
      }
    });
    // The detail view has no click handler, so no reference to it is kept here.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'tvDetail'", EmojiHiddenView.class);
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setChecked'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    view2131756005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131756006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyItemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.tvArea = null;
    target.tvDetail = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    view2131756003.setOnClickListener(null);
    view2131756003 = null;
    view2131756005.setOnClickListener(null);
    view2131756005 = null;
    view2131756006.setOnClickListener(null);
    view2131756006 = null;
  }
}

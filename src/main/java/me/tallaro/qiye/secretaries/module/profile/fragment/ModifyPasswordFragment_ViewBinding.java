/*
 * Connects a ModifyPasswordFragment to its inflated layout. The constructor looks up the three
 * password input rows and the modify button by id and stores them in the fragment's fields. It
 * then routes clicks on the modify button and on the forget-password text to the fragment's single
 * OnClick handler, using a listener that drops rapid repeat clicks. unbind reverses this by
 * nulling those fields and detaching both listeners; it may run only once, because a second call
 * finds the target already cleared and throws.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  private ModifyPasswordFragment target;

  /**
   * Held only so unbind can remove the click listener from this view; the fragment's own button
   * field is nulled separately.
   */
  private View btnModifyView;

  private View tvForgetView;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, and
    // names the field in the message.
    target.itemFormerPassword = Utils.findRequiredViewAsType(source, R.id.item_former_password, "field 'itemFormerPassword'", ItemFunctionInputCompt.class);
    target.itemNewPassword = Utils.findRequiredViewAsType(source, R.id.item_new_password, "field 'itemNewPassword'", ItemFunctionInputCompt.class);
    target.itemNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.item_new_password_again, "field 'itemNewPasswordAgain'", ItemFunctionInputCompt.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'OnClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFormerPassword = null;
    target.itemNewPassword = null;
    target.itemNewPasswordAgain = null;
    target.btnModify = null;

    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}

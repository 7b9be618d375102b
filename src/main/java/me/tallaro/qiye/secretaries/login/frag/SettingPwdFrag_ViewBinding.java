/*
 * Wires the set-password fragment to its layout. The password field is only looked up and cast,
 * while the next button and eye icon also get debouncing click listeners that call the fragment's
 * onClick. unbind clears the three fields and both listeners, and throws if called a second time.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.PasswordEditText;
import me.tallaro.qiye.secretaries.R;

public class SettingPwdFrag_ViewBinding implements Unbinder {
  private SettingPwdFrag target;

  private View viewBtnNext;

  private View viewIvPwd;

  @UiThread
  public SettingPwdFrag_ViewBinding(final SettingPwdFrag target, View source) {
    this.target = target;

    View view;
    // Bound without a listener, so no view reference is kept for it and unbind only nulls the
    // field.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    viewIvPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPwdFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat call hit the exception above.
    this.target = null;

    target.edtPwd = null;
    target.btnNext = null;
    target.ivPwd = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
  }
}

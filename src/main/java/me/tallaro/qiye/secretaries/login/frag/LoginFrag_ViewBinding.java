/*
 * Connects LoginFrag to its layout for ButterKnife. Four views are stored into the fragment's
 * fields. Five clickable views (login, password toggle, forget, register and agreement) get
 * debounced listeners that all call the fragment's single onClick, which tells them apart by id.
 * Each clickable view is also kept in a field of this binding so unbind can detach its listener.
 * unbind may run once; afterwards the fragment's view fields are null.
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

import me.tallaro.android.base.view.PhoneEditText;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.qiye.secretaries.R;

public class LoginFrag_ViewBinding implements Unbinder {
  private LoginFrag target;

  private View btnLoginView;

  private View ivPwdView;

  /**
   * tvForgetView, tvRegisterView and llLawView exist only here, because the fragment binds those
   * ids to onClick without fields of its own.
   */
  private View tvForgetView;

  private View tvRegisterView;

  private View llLawView;

  @UiThread
  public LoginFrag_ViewBinding(final LoginFrag target, View source) {
    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", ClearEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", PhoneEditText.class);
    // btn_login and iv_pwd are both a field and a click target. The view is found once, cast for
    // the field, kept for unbind and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    ivPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'onClick'");
    llLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFrag target = this.target;
    // Nulling target before anything else means a second unbind throws rather than touching views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.edtPhone = null;
    target.btnLogin = null;
    target.ivPwd = null;

    // Removing each listener drops the fragment reference those anonymous listeners hold through
    // the captured target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    llLawView.setOnClickListener(null);
    llLawView = null;
  }
}

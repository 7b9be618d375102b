/*
 * Connects EnterpriseAuthFillInFragment to its layout. The constructor finds the three input rows,
 * the photo grid and the commit button by id, writes them into the fragment's fields, and routes
 * commit clicks to the fragment's onClick. unbind clears those fields and the listener, and can
 * run only once.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ninePhotoLayout.NinePhotoLayout;
import me.tallaro.qiye.secretaries.R;

public class EnterpriseAuthFillInFragment_ViewBinding implements Unbinder {
  private EnterpriseAuthFillInFragment target;

  private View viewBtnCommit;

  @UiThread
  public EnterpriseAuthFillInFragment_ViewBinding(
      final EnterpriseAuthFillInFragment target, View source) {
    this.target = target;

    View view;
    target.itemEnterpriseName = Utils.findRequiredViewAsType(source, R.id.item_enterprise_name, "field 'itemEnterpriseName'", ItemFunctionInputCompt.class);
    target.itemCreditCode = Utils.findRequiredViewAsType(source, R.id.item_credit_code, "field 'itemCreditCode'", ItemFunctionInputCompt.class);
    target.itemLegalPerson = Utils.findRequiredViewAsType(source, R.id.item_legal_person, "field 'itemLegalPerson'", ItemFunctionInputCompt.class);
    target.ninePhotoLayout = Utils.findRequiredViewAsType(source, R.id.ninePhoto, "field 'ninePhotoLayout'", NinePhotoLayout.class);
    // A missing id fails here with the given description. The button view is also kept in
    // viewBtnCommit so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", AppCompatButton.class);
    viewBtnCommit = view;
    // Repeat taps that come before the debounce re-enables clicks are dropped, so a quick double
    // tap calls onClick once.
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
    EnterpriseAuthFillInFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterpriseName = null;
    target.itemCreditCode = null;
    target.itemLegalPerson = null;
    target.ninePhotoLayout = null;
    target.btnCommit = null;

    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}

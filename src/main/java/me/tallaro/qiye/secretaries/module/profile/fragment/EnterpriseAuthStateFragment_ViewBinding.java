/*
 * Connects EnterpriseAuthStateFragment's view fields to the views in its inflated layout, and
 * routes clicks on the edit button to the fragment's OnClick. The constructor looks up each id
 * under source and fails if a required view is missing or has the wrong type. unbind reverses
 * this: it clears every field, detaches the click listener and drops the target, and a second call
 * throws.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class EnterpriseAuthStateFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so it also marks whether the bindings are already cleared.
   */
  private EnterpriseAuthStateFragment target;

  /**
   * Kept so unbind can remove the edit listener without another lookup.
   */
  private View btnEditView;

  @UiThread
  public EnterpriseAuthStateFragment_ViewBinding(final EnterpriseAuthStateFragment target,
      View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", AutoLinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", AppCompatImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
    target.tvStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_state_info, "field 'tvStateInfo'", AppCompatTextView.class);
    target.itemEnterpriseName = Utils.findRequiredViewAsType(source, R.id.item_enterprise_name, "field 'itemEnterpriseName'", ItemFunctionInputCompt.class);
    target.itemCreditCode = Utils.findRequiredViewAsType(source, R.id.item_credit_code, "field 'itemCreditCode'", ItemFunctionInputCompt.class);
    target.itemLegalPerson = Utils.findRequiredViewAsType(source, R.id.item_legal_person, "field 'itemLegalPerson'", ItemFunctionInputCompt.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", RoundImageView.class);
    // The lookup and the cast are done separately so the raw View can be stored and given a
    // listener while the field gets the typed reference.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'OnClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    btnEditView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap does
    // not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAuthStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.ivState = null;
    target.tvState = null;
    target.tvStateInfo = null;
    target.itemEnterpriseName = null;
    target.itemCreditCode = null;
    target.itemLegalPerson = null;
    target.ivBusinessLicense = null;
    target.btnEdit = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;

  }
}

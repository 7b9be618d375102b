/*
 * Connects EnterpriseInfoFrag to its layout. The constructor finds each view by id in the source
 * view and stores it in the fragment's fields, and it gives the four clickable views a listener
 * that forwards to the fragment's onClick. unbind() reverses this by clearing the fields and the
 * listeners, and it may run only once per binding.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.InputSelectView;
import me.tallaro.android.base.widget.InputView;
import me.tallaro.qiye.secretaries.R;

public class EnterpriseInfoFrag_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as already cleared.
   */
  private EnterpriseInfoFrag target;

  /**
   * Kept so unbind() can remove the click listener even after the fragment's own field has been
   * nulled.
   */
  private View viewInputIndustry;

  private View viewInputScale;

  private View viewInputAddress;

  private View viewBtnNext;

  @UiThread
  public EnterpriseInfoFrag_ViewBinding(final EnterpriseInfoFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has a different type.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", InputView.class);
    view = Utils.findRequiredView(source, R.id.input_industry, "field 'inputIndustry' and method 'onClick'");
    target.inputIndustry = Utils.castView(view, R.id.input_industry, "field 'inputIndustry'", InputSelectView.class);
    viewInputIndustry = view;
    // A debouncing listener drops rapid repeat taps; each accepted tap goes to target.onClick with
    // the tapped view, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_scale, "field 'inputScale' and method 'onClick'");
    target.inputScale = Utils.castView(view, R.id.input_scale, "field 'inputScale'", InputSelectView.class);
    viewInputScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_address, "field 'inputAddress' and method 'onClick'");
    target.inputAddress = Utils.castView(view, R.id.input_address, "field 'inputAddress'", InputSelectView.class);
    viewInputAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_address_detail, "field 'inputAddressDetail'", InputView.class);
    target.inputContacts = Utils.findRequiredViewAsType(source, R.id.input_contacts, "field 'inputContacts'", InputView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", InputView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputContactsPosition = Utils.findRequiredViewAsType(source, R.id.input_contacts_position, "field 'inputContactsPosition'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoFrag target = this.target;
    // A second call throws instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputIndustry = null;
    target.inputScale = null;
    target.inputAddress = null;
    target.inputAddressDetail = null;
    target.inputContacts = null;
    target.inputPhone = null;
    target.btnNext = null;
    target.inputContactsPosition = null;

    // Removing the listeners stops taps on views that outlive the binding from reaching the
    // fragment.
    viewInputIndustry.setOnClickListener(null);
    viewInputIndustry = null;
    viewInputScale.setOnClickListener(null);
    viewInputScale = null;
    viewInputAddress.setOnClickListener(null);
    viewInputAddress = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}

/*
 * Connects a ContactsView to its layout: it looks up each annotated field by id and wires the two
 * template icons to their handler methods. unbind reverses this by clearing the fields and click
 * listeners, which is why the view's getters check for null. Binding and unbinding happen once
 * each, and a second unbind throws.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.qiye.secretaries.R;

public class ContactsView_ViewBinding implements Unbinder {

  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private ContactsView target;

  /**
   * Kept so that unbind can detach the click listeners it installed.
   */
  private View viewSelectAddressTemplet;
  private View viewSelectContactTemplet;

  @UiThread
  public ContactsView_ViewBinding(ContactsView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or has the wrong type,
    // so the layout must contain all of these ids.
    target.inputContactsName = Utils.findRequiredViewAsType(source, R.id.input_contacts_name, "field 'inputContactsName'", InputLayoutRatingCompt.class);
    target.inputContactsPhone = Utils.findRequiredViewAsType(source, R.id.input_contacts_phone, "field 'inputContactsPhone'", InputLayoutRatingCompt.class);
    target.inputContactsEmail = Utils.findRequiredViewAsType(source, R.id.input_contacts_email, "field 'inputContactsEmail'", InputLayoutRatingCompt.class);
    target.inputCompanyAddress = Utils.findRequiredViewAsType(source, R.id.input_company_address, "field 'inputCompanyAddress'", InputLayoutRatingCompt.class);
    target.inputCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_company_address_detail, "field 'inputCompanyAddressDetail'", EmojiHiddenView.class);
    viewSelectContactTemplet = Utils.findRequiredView(source, R.id.iv_select_contact_templet, "method 'selectContactTemplete'");
    // The debounced listener forwards to the view's handler method, so the annotation on
    // selectContactTemplete takes effect here.
    viewSelectContactTemplet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectContactTemplete();
      }
    });
    viewSelectAddressTemplet = Utils.findRequiredView(source, R.id.iv_select_address_templet, "method 'selectAddressTemplete'");
    viewSelectAddressTemplet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddressTemplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsView target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContactsName = null;
    target.inputContactsPhone = null;
    target.inputContactsEmail = null;
    target.inputCompanyAddress = null;
    target.inputCompanyAddressDetail = null;

    // Removing the listeners drops the anonymous classes' references to the target view.
    viewSelectContactTemplet.setOnClickListener(null);
    viewSelectContactTemplet = null;
    viewSelectAddressTemplet.setOnClickListener(null);
    viewSelectAddressTemplet = null;
  }

}

/*
 * Connects a ContactsView to the views under a source view. The constructor assigns the five input
 * rows to the view's fields and attaches debounced click listeners to the two template icons,
 * which call selectContactTemplete and selectAddressTemplete. unbind reverses this once, nulling
 * the fields and detaching both listeners, and throws on a second call.
 */
package me.tallaro.android.enterprise.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.enterprise.R;

public class ContactsView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private ContactsView target;

  private View viewSelectContactTemplet;

  private View viewSelectAddressTemplet;

  @UiThread
  public ContactsView_ViewBinding(final ContactsView target, View source) {
    this.target = target;

    View view;
    // Each row must exist under source and be an InputLayoutRatingCompt, or findRequiredViewAsType
    // throws; the quoted text only names the field in that error.
    target.inputContactsName = Utils.findRequiredViewAsType(source, R.id.input_contacts_name, "field 'inputContactsName'", InputLayoutRatingCompt.class);
    target.inputContactsPhone = Utils.findRequiredViewAsType(source, R.id.input_contacts_phone, "field 'inputContactsPhone'", InputLayoutRatingCompt.class);
    target.inputContactsEmail = Utils.findRequiredViewAsType(source, R.id.input_contacts_email, "field 'inputContactsEmail'", InputLayoutRatingCompt.class);
    target.inputCompanyAddress = Utils.findRequiredViewAsType(source, R.id.input_company_address, "field 'inputCompanyAddress'", InputLayoutRatingCompt.class);
    target.inputCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.input_company_address_detail, "field 'inputCompanyAddressDetail'", InputLayoutRatingCompt.class);
    // The template icons have no field on ContactsView, so this binding holds the only references,
    // which are needed to detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_select_contact_templet, "method 'selectContactTemplete'");
    viewSelectContactTemplet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectContactTemplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_address_templet, "method 'selectAddressTemplete'");
    viewSelectAddressTemplet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAddressTemplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been reset to null.
    ContactsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputContactsName = null;
    target.inputContactsPhone = null;
    target.inputContactsEmail = null;
    target.inputCompanyAddress = null;
    target.inputCompanyAddressDetail = null;

    // Listeners are removed through this binding's references, since the icons are not reachable
    // from the target.
    viewSelectContactTemplet.setOnClickListener(null);
    viewSelectContactTemplet = null;
    viewSelectAddressTemplet.setOnClickListener(null);
    viewSelectAddressTemplet = null;
  }
}

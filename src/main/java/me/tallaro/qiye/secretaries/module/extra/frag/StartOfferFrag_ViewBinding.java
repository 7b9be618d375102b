/*
 * Butter Knife view binding for StartOfferFrag: the constructor looks up the four sub-views by id
 * in the given root view and stores them in the fragment's fields. unbind sets those fields back
 * to null, and calling it a second time throws.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.ContactsView;
import me.tallaro.qiye.secretaries.module.extra.view.InviteInformationView;
import me.tallaro.qiye.secretaries.module.extra.view.OfferInfoView;
import me.tallaro.qiye.secretaries.module.extra.view.SalaryView;

public class StartOfferFrag_ViewBinding implements Unbinder {
  private StartOfferFrag target;

  @UiThread
  public StartOfferFrag_ViewBinding(StartOfferFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so binding fails straight away.
    target.viewInviteInformation = Utils.findRequiredViewAsType(source, R.id.view_invite_information, "field 'viewInviteInformation'", InviteInformationView.class);
    target.viewOffer = Utils.findRequiredViewAsType(source, R.id.view_offer, "field 'viewOffer'", OfferInfoView.class);
    target.viewSalary = Utils.findRequiredViewAsType(source, R.id.view_salary, "field 'viewSalary'", SalaryView.class);
    target.viewContacts = Utils.findRequiredViewAsType(source, R.id.view_contacts, "field 'viewContacts'", ContactsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartOfferFrag target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewInviteInformation = null;
    target.viewOffer = null;
    target.viewSalary = null;
    target.viewContacts = null;
  }
}

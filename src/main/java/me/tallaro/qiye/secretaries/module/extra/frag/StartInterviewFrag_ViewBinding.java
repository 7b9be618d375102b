/*
 * Binds the three sub-views of StartInterviewFrag from a layout, and unbind clears them again.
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

public class StartInterviewFrag_ViewBinding implements Unbinder {
  private StartInterviewFrag target;

  @UiThread
  public StartInterviewFrag_ViewBinding(StartInterviewFrag target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has a different type.
    target.viewInviteInformation = Utils.findRequiredViewAsType(source, R.id.view_invite_information, "field 'viewInviteInformation'", InviteInformationView.class);
    target.viewOffer = Utils.findRequiredViewAsType(source, R.id.view_offer, "field 'viewOffer'", OfferInfoView.class);
    target.viewContacts = Utils.findRequiredViewAsType(source, R.id.view_contacts, "field 'viewContacts'", ContactsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartInterviewFrag target = this.target;
    // A second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind reaches the check
    // above.
    this.target = null;

    target.viewInviteInformation = null;
    target.viewOffer = null;
    target.viewContacts = null;
  }
}

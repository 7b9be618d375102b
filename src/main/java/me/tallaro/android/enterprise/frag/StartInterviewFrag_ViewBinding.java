/*
 * Binds and releases the three form views of StartInterviewFrag. The constructor looks up each
 * view by id in the given root view and stores it in the fragment's field, and unbind sets those
 * fields back to null.
 */
package me.tallaro.android.enterprise.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.view.ContactsView;
import me.tallaro.android.enterprise.view.InviteInformationView;
import me.tallaro.android.enterprise.view.OfferInfoView;

public class StartInterviewFrag_ViewBinding implements Unbinder {
    private StartInterviewFrag target;

    @UiThread
    public StartInterviewFrag_ViewBinding(StartInterviewFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name is used in that failure's message.
        target.viewInviteInformation = Utils.findRequiredViewAsType(source, R.id.view_invite_information, "field 'viewInviteInformation'", InviteInformationView.class);
        target.viewOffer = Utils.findRequiredViewAsType(source, R.id.view_offer, "field 'viewOffer'", OfferInfoView.class);
        target.viewContacts = Utils.findRequiredViewAsType(source, R.id.view_contacts, "field 'viewContacts'", ContactsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartInterviewFrag target = this.target;
        // A second unbind throws instead of doing nothing, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewInviteInformation = null;
        target.viewOffer = null;
        target.viewContacts = null;
    }
}

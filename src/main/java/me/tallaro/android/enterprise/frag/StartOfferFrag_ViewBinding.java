/*
 * Binds the fragment's four sub-view fields by id from the root view. findRequiredViewAsType fails
 * if a view is missing or has the wrong type, and the field name it is given is used for that
 * failure's message. unbind clears the fields again.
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
import me.tallaro.android.enterprise.view.SalaryView;

public class StartOfferFrag_ViewBinding implements Unbinder {
    private StartOfferFrag target;

    @UiThread
    public StartOfferFrag_ViewBinding(StartOfferFrag target, View source) {
        this.target = target;

        target.viewInviteInformation = Utils.findRequiredViewAsType(source, R.id.view_invite_information, "field 'viewInviteInformation'", InviteInformationView.class);
        target.viewOffer = Utils.findRequiredViewAsType(source, R.id.view_offer, "field 'viewOffer'", OfferInfoView.class);
        target.viewSalary = Utils.findRequiredViewAsType(source, R.id.view_salary, "field 'viewSalary'", SalaryView.class);
        target.viewContacts = Utils.findRequiredViewAsType(source, R.id.view_contacts, "field 'viewContacts'", ContactsView.class);

    }

    /**
     * Unbinding twice throws. Once the fields are null, getAllData skips the views it can no
     * longer read.
     */
    @Override
    @CallSuper
    public void unbind() {
        StartOfferFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.viewInviteInformation = null;
        target.viewOffer = null;
        target.viewSalary = null;
        target.viewContacts = null;

    }
}

/*
 * Connects the detail fragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and assigns it, and routes clicks on the offer button to the
 * fragment's onClick. unbind undoes that work, so it must come after the constructor and may run
 * only once.
 */
package me.tallaro.android.enterprise.inbox.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class ResumeDetailFrag_ViewBinding implements Unbinder {
    private ResumeDetailFrag target;

    private View sendOfferView;

    @UiThread
    public ResumeDetailFrag_ViewBinding(final ResumeDetailFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so the detail layout
        // must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.btnSendOffer, "field 'btnSendOffer' and method 'onClick'");
        target.btnSendOffer = Utils.castView(view, R.id.btnSendOffer, "field 'btnSendOffer'", Button.class);
        // The button is kept so unbind can remove its listener after the target is cleared.
        sendOfferView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
        target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.imgGender = Utils.findRequiredViewAsType(source, R.id.imgGender, "field 'imgGender'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", PhoneTextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        // The dividers are bound as plain Views, with no cast.
        target.dividerJob = Utils.findRequiredView(source, R.id.dividerJob, "field 'dividerJob'");
        target.tvJobExp = Utils.findRequiredViewAsType(source, R.id.tvJobExp, "field 'tvJobExp'", TextView.class);
        target.listJob = Utils.findRequiredViewAsType(source, R.id.listJob, "field 'listJob'", MyListView.class);
        target.tvJobEmpty = Utils.findRequiredViewAsType(source, R.id.tvJobEmpty, "field 'tvJobEmpty'", TextView.class);
        target.dividerEdu = Utils.findRequiredView(source, R.id.dividerEdu, "field 'dividerEdu'");
        target.tvEduExp = Utils.findRequiredViewAsType(source, R.id.tvEduExp, "field 'tvEduExp'", TextView.class);
        target.listEdu = Utils.findRequiredViewAsType(source, R.id.listEdu, "field 'listEdu'", MyListView.class);
        target.tvEduEmpty = Utils.findRequiredViewAsType(source, R.id.tvEduEmpty, "field 'tvEduEmpty'", TextView.class);
        target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tvIntent, "field 'tvIntent'", TextView.class);
        target.listIntent = Utils.findRequiredViewAsType(source, R.id.listIntent, "field 'listIntent'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeDetailFrag target = this.target;
        // A second call finds target null and throws, since the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every bound field is then set to null, so the fragment no longer holds its views after
        // unbind.
        this.target = null;

        target.btnSendOffer = null;
        target.imgIcon = null;
        target.autoFixText = null;
        target.tvName = null;
        target.imgGender = null;
        target.tvInfo = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.dividerJob = null;
        target.tvJobExp = null;
        target.listJob = null;
        target.tvJobEmpty = null;
        target.dividerEdu = null;
        target.tvEduExp = null;
        target.listEdu = null;
        target.tvEduEmpty = null;
        target.tvIntent = null;
        target.listIntent = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        sendOfferView.setOnClickListener(null);
        sendOfferView = null;
    }
}

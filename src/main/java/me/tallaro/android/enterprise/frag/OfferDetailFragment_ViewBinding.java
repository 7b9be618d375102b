/*
 * Binds the offer detail layout's views to fields of OfferDetailFragment and sends clicks on four
 * of those views to the fragment's handler methods. The constructor looks up each view by id under
 * source and casts it to the field's type. It also keeps the four clickable views in fields of its
 * own, so unbind can remove their listeners without reading the target's fields. unbind clears the
 * target reference first, then nulls every bound field, then detaches the listeners, so it works
 * only once per binding.
 */
package me.tallaro.android.enterprise.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.view.OfferProgressCompt;

public class OfferDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; a null value here is what marks the
   * binding as already cleared.
   */
  private OfferDetailFragment target;

  /**
   * This field and the three below hold the views that got click listeners, so unbind can reach
   * them after the target's own fields are nulled.
   */
  private View viewUserPhone;

  private View viewEmail;

  private View viewContactPhone;

  private View viewEvaluation;

  /**
   * Must run on the UI thread with source as the root holding every id below; Butter Knife's
   * required lookups throw if an id is absent or the view has a different type, naming the field
   * in the message.
   */
  @UiThread
  public OfferDetailFragment_ViewBinding(final OfferDetailFragment target, View source) {
    this.target = target;

    View view;
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.imgUserIcon, "field 'imgUserIcon'", AutoFitTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // A view that is both a field and clickable is looked up once as a plain View, then cast for
    // the field, so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onUserPhone'");
    target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    viewUserPhone = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPhone();
      }
    });
    // A click on tvEmail goes to onUserSMS, as the description string records.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'onUserSMS'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserSMS();
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvSalary1Base = Utils.findRequiredViewAsType(source, R.id.tvSalary1Base, "field 'tvSalary1Base'", TextView.class);
    target.tvSalary1Job = Utils.findRequiredViewAsType(source, R.id.tvSalary1Job, "field 'tvSalary1Job'", TextView.class);
    target.tvSalary1Total = Utils.findRequiredViewAsType(source, R.id.tvSalary1Total, "field 'tvSalary1Total'", TextView.class);
    target.tvSalary2Base = Utils.findRequiredViewAsType(source, R.id.tvSalary2Base, "field 'tvSalary2Base'", TextView.class);
    target.tvSalary2Job = Utils.findRequiredViewAsType(source, R.id.tvSalary2Job, "field 'tvSalary2Job'", TextView.class);
    target.tvSalary2Total = Utils.findRequiredViewAsType(source, R.id.tvSalary2Total, "field 'tvSalary2Total'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContactPhone, "field 'tvContactPhone' and method 'onContactPhone'");
    // Unlike the other text fields, this one is cast to PhoneTextView, so the layout must use that
    // class for tvContactPhone.
    target.tvContactPhone = Utils.castView(view, R.id.tvContactPhone, "field 'tvContactPhone'", PhoneTextView.class);
    viewContactPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactPhone();
      }
    });
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tvContactEmail, "field 'tvContactEmail'", TextView.class);
    target.tvTrialMonth = Utils.findRequiredViewAsType(source, R.id.tvTrialMonth, "field 'tvTrialMonth'", TextView.class);
    target.tvContactLocation = Utils.findRequiredViewAsType(source, R.id.tvContactLocation, "field 'tvContactLocation'", TextView.class);
    target.comptProgress1 = Utils.findRequiredViewAsType(source, R.id.comptProgress1, "field 'comptProgress1'", OfferProgressCompt.class);
    target.comptProgress2 = Utils.findRequiredViewAsType(source, R.id.comptProgress2, "field 'comptProgress2'", OfferProgressCompt.class);
    target.comptProgress3 = Utils.findRequiredViewAsType(source, R.id.comptProgress3, "field 'comptProgress3'", OfferProgressCompt.class);
    // The three dividers are bound as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.dividerContactName = Utils.findRequiredView(source, R.id.dividerContactName, "field 'dividerContactName'");
    target.dividerContactPhone = Utils.findRequiredView(source, R.id.dividerContactPhone, "field 'dividerContactPhone'");
    target.dividerContactEmail = Utils.findRequiredView(source, R.id.dividerContactEmail, "field 'dividerContactEmail'");
    // The layout id is btn_evaluation while the field is btnEvaluation; the description strings
    // use the field name so lookup errors name the Java field.
    view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation' and method 'evaluationDetail'");
    target.btnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
    viewEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.evaluationDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the member, so the fields below can still be
    // cleared while a second call meets null and throws instead of running again.
    OfferDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvJobName = null;
    target.tvDepartment = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvUserPhone = null;
    target.tvEmail = null;
    target.tvRemark = null;
    target.tvSalary1Base = null;
    target.tvSalary1Job = null;
    target.tvSalary1Total = null;
    target.tvSalary2Base = null;
    target.tvSalary2Job = null;
    target.tvSalary2Total = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactEmail = null;
    target.tvTrialMonth = null;
    target.tvContactLocation = null;
    target.comptProgress1 = null;
    target.comptProgress2 = null;
    target.comptProgress3 = null;
    target.dividerContactName = null;
    target.dividerContactPhone = null;
    target.dividerContactEmail = null;
    target.btnEvaluation = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewContactPhone.setOnClickListener(null);
    viewContactPhone = null;
    viewEvaluation.setOnClickListener(null);
    viewEvaluation = null;
  }
}

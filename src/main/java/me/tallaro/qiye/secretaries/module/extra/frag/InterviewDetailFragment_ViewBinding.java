/*
 * Looks up the interview detail fragment's views in an inflated layout and stores them in the
 * fragment's fields. It also routes clicks on the user phone, email, contact phone and evaluation
 * views to methods on the fragment. The constructor runs on the UI thread once the layout exists,
 * and unbind reverses it by nulling every field and detaching the four listeners. The four private
 * View fields let unbind reach the clickable views after the fragment's own fields have been
 * cleared.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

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
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.OfferProgressCompt;

public class InterviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private InterviewDetailFragment target;

  /**
   * Kept with the three View fields below so unbind can remove click listeners even after the
   * matching fragment fields are nulled.
   */
  private View viewUserPhone;

  private View viewEmail;

  private View viewContactPhone;

  private View viewEvaluation;

  @UiThread
  public InterviewDetailFragment_ViewBinding(final InterviewDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has a
    // different type. The quoted text names the field in that message, so a layout change fails
    // here at bind time instead of later as a null field.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.imgUserIcon, "field 'imgUserIcon'", AutoFitTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Clickable views are first found as a plain View and then cast, so one reference serves both
    // the field and the listener. The description names the method too, because a missing view
    // breaks both.
    view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onUserPhone'");
    target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    viewUserPhone = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onUserPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPhone();
      }
    });
    // Clicks on the email view are routed to onUserSMS.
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
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvContactPhone, "field 'tvContactPhone' and method 'onContactPhone'");
    // The contact phone view is cast to PhoneTextView, so the layout must use that class for this
    // id or the cast throws.
    target.tvContactPhone = Utils.castView(view, R.id.tvContactPhone, "field 'tvContactPhone'", PhoneTextView.class);
    viewContactPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactPhone();
      }
    });
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tvContactEmail, "field 'tvContactEmail'", TextView.class);
    target.tvContactLocation = Utils.findRequiredViewAsType(source, R.id.tvContactLocation, "field 'tvContactLocation'", TextView.class);
    target.comptProgress1 = Utils.findRequiredViewAsType(source, R.id.comptProgress1, "field 'comptProgress1'", OfferProgressCompt.class);
    target.comptProgress2 = Utils.findRequiredViewAsType(source, R.id.comptProgress2, "field 'comptProgress2'", OfferProgressCompt.class);
    target.comptProgress3 = Utils.findRequiredViewAsType(source, R.id.comptProgress3, "field 'comptProgress3'", OfferProgressCompt.class);
    // Dividers are bound as plain View without a cast, so any view type is accepted for these ids.
    target.dividerContactName = Utils.findRequiredView(source, R.id.dividerContactName, "field 'dividerContactName'");
    target.dividerContactPhone = Utils.findRequiredView(source, R.id.dividerContactPhone, "field 'dividerContactPhone'");
    target.dividerContactEmail = Utils.findRequiredView(source, R.id.dividerContactEmail, "field 'dividerContactEmail'");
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
    InterviewDetailFragment target = this.target;
    // A second call throws instead of passing silently, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from a layout that is being torn
    // down.
    target.imgUserIcon = null;
    target.tvUserName = null;
    target.tvJobName = null;
    target.tvDepartment = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvUserPhone = null;
    target.tvEmail = null;
    target.tvRemark = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvContactEmail = null;
    target.tvContactLocation = null;
    target.comptProgress1 = null;
    target.comptProgress2 = null;
    target.comptProgress3 = null;
    target.dividerContactName = null;
    target.dividerContactPhone = null;
    target.dividerContactEmail = null;
    target.btnEvaluation = null;

    // The anonymous listeners capture target. Removing them drops each view's hold on the
    // fragment, and then the stored reference is cleared.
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

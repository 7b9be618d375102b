/*
 * Connects the fragment to its inflated layout: the constructor looks up each required view by id,
 * stores it in the matching fragment field, and attaches a click listener to four of the views
 * that calls onUserPhone, onUserSMS, onContactPhone or evaluationDetail on the fragment. Those
 * four views are also kept here, so unbind can clear their listeners after it has nulled every
 * fragment field. A second call to unbind throws.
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

public class InterviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings are still live.
   */
  private InterviewDetailFragment target;

  private View viewUserPhone;

  private View viewEmail;

  private View viewContactPhone;

  private View viewEvaluation;

  @UiThread
  public InterviewDetailFragment_ViewBinding(final InterviewDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that carries both a field and a click handler, before it is cast and
    // stored.
    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type, so layout changes surface at bind time.
    target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.imgUserIcon, "field 'imgUserIcon'", AutoFitTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The description names both the field and the method, so an error message identifies both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onUserPhone'");
    target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    viewUserPhone = view;
    // DebouncingOnClickListener drops a second click that comes before its reset is posted, which
    // keeps a double tap from starting a dial, SMS or activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPhone();
      }
    });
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
    // A second unbind fails here instead of clearing fields a later binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment itself lives on.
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

    // The listeners hold the fragment in their closures, so they are removed from the four kept
    // views before those references are dropped.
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

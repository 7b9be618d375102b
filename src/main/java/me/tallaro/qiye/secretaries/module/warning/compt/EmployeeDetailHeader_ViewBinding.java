/*
 * Connects each view field of EmployeeDetailHeader to the child with the matching id, and releases
 * those fields again. ButterKnife.bind(this) in the header's constructor creates an instance with
 * the header as both target and source, so every lookup searches the header's inflated children.
 * unbind can succeed only once; a second call throws.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

/**
 * Keeps the header it filled so that unbind can null the same fields; a null target marks the
 * bindings as released.
 */
public class EmployeeDetailHeader_ViewBinding implements Unbinder {
  private EmployeeDetailHeader target;

  /**
   * Each lookup requires the id to exist under source and, for typed fields, the view to be of the
   * given class. ButterKnife's Utils throws IllegalStateException otherwise, with the quoted field
   * name in the message, so one missing or mistyped view makes the whole construction fail.
   */
  @UiThread
  public EmployeeDetailHeader_ViewBinding(EmployeeDetailHeader target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    // layoutPhone is declared as a plain View, so only its presence is checked, not its type.
    target.layoutPhone = Utils.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvViewTimes = Utils.findRequiredViewAsType(source, R.id.tvViewTimes, "field 'tvViewTimes'", TextView.class);
    target.listWarn = Utils.findRequiredViewAsType(source, R.id.listWarn, "field 'listWarn'", RecyclerView.class);
    target.comptLabelCompanyRecommend = Utils.findRequiredViewAsType(source, R.id.comptLabelCompanyRecommend, "field 'comptLabelCompanyRecommend'", AllRecmdHeaderCompt.class);
    target.listCompanyRecmd = Utils.findRequiredViewAsType(source, R.id.listCompanyRecmd, "field 'listCompanyRecmd'", RecyclerView.class);
    target.comptLabelPeopleRecommend = Utils.findRequiredViewAsType(source, R.id.comptLabelPeopleRecommend, "field 'comptLabelPeopleRecommend'", AllRecmdHeaderCompt.class);
    target.listPeopleRecommend = Utils.findRequiredViewAsType(source, R.id.listPeopleRecommend, "field 'listPeopleRecommend'", RecyclerView.class);
    target.tvLabelHR = Utils.findRequiredViewAsType(source, R.id.tvLabelHR, "field 'tvLabelHR'", TextView.class);
    target.listHR = Utils.findRequiredViewAsType(source, R.id.listHR, "field 'listHR'", RecyclerView.class);
    target.tvLabelZhimeComment = Utils.findRequiredViewAsType(source, R.id.tvLabelZhimeComment, "field 'tvLabelZhimeComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, setUI on the header would dereference null fields, so it must not be
    // called after unbinding.
    target.autoFixText = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvDepartment = null;
    target.layoutPhone = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvViewTimes = null;
    target.listWarn = null;
    target.comptLabelCompanyRecommend = null;
    target.listCompanyRecmd = null;
    target.comptLabelPeopleRecommend = null;
    target.listPeopleRecommend = null;
    target.tvLabelHR = null;
    target.listHR = null;
    target.tvLabelZhimeComment = null;
  }
}

/*
 * Looks up each of the seventeen header views by id in the source view and assigns them to the
 * matching fields of the header, then sets them all to null again in unbind. Each lookup uses
 * ButterKnife's findRequired helpers, which fail if the view is missing or of the wrong type; the
 * quoted field name is used in that error. unbind works once: it clears the target reference
 * first, so a second call throws.
 */
package me.tallaro.android.enterprise.warning.compt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class EmployeeDetailHeader_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private EmployeeDetailHeader target;

  @UiThread
  public EmployeeDetailHeader_ViewBinding(EmployeeDetailHeader target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    // Found as a plain View with no type check, matching the field's declared View type.
    target.layoutPhone = Utils.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvViewTimes = Utils.findRequiredViewAsType(source, R.id.tvViewTimes, "field 'tvViewTimes'", TextView.class);
    target.listWarn = Utils.findRequiredViewAsType(source, R.id.listWarn, "field 'listWarn'", RecyclerView.class);
    target.tvLabelCompanyRecommend = Utils.findRequiredViewAsType(source, R.id.tvLabelCompanyRecommend, "field 'tvLabelCompanyRecommend'", TextView.class);
    target.listCompanyRecmd = Utils.findRequiredViewAsType(source, R.id.listCompanyRecmd, "field 'listCompanyRecmd'", RecyclerView.class);
    target.tvLabelPeopleRecommend = Utils.findRequiredViewAsType(source, R.id.tvLabelPeopleRecommend, "field 'tvLabelPeopleRecommend'", TextView.class);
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
    // The reference is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    // Nulling each field drops the header's references to the bound views, so setUI must not be
    // called after unbind.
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
    target.tvLabelCompanyRecommend = null;
    target.listCompanyRecmd = null;
    target.tvLabelPeopleRecommend = null;
    target.listPeopleRecommend = null;
    target.tvLabelHR = null;
    target.listHR = null;
    target.tvLabelZhimeComment = null;
  }
}

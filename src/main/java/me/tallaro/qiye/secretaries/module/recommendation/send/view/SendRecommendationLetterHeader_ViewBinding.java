/*
 * Binds the header's five views by id and type. The constructor assigns each field from source,
 * and unbind nulls them all and drops the target. unbind may run only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterHeader_ViewBinding implements Unbinder {
  private SendRecommendationLetterHeader target;

  @UiThread
  public SendRecommendationLetterHeader_ViewBinding(SendRecommendationLetterHeader target,
      View source) {
    this.target = target;

    // Each lookup names its field, so a view missing from the layout, or of the wrong type, fails
    // with a message naming that field.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPositionTime = Utils.findRequiredViewAsType(source, R.id.tv_position_time, "field 'tvPositionTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecommendationLetterHeader target = this.target;
    // A repeated unbind throws IllegalStateException because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvLogo = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.tvPositionTime = null;
  }
}

/*
 * Assigns the six views of a ResumeJobExpCompt from the source view, including the point image and
 * the company container, and unbind sets them back to null. The binding keeps its target only
 * until unbind.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeJobExpCompt_ViewBinding implements Unbinder {
  private ResumeJobExpCompt target;

  @UiThread
  public ResumeJobExpCompt_ViewBinding(ResumeJobExpCompt target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong class fails at once and names
    // the field.
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.imgPoint, "field 'imgPoint'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", AutoLinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeJobExpCompt target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPoint = null;
    target.tvTime = null;
    target.tvPost = null;
    target.tvCompany = null;
    target.layoutCompany = null;
    target.tvDetail = null;
  }
}

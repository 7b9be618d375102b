/*
 * Fills ResumeJobExpCompt's six bound fields with views found by id under source, checking each
 * one against its expected class. unbind sets all six back to null, and it may run only once per
 * binding.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class ResumeJobExpCompt_ViewBinding implements Unbinder {
  private ResumeJobExpCompt target;

  @UiThread
  public ResumeJobExpCompt_ViewBinding(ResumeJobExpCompt target, View source) {
    this.target = target;

    // The point image is required to be a CircleImageView; a different class at this id fails
    // during construction.
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.imgPoint, "field 'imgPoint'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // The company container is checked against AutoLinearLayout, so the layout must use that class
    // here.
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", AutoLinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeJobExpCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null and throws.
    this.target = null;

    target.imgPoint = null;
    target.tvTime = null;
    target.tvPost = null;
    target.tvCompany = null;
    target.layoutCompany = null;
    target.tvDetail = null;
  }
}

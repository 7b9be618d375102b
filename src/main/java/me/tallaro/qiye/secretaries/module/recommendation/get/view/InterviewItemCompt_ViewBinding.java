/*
 * Connects an InterviewItemCompt to its inflated views by looking up five required views by id and
 * storing them in the target's fields. The row has no click bindings, so unbind only clears the
 * fields, and it may run only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class InterviewItemCompt_ViewBinding implements Unbinder {
  private InterviewItemCompt target;

  @UiThread
  public InterviewItemCompt_ViewBinding(InterviewItemCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    // viewTemp and divider are fetched as plain View, so no type check applies to them.
    target.viewTemp = Utils.findRequiredView(source, R.id.viewTemp, "field 'viewTemp'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewItemCompt target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
    target.tvName = null;
    target.tvPost = null;
    target.viewTemp = null;
    target.divider = null;
  }
}

/*
 * Fills ResumeItemCompt's five bound fields with views found by id under source, checking each one
 * against its expected class. unbind sets the fields back to null, and it may run only once per
 * binding.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class ResumeItemCompt_ViewBinding implements Unbinder {
  private ResumeItemCompt target;

  @UiThread
  public ResumeItemCompt_ViewBinding(ResumeItemCompt target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    // The auto-fit view is checked against AutoFitTextView, so the layout must use that class for
    // this id.
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeItemCompt target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first keeps it from holding the view after unbind.
    this.target = null;

    target.tvTime = null;
    target.tvPost = null;
    target.autoFixText = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}

/*
 * Fills ResumeIntentCompt's three bound fields with views found by id under source. unbind sets
 * them back to null, and it may run only once per binding.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class ResumeIntentCompt_ViewBinding implements Unbinder {
  private ResumeIntentCompt target;

  @UiThread
  public ResumeIntentCompt_ViewBinding(ResumeIntentCompt target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The divider is looked up as a plain View with no type check, unlike the two TextViews.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeIntentCompt target = this.target;
    // Clearing target on the first unbind makes a second call throw here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.divider = null;
  }
}

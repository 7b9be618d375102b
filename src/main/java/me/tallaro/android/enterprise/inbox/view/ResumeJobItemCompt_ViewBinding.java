/*
 * Fills ResumeJobItemCompt's divider and job text fields with views found by id under source.
 * unbind sets both back to null, and it may run only once per binding.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class ResumeJobItemCompt_ViewBinding implements Unbinder {
  private ResumeJobItemCompt target;

  @UiThread
  public ResumeJobItemCompt_ViewBinding(ResumeJobItemCompt target, View source) {
    this.target = target;

    // The divider is found as a plain View with no class check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeJobItemCompt target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.tvJob = null;
  }
}

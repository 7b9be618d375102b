/*
 * Connects the title, content and divider fields of a ResumeIntentCompt to the matching views
 * under a source view, and clears those fields again on unbind.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ResumeIntentCompt_ViewBinding implements Unbinder {
  private ResumeIntentCompt target;

  @UiThread
  public ResumeIntentCompt_ViewBinding(ResumeIntentCompt target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, with the quoted field
    // name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeIntentCompt target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.divider = null;
  }
}

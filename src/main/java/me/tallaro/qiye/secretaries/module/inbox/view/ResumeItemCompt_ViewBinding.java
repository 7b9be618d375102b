/*
 * Looks up the five views of a ResumeItemCompt row under the source view and assigns them to its
 * fields. unbind later sets those fields to null, using the target stored by the constructor.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class ResumeItemCompt_ViewBinding implements Unbinder {
  private ResumeItemCompt target;

  @UiThread
  public ResumeItemCompt_ViewBinding(ResumeItemCompt target, View source) {
    this.target = target;

    // Lookups are required: a missing id, or a view of another type, fails at binding time with
    // the quoted field name in the error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeItemCompt target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPost = null;
    target.autoFixText = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}

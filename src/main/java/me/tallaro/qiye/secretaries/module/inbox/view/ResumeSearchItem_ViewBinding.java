/*
 * Binds the text view and divider of a ResumeSearchItem from a source view and releases both once
 * on unbind. If the layout lacks either id, the constructor throws.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ResumeSearchItem_ViewBinding implements Unbinder {
  private ResumeSearchItem target;

  @UiThread
  public ResumeSearchItem_ViewBinding(ResumeSearchItem target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchItem target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.divider = null;
  }
}

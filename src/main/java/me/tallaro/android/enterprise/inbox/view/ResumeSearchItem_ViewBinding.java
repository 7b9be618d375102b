/*
 * Butter Knife binding for ResumeSearchItem. The constructor looks up tvItem as a TextView and
 * divider as a plain View. unbind nulls both fields and drops the target, so calling it again
 * throws IllegalStateException.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class ResumeSearchItem_ViewBinding implements Unbinder {
  private ResumeSearchItem target;

  @UiThread
  public ResumeSearchItem_ViewBinding(ResumeSearchItem target, View view) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(view, R.id.tvItem, "field 'tvItem'", TextView.class);
    // The divider is stored as a plain View, so only its presence is checked and no cast is done.
    target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.divider = null;
  }
}

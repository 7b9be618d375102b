/*
 * Butter Knife binding for ResumeSearchHistoryItem. The constructor finds tvSearchItem in the
 * given view and stores it on the target. unbind clears that field and drops the target, so a
 * second unbind call throws.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class ResumeSearchHistoryItem_ViewBinding implements Unbinder {
  private ResumeSearchHistoryItem target;

  @UiThread
  public ResumeSearchHistoryItem_ViewBinding(ResumeSearchHistoryItem target, View view) {
    this.target = target;

    target.tvSearchItem = Utils.findRequiredViewAsType(view, R.id.tvSearchItem, "field 'tvSearchItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchHistoryItem target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchItem = null;
  }
}

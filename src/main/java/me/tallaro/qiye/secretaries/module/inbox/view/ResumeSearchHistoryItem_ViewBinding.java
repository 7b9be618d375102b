/*
 * Binds the text view of a ResumeSearchHistoryItem from a source view and later releases it. The
 * constructor fails through ButterKnife's Utils if that id is absent, and unbind may run only
 * once.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ResumeSearchHistoryItem_ViewBinding implements Unbinder {
  private ResumeSearchHistoryItem target;

  @UiThread
  public ResumeSearchHistoryItem_ViewBinding(ResumeSearchHistoryItem target, View source) {
    this.target = target;

    target.tvSearchItem = Utils.findRequiredViewAsType(source, R.id.tvSearchItem, "field 'tvSearchItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchHistoryItem target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchItem = null;
  }
}

/*
 * Binds HeadContentView's time, author and edit text views from the inflated layout and releases
 * them on unbind.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class HeadContentView_ViewBinding implements Unbinder {
  private HeadContentView target;

  @UiThread
  public HeadContentView_ViewBinding(HeadContentView target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing or mistyped id throws, leaving the later
    // fields unset.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadContentView target = this.target;
    // Because target is nulled before the fields, a second unbind fails at the check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAuthor = null;
    target.tvEdit = null;
  }
}

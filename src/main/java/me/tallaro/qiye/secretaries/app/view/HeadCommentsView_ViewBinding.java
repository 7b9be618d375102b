/*
 * Binds the single tvCommentsNumber field of HeadCommentsView and nulls it on unbind.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class HeadCommentsView_ViewBinding implements Unbinder {
  private HeadCommentsView target;

  @UiThread
  public HeadCommentsView_ViewBinding(HeadCommentsView target, View source) {
    this.target = target;

    // Throws at bind time if tv_comments_number is missing or is not a TextView, so a layout
    // mismatch shows up at construction rather than in setData.
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadCommentsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentsNumber = null;
  }
}

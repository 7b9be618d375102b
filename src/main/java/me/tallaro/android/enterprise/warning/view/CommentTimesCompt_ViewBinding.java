/*
 * Binds CommentTimesCompt's title and count TextViews from the source view by id, failing if
 * either is missing or is not a TextView; unbind nulls both fields. A second unbind throws
 * IllegalStateException because the first already cleared the target reference.
 */
package me.tallaro.android.enterprise.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class CommentTimesCompt_ViewBinding implements Unbinder {
  private CommentTimesCompt target;

  @UiThread
  public CommentTimesCompt_ViewBinding(CommentTimesCompt target, View source) {
    this.target = target;

    target.tvTimesTitle = Utils.findRequiredViewAsType(source, R.id.tvTimesTitle, "field 'tvTimesTitle'", TextView.class);
    target.tvTimesCount = Utils.findRequiredViewAsType(source, R.id.tvTimesCount, "field 'tvTimesCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTimesCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimesTitle = null;
    target.tvTimesCount = null;
  }
}

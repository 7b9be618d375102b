/*
 * Butter Knife binding for CommentTimesCompt: the constructor sets its title and count TextViews
 * from the source view by id, and unbind nulls both fields.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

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
    // The target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimesTitle = null;
    target.tvTimesCount = null;
  }
}

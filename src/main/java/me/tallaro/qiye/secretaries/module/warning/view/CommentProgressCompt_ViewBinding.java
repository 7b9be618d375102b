/*
 * Butter Knife binding for CommentProgressCompt. The constructor looks up ten required child views
 * by id and assigns them to the component's fields. unbind nulls those same ten fields. Each
 * lookup fails when its id is absent from the source view, so the layout must contain every one of
 * these ids.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.DashedLineView;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.qiye.secretaries.R;

public class CommentProgressCompt_ViewBinding implements Unbinder {
  private CommentProgressCompt target;

  @UiThread
  public CommentProgressCompt_ViewBinding(CommentProgressCompt target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id on a view of another type
    // fails here.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgMosaic = Utils.findRequiredViewAsType(source, R.id.imgMosaic, "field 'imgMosaic'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    // layoutComment and viewPadding are declared as plain View, so findRequiredView is used
    // without a type check.
    target.layoutComment = Utils.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.viewPadding = Utils.findRequiredView(source, R.id.viewPadding, "field 'viewPadding'");
    target.dashedLine = Utils.findRequiredViewAsType(source, R.id.dashedLine, "field 'dashedLine'", DashedLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentProgressCompt target = this.target;
    // The target is set to null before clearing the fields, so calling unbind a second time
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same ten fields bound in the constructor are cleared here.
    target.imgCircle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.imgMosaic = null;
    target.ratingBar = null;
    target.tvStar = null;
    target.layoutComment = null;
    target.tvComment = null;
    target.viewPadding = null;
    target.dashedLine = null;
  }
}

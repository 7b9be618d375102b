/*
 * Binds each child view of a CompanyRecommendCompt to its field by looking up ids in a source
 * view, and clears those fields again on unbind. The constructor fills all seven fields at once.
 * unbind nulls them and forgets the target, so the binding can be cleared only once.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.StarBar;
import me.tallaro.qiye.secretaries.R;

public class CompanyRecommendCompt_ViewBinding implements Unbinder {
  private CompanyRecommendCompt target;

  @UiThread
  public CompanyRecommendCompt_ViewBinding(CompanyRecommendCompt target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the requested class, stops
    // binding with an exception that names the field.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyRecmd = Utils.findRequiredViewAsType(source, R.id.tvCompanyRecmd, "field 'tvCompanyRecmd'", TextView.class);
    // layoutStar and layoutComment are kept as plain Views, so no cast is checked for them.
    target.layoutStar = Utils.findRequiredView(source, R.id.layoutStar, "field 'layoutStar'");
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.layoutComment = Utils.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyRecommendCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any second call fail at the check above
    // instead of silently doing nothing.
    this.target = null;

    target.tvCompanyName = null;
    target.tvCompanyRecmd = null;
    target.layoutStar = null;
    target.ratingBar = null;
    target.tvStar = null;
    target.layoutComment = null;
    target.tvComment = null;
  }
}

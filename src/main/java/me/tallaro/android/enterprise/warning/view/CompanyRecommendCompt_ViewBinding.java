/*
 * Connects a CompanyRecommendCompt's view fields to the child views found by id under a source
 * view, and later disconnects them. The constructor looks up each required child and stores it on
 * the target. Lookups by ButterKnife's Utils fail with an exception when an id is absent.
 */
package me.tallaro.android.enterprise.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.enterprise.R;

public class CompanyRecommendCompt_ViewBinding implements Unbinder {
  private CompanyRecommendCompt target;

  @UiThread
  public CompanyRecommendCompt_ViewBinding(CompanyRecommendCompt target, View source) {
    this.target = target;

    // Typed lookups also fail when the found view is not of the given class, so the layout must
    // supply a TextView or StarBar for each of these ids.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyRecmd = Utils.findRequiredViewAsType(source, R.id.tvCompanyRecmd, "field 'tvCompanyRecmd'", TextView.class);
    // layoutStar and layoutComment are stored as plain View, so any view type is accepted for
    // them.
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
    // The target is dropped after the first call, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

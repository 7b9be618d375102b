/*
 * Connects a WarnningListItemCompt's five view fields, including its RecyclerView, to the child
 * views found by id under a source view, and later clears them. Each typed lookup fails with an
 * exception when an id is missing or has the wrong class. The constructor must run before the
 * target's init configures recylerEvaluate, since that field is null until bound.
 */
package me.tallaro.android.enterprise.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class WarnningListItemCompt_ViewBinding implements Unbinder {
  private WarnningListItemCompt target;

  @UiThread
  public WarnningListItemCompt_ViewBinding(WarnningListItemCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.recylerEvaluate = Utils.findRequiredViewAsType(source, R.id.recylerEvaluate, "field 'recylerEvaluate'", RecyclerView.class);
    target.tvRecommendTimes = Utils.findRequiredViewAsType(source, R.id.tvRecommendTimes, "field 'tvRecommendTimes'", TextView.class);
    target.tvViewTimes = Utils.findRequiredViewAsType(source, R.id.tvViewTimes, "field 'tvViewTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnningListItemCompt target = this.target;
    // The first unbind clears the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
    target.tvName = null;
    target.recylerEvaluate = null;
    target.tvRecommendTimes = null;
    target.tvViewTimes = null;
  }
}

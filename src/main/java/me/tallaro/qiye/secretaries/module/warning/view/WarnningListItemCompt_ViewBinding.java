/*
 * Binds the five child views of a WarnningListItemCompt, including its RecyclerView, to their
 * fields, and nulls them on unbind. Unbinding a second time throws.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class WarnningListItemCompt_ViewBinding implements Unbinder {
  private WarnningListItemCompt target;

  @UiThread
  public WarnningListItemCompt_ViewBinding(WarnningListItemCompt target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of the wrong class, fails binding
    // with the field named in the message.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is cleared, only the exception path of this method remains reachable.
    this.target = null;

    target.autoFixText = null;
    target.tvName = null;
    target.recylerEvaluate = null;
    target.tvRecommendTimes = null;
    target.tvViewTimes = null;
  }
}

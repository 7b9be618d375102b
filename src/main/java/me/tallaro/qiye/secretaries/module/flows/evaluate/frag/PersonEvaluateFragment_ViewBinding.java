/*
 * Connects PersonEvaluateFragment's four view fields to their views in the layout when
 * constructed, and clears them again in unbind. No click listeners are attached here.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.widget.ScoreListLayout;

public class PersonEvaluateFragment_ViewBinding implements Unbinder {
  private PersonEvaluateFragment target;

  @UiThread
  public PersonEvaluateFragment_ViewBinding(PersonEvaluateFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing or the view is of
    // another type.
    target.tvTopIcon = Utils.findRequiredViewAsType(source, R.id.tv_top_icon, "field 'tvTopIcon'", AppCompatTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AppCompatTextView.class);
    target.scoreListLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreListLayout'", ScoreListLayout.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEvaluateFragment target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopIcon = null;
    target.tvTopTitle = null;
    target.scoreListLayout = null;
    target.etEvaluate = null;
  }
}

/*
 * Looks up the view with id recycler_view in the source view and assigns it to the fragment's
 * recyclerView field, failing if that view is missing or has the wrong type. unbind clears the
 * field again.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterFrag_ViewBinding implements Unbinder {
  private SendRecommendationLetterFrag target;

  @UiThread
  public SendRecommendationLetterFrag_ViewBinding(SendRecommendationLetterFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecommendationLetterFrag target = this.target;
    // Nulling target on the first unbind makes any later unbind throw, and the field is released
    // so it no longer references the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

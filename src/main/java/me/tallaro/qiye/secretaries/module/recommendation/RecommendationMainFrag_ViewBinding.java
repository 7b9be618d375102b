/*
 * Attaches debounced click listeners to the fragment's two letter buttons, and both forward to the
 * fragment's single onClick, which tells them apart by id. No view fields are stored on the
 * fragment. The two views are kept here only so unbind can remove their listeners, and a second
 * unbind throws.
 */
package me.tallaro.qiye.secretaries.module.recommendation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class RecommendationMainFrag_ViewBinding implements Unbinder {
  private RecommendationMainFrag target;

  private View viewBtnGetLetter;

  private View viewBtnSendLetter;

  @UiThread
  public RecommendationMainFrag_ViewBinding(final RecommendationMainFrag target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error naming onClick.
    view = Utils.findRequiredView(source, R.id.btnGetLetter, "method 'onClick'");
    viewBtnGetLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendLetter, "method 'onClick'");
    viewBtnSendLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationMainFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases the anonymous handlers, which capture the fragment.
    viewBtnGetLetter.setOnClickListener(null);
    viewBtnGetLetter = null;
    viewBtnSendLetter.setOnClickListener(null);
    viewBtnSendLetter = null;
  }
}

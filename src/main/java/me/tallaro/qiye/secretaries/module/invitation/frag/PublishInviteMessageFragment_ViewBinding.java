/*
 * Binds four views of the fragment's layout into a PublishInviteMessageFragment's fields and sends
 * clicks on the cancel view to its onClickCancel method. The constructor looks up each view by id
 * in the source view, and the lookup fails if a view is missing or has the wrong type. unbind
 * reverses every step and may be called only once.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.qiye.secretaries.R;

public class PublishInviteMessageFragment_ViewBinding implements Unbinder {
  private PublishInviteMessageFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the target's tvCancel field has
   * been cleared.
   */
  private View tvCancelView;

  @UiThread
  public PublishInviteMessageFragment_ViewBinding(final PublishInviteMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Taps pass through a debouncing listener, so rapid repeated taps are filtered before
    // onClickCancel runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    target.recyclerMore = Utils.findRequiredViewAsType(source, R.id.recycler_more, "field 'recyclerMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInviteMessageFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvRecommend = null;
    target.tvCancel = null;
    target.recyclerMore = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

/*
 * Connects PublishInviteMessageFragment's annotated fields and its cancel handler to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required id in source,
 * casts it to the field's type, and routes tv_cancel clicks through a debouncing listener to
 * onClickCancel. unbind may run only once, after which the fragment's view fields are null.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.enterprise.R;

public class PublishInviteMessageFragment_ViewBinding implements Unbinder {
  private PublishInviteMessageFragment target;

  /**
   * Kept so unbind can detach the click listener from the cancel view after the fragment field is
   * cleared.
   */
  private View viewTvCancel;

  @UiThread
  public PublishInviteMessageFragment_ViewBinding(final PublishInviteMessageFragment target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    // One lookup serves both the tvCancel field and the onClickCancel listener, so the description
    // names both for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvRecommend = null;
    target.tvCancel = null;
    target.recyclerMore = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}

/*
 * Binds the six child views of a ZhimeCommentItemCompt and routes tvExpand clicks to the target's
 * onClick. The clickable view is also kept separately so unbind can detach its listener. unbind
 * nulls every field, removes the click listener and forgets the target; a second call throws.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ZhimeCommentItemCompt_ViewBinding implements Unbinder {
  private ZhimeCommentItemCompt target;

  /**
   * Kept apart from the target's field because unbind nulls that field before it removes the
   * listener.
   */
  private View tvExpandView;

  @UiThread
  public ZhimeCommentItemCompt_ViewBinding(final ZhimeCommentItemCompt target, View source) {
    this.target = target;

    View view;
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.tvCommentCompany = Utils.findRequiredViewAsType(source, R.id.tvCommentCompany, "field 'tvCommentCompany'", TextView.class);
    target.tvCommentPost = Utils.findRequiredViewAsType(source, R.id.tvCommentPost, "field 'tvCommentPost'", TextView.class);
    target.tvCommentDepartment = Utils.findRequiredViewAsType(source, R.id.tvCommentDepartment, "field 'tvCommentDepartment'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvExpand' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is stored.
    target.tvExpand = Utils.castView(view, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps before forwarding the click
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listComment = Utils.findRequiredViewAsType(source, R.id.listComment, "field 'listComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhimeCommentItemCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentTime = null;
    target.tvCommentCompany = null;
    target.tvCommentPost = null;
    target.tvCommentDepartment = null;
    target.tvExpand = null;
    target.listComment = null;

    // Removing the listener stops the view from calling back into a target whose fields are now
    // null.
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
  }
}

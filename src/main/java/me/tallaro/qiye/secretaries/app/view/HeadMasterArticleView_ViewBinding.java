/*
 * Binds HeadMasterArticleView's view fields from the source view and attaches debounced click
 * listeners to the six ids that its onClick handles. Each clickable view is also kept in a private
 * field, so unbind can remove its listener after the target's fields have been nulled. A binding
 * can be unbound once; a second unbind throws.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.MyWebView;
import me.tallaro.qiye.secretaries.R;

public class HeadMasterArticleView_ViewBinding implements Unbinder {
  private HeadMasterArticleView target;

  /**
   * There is one field per clickable view, including tv_attention, tv_edit, tv_weixin and
   * tv_weixin_friend. Those four have no target field and can be reached for unbind only through
   * these.
   */
  private View viewComptAuthor;

  private View viewTvFavNumber;

  private View viewTvAttention;

  private View viewTvEdit;

  private View viewTvWeixin;

  private View viewTvWeixinFriend;

  @UiThread
  public HeadMasterArticleView_ViewBinding(final HeadMasterArticleView target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvHeadTitle, "field 'tvHeadTitle'", TextView.class);
    target.headComments = Utils.findRequiredViewAsType(source, R.id.head_comments, "field 'headComments'", HeadContentView.class);
    // compt_author is both a bound field and a click source, so it is found once and then cast,
    // using one lookup for both purposes.
    view = Utils.findRequiredView(source, R.id.compt_author, "field 'comptAuthor' and method 'onClick'");
    target.comptAuthor = Utils.castView(view, R.id.compt_author, "field 'comptAuthor'", AuthorCompt.class);
    viewComptAuthor = view;
    // Every listener calls the same target.onClick, which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.tvFavNumber, "field 'tvFavNumber' and method 'onClick'");
    target.tvFavNumber = Utils.castView(view, R.id.tvFavNumber, "field 'tvFavNumber'", TextView.class);
    viewTvFavNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewCommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommend, "field 'recyclerViewCommend'", RecyclerView.class);
    // These two are bound as plain View, so no type check applies and only their presence is
    // required.
    target.layoutRecmdNews = Utils.findRequiredView(source, R.id.layoutRecmdNews, "field 'layoutRecmdNews'");
    target.layoutCommentLatest = Utils.findRequiredView(source, R.id.layoutCommentLatest, "field 'layoutCommentLatest'");
    // findViewById searches source's whole subtree and returns the first match, so these ids may
    // resolve to views inside nested children such as the author row.
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onClick'");
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    viewTvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_friend, "method 'onClick'");
    viewTvWeixinFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMasterArticleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.headComments = null;
    target.comptAuthor = null;
    target.mWebView = null;
    target.tvFavNumber = null;
    target.recyclerViewCommend = null;
    target.layoutRecmdNews = null;
    target.layoutCommentLatest = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep
    // calling onClick on an unbound target.
    viewComptAuthor.setOnClickListener(null);
    viewComptAuthor = null;
    viewTvFavNumber.setOnClickListener(null);
    viewTvFavNumber = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvWeixin.setOnClickListener(null);
    viewTvWeixin = null;
    viewTvWeixinFriend.setOnClickListener(null);
    viewTvWeixinFriend = null;
  }
}

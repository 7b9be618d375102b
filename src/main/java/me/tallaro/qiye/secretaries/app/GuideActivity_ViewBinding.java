/*
 * Wires GuideActivity's view fields and click handling after layout inflation, and clears them
 * again on unbind. The constructor looks up the banner and the complete button as required views.
 * Clicks on both the complete button and the skip view go to target.onClick through debouncing
 * listeners, and unbind can run only once.
 */
package me.tallaro.qiye.secretaries.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.banner.BannerView;
import me.tallaro.qiye.secretaries.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnCompleteView;
  private View skipView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    // One lookup serves both the btnComplete field and its click listener, so the view is kept in
    // btnCompleteView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.btnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}

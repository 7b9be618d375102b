/*
 * Wires FormCommitResultFragment's layout through ButterKnife. It binds the tvRequestRecommend
 * field and attaches click handlers to four views, which forward to requestRecommendLetter, close,
 * viewSms and ivCall. Each clicked view is kept in a field so that unbind can remove its listener
 * and drop the reference along with the target.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class FormCommitResultFragment_ViewBinding implements Unbinder {
  private FormCommitResultFragment target;

  /**
   * Views held only so that unbind can clear their click listeners.
   */
  private View recommendView;
  private View closeView;
  private View smsView;
  private View callView;

  @UiThread
  public FormCommitResultFragment_ViewBinding(final FormCommitResultFragment target,
      View source) {
    this.target = target;

    View view;
    // The recommend view is both the bound field and the click source for requestRecommendLetter.
    // The lookup throws if the id is missing or the view is not a TextView.
    target.tvRequestRecommend = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_request_recommend, "field 'tvRequestRecommend' and method 'requestRecommendLetter'"), R.id.tv_request_recommend, "field 'tvRequestRecommend'", TextView.class);
    recommendView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself,
    // so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestRecommendLetter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Tapping the SMS icon runs the same viewSms that init already called.
    view = Utils.findRequiredView(source, R.id.iv_sms, "method 'viewSms'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'ivCall'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormCommitResultFragment target = this.target;
    // Because target is cleared on the first call, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequestRecommend = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    recommendView.setOnClickListener(null);
    recommendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}

/*
 * Connects AboutZMFragment to its layout through ButterKnife. The constructor looks up the
 * required views, fills the fragment's fields and attaches debounced click listeners that all call
 * onCLick. unbind later releases those fields and listeners.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;

public class AboutZMFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AboutZMFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewConnectUs;

  private View viewCheckUpdate;

  private View viewZmIntro;

  private View viewGoGrade;

  @UiThread
  public AboutZMFragment_ViewBinding(final AboutZMFragment target, View source) {
    this.target = target;

    View view;
    // The Utils lookups fail with an exception when an id is missing from the layout.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
    // The contact row is both a bound field and a click target, so it is cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.item_connect_us, "field 'itemConnectUs' and method 'onCLick'");
    target.itemConnectUs = Utils.castView(view, R.id.item_connect_us, "field 'itemConnectUs'", ItemFunctionInputCompt.class);
    viewConnectUs = view;
    // Debouncing drops rapid repeat taps before they reach onCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_update, "method 'onCLick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_zm_intro, "method 'onCLick'");
    viewZmIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_go_grade, "method 'onCLick'");
    viewGoGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutZMFragment target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding counts as released even partway through.
    this.target = null;

    target.tvVersion = null;
    target.itemConnectUs = null;

    // Removing the listeners stops taps from reaching a fragment whose views are gone.
    viewConnectUs.setOnClickListener(null);
    viewConnectUs = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewZmIntro.setOnClickListener(null);
    viewZmIntro = null;
    viewGoGrade.setOnClickListener(null);
    viewGoGrade = null;
  }
}

/*
 * Assigns SimpleDataCompt's six child views from the source view by id, with type checks. Clicks
 * on the finish view are routed to target.onClick through a DebouncingOnClickListener. unbind
 * clears every field, detaches that listener and throws on a second call.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class SimpleDataCompt_ViewBinding implements Unbinder {
  private SimpleDataCompt target;

  private View tvMarkFinishView;

  @UiThread
  public SimpleDataCompt_ViewBinding(final SimpleDataCompt target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class. The
    // description string names the field in that error.
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDimission = Utils.findRequiredViewAsType(source, R.id.tvDimission, "field 'tvDimission'", TextView.class);
    // Fetched untyped first, because this view is both a field and the click source.
    view = Utils.findRequiredView(source, R.id.tvMarkFinish, "field 'tvMarkFinish' and method 'onClick'");
    target.tvMarkFinish = Utils.castView(view, R.id.tvMarkFinish, "field 'tvMarkFinish'", TextView.class);
    // Kept so unbind can still reach the view after target.tvMarkFinish is set to null.
    tvMarkFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDataCompt target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogo = null;
    target.tvName = null;
    target.tvDimission = null;
    target.tvMarkFinish = null;
    target.tvPosition = null;
    target.line = null;

    // Removing the listener drops its reference to the target.
    tvMarkFinishView.setOnClickListener(null);
    tvMarkFinishView = null;
  }
}

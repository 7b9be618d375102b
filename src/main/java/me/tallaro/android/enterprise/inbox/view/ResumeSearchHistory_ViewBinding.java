/*
 * Butter Knife binding for ResumeSearchHistory. The constructor fills tvHistory, tvClear and
 * recyclerView from the source view and sends clicks on tvClear to the target's onClick. unbind
 * clears those fields, detaches the click listener and drops the target, so it can run only once.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class ResumeSearchHistory_ViewBinding implements Unbinder {
  private ResumeSearchHistory target;

  /**
   * Kept so unbind can still reach the clear view and remove its listener after the target's field
   * has been nulled.
   */
  private View clearView;

  @UiThread
  public ResumeSearchHistory_ViewBinding(final ResumeSearchHistory target, View source) {
    this.target = target;

    View view;
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    clearView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // doesn't reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSearchHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.tvClear = null;
    target.recyclerView = null;

    // The anonymous listener captures the target, so leaving it attached would keep the target
    // reachable through the view.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}

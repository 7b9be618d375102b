/*
 * Wires a ResumeSearchHistory target to its views. The constructor looks up the history label, the
 * clear button and the recycler list, and sends clicks on the clear button to target.onClick
 * through a debouncing listener. unbind reverses this once: it nulls the target's fields and
 * detaches that listener.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ResumeSearchHistory_ViewBinding implements Unbinder {
  private ResumeSearchHistory target;

  private View tvClearView;

  @UiThread
  public ResumeSearchHistory_ViewBinding(final ResumeSearchHistory target, View source) {
    this.target = target;

    View view;
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    // Kept so that unbind can detach the click listener from this same view.
    tvClearView = view;
    // The debouncing listener ignores clicks that follow too closely on one already being handled.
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

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}

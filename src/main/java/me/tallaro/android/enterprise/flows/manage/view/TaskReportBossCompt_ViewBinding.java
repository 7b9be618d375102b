/*
 * Attaches a TaskReportBossCompt to its header texts, arrow and child list by id. It also routes
 * taps on the ll_head view to the component's onHead. unbind clears the fields and removes that
 * click listener.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskReportBossCompt_ViewBinding implements Unbinder {
  private TaskReportBossCompt target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View headView;

  @UiThread
  public TaskReportBossCompt_ViewBinding(TaskReportBossCompt target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recycler_view_child, "field 'recyclerViewChild'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The header is looked up without a type check, since it only needs to take clicks.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onHead'");
    headView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap toggles the group only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHead(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReportBossCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.recyclerViewChild = null;
    target.ivMore = null;

    // Removing the listener stops later taps from calling onHead on a component whose fields are
    // now null.
    headView.setOnClickListener(null);
    headView = null;
  }
}

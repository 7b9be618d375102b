/*
 * Wires a TaskReportBossCompt's view fields and its header click from the source view, and undoes
 * both in unbind. The header view is kept in a field so that unbind can remove its listener.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskReportBossCompt_ViewBinding implements Unbinder {
  private TaskReportBossCompt target;

  private View headView;

  @UiThread
  public TaskReportBossCompt_ViewBinding(final TaskReportBossCompt target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.recycler_view_child, "field 'recyclerViewChild'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The header is looked up only to attach the click. The message names onHead, so a missing id
    // points at that method.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onHead'");
    headView = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, so a burst of clicks in the same moment toggles the group only once.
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
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.recyclerViewChild = null;
    target.ivMore = null;

    // Removing the listener stops the header from calling onHead on a target whose fields are now
    // null.
    headView.setOnClickListener(null);
    headView = null;
  }
}

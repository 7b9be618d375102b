/*
 * Connects an IndexHeaderCompt to its inflated views. The constructor fills the banner, label,
 * divider line and grid fields, and attaches a debouncing click listener to each of the four task
 * buttons; every listener calls target.onClick with the tapped view. Each button is also kept in
 * its own field so that unbind can detach its listener. unbind may run once: it nulls the target's
 * fields, removes the four listeners and drops the button references.
 */
package me.tallaro.qiye.secretaries.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.banner.BannerView;
import me.tallaro.qiye.secretaries.R;

public class IndexHeaderCompt_ViewBinding implements Unbinder {
  private IndexHeaderCompt target;

  private View taskStaticsView;

  private View taskEvaluationView;

  private View taskPublishView;

  private View taskManageView;

  @UiThread
  public IndexHeaderCompt_ViewBinding(final IndexHeaderCompt target, View source) {
    this.target = target;

    View view;
    // Each lookup throws through ButterKnife's Utils when the id is missing from the source, so a
    // layout without any of these views fails at binding time rather than later.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.labelFunction = Utils.findRequiredViewAsType(source, R.id.label_function, "field 'labelFunction'", TextView.class);
    target.lineFunction = Utils.findRequiredView(source, R.id.line_function, "field 'lineFunction'");
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    // The description names only the method, since these buttons have no field on the target; the
    // view is kept here only so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.task_statics, "method 'onClick'");
    taskStaticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_evaluation, "method 'onClick'");
    taskEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_publish, "method 'onClick'");
    taskPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_manage, "method 'onClick'");
    taskManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexHeaderCompt target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.labelFunction = null;
    target.lineFunction = null;
    target.functionList = null;

    taskStaticsView.setOnClickListener(null);
    taskStaticsView = null;
    taskEvaluationView.setOnClickListener(null);
    taskEvaluationView = null;
    taskPublishView.setOnClickListener(null);
    taskPublishView = null;
    taskManageView.setOnClickListener(null);
    taskManageView = null;
  }
}

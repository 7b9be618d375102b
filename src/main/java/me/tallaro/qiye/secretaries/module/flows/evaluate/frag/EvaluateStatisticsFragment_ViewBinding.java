/*
 * Connects EvaluateStatisticsFragment to its layout. The constructor looks up each view by id,
 * casts it into the matching fragment field and routes clicks on rl_choose to the fragment's
 * onClick. unbind reverses this by clearing those fields and the click listener, and it may run
 * only once per binding.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;

public class EvaluateStatisticsFragment_ViewBinding implements Unbinder {
  private EvaluateStatisticsFragment target;

  private View rlChooseView;

  @UiThread
  public EvaluateStatisticsFragment_ViewBinding(final EvaluateStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the layout lacks the
    // id, so every listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onClick'");
    target.rlChoose = Utils.castView(view, R.id.rl_choose, "field 'rlChoose'", AutoRelativeLayout.class);
    // The clicked view is kept so unbind can remove its listener later.
    rlChooseView = view;
    // DebouncingOnClickListener drops further clicks that arrive while a click is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", AppCompatTextView.class);
    target.tvNameIcon = Utils.findRequiredViewAsType(source, R.id.tv_name_icon, "field 'tvNameIcon'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'tvReceiveCount'", AppCompatTextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'starBar'", StarBar.class);
    target.tvGradeValue = Utils.findRequiredViewAsType(source, R.id.tv_grade_value, "field 'tvGradeValue'", AppCompatTextView.class);
    target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rv_statistics, "field 'rvStatistics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateStatisticsFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChoose = null;
    target.tvChoose = null;
    target.tvNameIcon = null;
    target.tvName = null;
    target.tvReceiveCount = null;
    target.starBar = null;
    target.tvGradeValue = null;
    target.rvStatistics = null;

    // Removing the listener releases the anonymous listener's captured reference to the fragment.
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
  }
}

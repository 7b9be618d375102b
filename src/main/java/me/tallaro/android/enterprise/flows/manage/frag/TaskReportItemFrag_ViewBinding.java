/*
 * Connects TaskReportItemFrag's annotated fields and click methods to views under a layout root.
 * The constructor looks up each required view, casts it where a type is needed and assigns it to
 * the fragment. It also sets debounced listeners on tv_time and rl_head that call onClickTime and
 * onClickHead. unbind then clears the fields and listeners, and works only once.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.android.enterprise.R;

public class TaskReportItemFrag_ViewBinding implements Unbinder {
  private TaskReportItemFrag target;

  /**
   * Kept so unbind can detach the listener set on the tv_time view.
   */
  private View view2131756181;

  /**
   * Kept so unbind can detach the listener set on the rl_head view.
   */
  private View view2131756225;

  @UiThread
  public TaskReportItemFrag_ViewBinding(final TaskReportItemFrag target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // when it is missing.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClickTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131756181 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so onClickTime is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClickHead'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
    view2131756225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReportItemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.tvTime = null;
    target.autoFixText = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.recyclerView = null;
    target.headLine = null;
    target.tvSelectState = null;
    target.rlHead = null;

    // Detaching the listeners stops the views from holding callbacks into the unbound fragment.
    view2131756181.setOnClickListener(null);
    view2131756181 = null;
    view2131756225.setOnClickListener(null);
    view2131756225 = null;
  }
}

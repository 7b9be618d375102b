/*
 * Wires a TaskCalendarFrag to its inflated layout with ButterKnife. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's onClickSelectType, onClickSelectMember and onClickToday
 * handlers. unbind reverses this by nulling the fragment's view fields and detaching those
 * listeners, and it may run only once per binding instance.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.mydate.TaskDatePicker;
import me.tallaro.qiye.secretaries.R;

public class TaskCalendarFrag_ViewBinding implements Unbinder {
  private TaskCalendarFrag target;

  /**
   * The three View fields keep the clickable views so unbind can remove their listeners; fl_type
   * and tv_today have no matching fragment field, so these are the only references to them.
   */
  private View viewTvType;

  private View viewFlType;

  private View viewTvToday;

  @UiThread
  public TaskCalendarFrag_ViewBinding(final TaskCalendarFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", TaskDatePicker.class);
    target.tvTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_number, "field 'tvTaskNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyListView.class);
    // tv_type serves both a field and a click handler, so it is looked up once and then cast,
    // which keeps the field and the listener on the same view.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClickSelectType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectType(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.fl_type, "method 'onClickSelectMember'");
    viewFlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectMember(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onClickToday'");
    viewTvToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToday(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCalendarFrag target = this.target;
    // Clearing target before anything else makes a second unbind call throw here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
    target.tvCompanyName = null;
    target.tvTime = null;
    target.monthView = null;
    target.tvTaskNumber = null;
    target.recyclerView = null;
    target.tvType = null;
    target.scrollview = null;
    target.viewLine = null;

    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewFlType.setOnClickListener(null);
    viewFlType = null;
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
  }
}

/*
 * Connects TaskCalendarFrag's view fields and click handlers to a layout, and disconnects them
 * again. The constructor looks up each required view by id, assigns it to the fragment, and
 * attaches debounced listeners that call onClickSelectType and onClickSelectMember. It keeps both
 * clickable views so unbind can remove their listeners. unbind works once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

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
import me.tallaro.android.enterprise.R;

public class TaskCalendarFrag_ViewBinding implements Unbinder {
  private TaskCalendarFrag target;

  private View tvTypeView;

  private View flTypeView;

  @UiThread
  public TaskCalendarFrag_ViewBinding(final TaskCalendarFrag target, View source) {
    this.target = target;

    View view;
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", TaskDatePicker.class);
    target.tvTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_number, "field 'tvTaskNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyListView.class);
    // tv_type is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClickSelectType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectType(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // fl_type has no field, so the view is kept here only to clear its listener later.
    view = Utils.findRequiredView(source, R.id.fl_type, "method 'onClickSelectMember'");
    flTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectMember(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCalendarFrag target = this.target;
    // A null target means unbind already ran, and the IllegalStateException stops a second
    // clearing.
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

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    flTypeView.setOnClickListener(null);
    flTypeView = null;
  }
}

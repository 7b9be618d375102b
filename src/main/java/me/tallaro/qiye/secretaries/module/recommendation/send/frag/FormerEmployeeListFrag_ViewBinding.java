/*
 * Binds FormerEmployeeListFrag's views. The constructor finds tv_select_type and tv_hint in the
 * source view, stores them in the fragment's fields, and wires a debounced click on the label to
 * selectDepartment. unbind undoes this once by clearing the fields and the click listener.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class FormerEmployeeListFrag_ViewBinding implements Unbinder {
  private FormerEmployeeListFrag target;

  private View viewSelectType;

  @UiThread
  public FormerEmployeeListFrag_ViewBinding(final FormerEmployeeListFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id; the one view backs
    // both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'selectDepartment'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectDepartment();
      }
    });
    target.tvHint = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FormerEmployeeListFrag target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectType = null;
    target.tvHint = null;

    // The view is kept in viewSelectType only so its click listener can be removed here.
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
  }
}

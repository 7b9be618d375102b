/*
 * Wires the department settings fragment to its layout: the constructor looks up each view by id,
 * stores five of them in the fragment's fields and attaches debounced click listeners that forward
 * taps on three views to fragment methods. The three clickable views are also kept here so unbind
 * can detach their listeners. Construction must run on the UI thread after inflation, and unbind
 * works only once, leaving the fragment's view fields null.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class DepartmentSettingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there is what rejects a second call.
   */
  private DepartmentSettingFragment target;

  private View parentDepartmentView;

  private View departmentMasterView;

  private View submitView;

  @UiThread
  public DepartmentSettingFragment_ViewBinding(final DepartmentSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view has the wrong type.
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvParentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_parent_department, "field 'tvParentDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_parent_department, "field 'viewParentDepartment' and method 'chooseParentDepartment'");
    target.viewParentDepartment = view;
    parentDepartmentView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs chooseParentDepartment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseParentDepartment();
      }
    });
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.view_department_master, "method 'chooseMaster'");
    departmentMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMaster();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'deleteDepartment'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteDepartment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaster = null;
    target.tvParentDepartment = null;
    target.viewParentDepartment = null;
    target.etDepartment = null;
    target.line = null;

    parentDepartmentView.setOnClickListener(null);
    parentDepartmentView = null;
    departmentMasterView.setOnClickListener(null);
    departmentMasterView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Wires a DepartmentSettingFragment to the views under a source view. The constructor finds each
 * required view and stores it in the fragment's fields. It also attaches debounced click listeners
 * that forward to the fragment's chooseParentDepartment, chooseMaster and deleteDepartment
 * methods. The three clicked views are also kept in this object's own fields, so unbind can detach
 * their listeners later. unbind may run only once: it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class DepartmentSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private DepartmentSettingFragment target;

  private View viewParentDepartment;

  private View viewDepartmentMaster;

  private View viewSubmit;

  @UiThread
  public DepartmentSettingFragment_ViewBinding(final DepartmentSettingFragment target, View source) {
    this.target = target;

    View view;
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvParentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_parent_department, "field 'tvParentDepartment'", TextView.class);
    // If the id is missing under source, this throws, and the quoted text names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.view_parent_department, "field 'viewParentDepartment' and method 'chooseParentDepartment'");
    target.viewParentDepartment = view;
    viewParentDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseParentDepartment();
      }
    });
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // This view has no field on the fragment, only a click method, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.view_department_master, "method 'chooseMaster'");
    viewDepartmentMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMaster();
      }
    });
    // A click on the submit button goes to deleteDepartment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'deleteDepartment'");
    viewSubmit = view;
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
    // The target is copied to a local before this.target is nulled, so the fragment's fields can
    // still be cleared below.
    DepartmentSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaster = null;
    target.tvParentDepartment = null;
    target.viewParentDepartment = null;
    target.etDepartment = null;
    target.line = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    viewParentDepartment.setOnClickListener(null);
    viewParentDepartment = null;
    viewDepartmentMaster.setOnClickListener(null);
    viewDepartmentMaster = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

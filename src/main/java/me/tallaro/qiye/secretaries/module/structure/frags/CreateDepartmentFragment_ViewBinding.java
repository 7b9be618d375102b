/*
 * Binds CreateDepartmentFragment's single EditText to the view with id et_department, throwing
 * with the field name if it is absent or mistyped. unbind clears the field and the target, and a
 * second call throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class CreateDepartmentFragment_ViewBinding implements Unbinder {
  private CreateDepartmentFragment target;

  @UiThread
  public CreateDepartmentFragment_ViewBinding(CreateDepartmentFragment target, View source) {
    this.target = target;

    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDepartment = null;
  }
}

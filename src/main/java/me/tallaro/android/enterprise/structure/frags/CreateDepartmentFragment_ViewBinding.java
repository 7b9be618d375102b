/*
 * Looks up CreateDepartmentFragment's single EditText by id, stores it in the field, and sets it
 * back to null on unbind.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class CreateDepartmentFragment_ViewBinding implements Unbinder {
  private CreateDepartmentFragment target;

  @UiThread
  public CreateDepartmentFragment_ViewBinding(CreateDepartmentFragment target, View source) {
    this.target = target;

    // Throws if source has no R.id.et_department or that view is not an EditText.
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDepartmentFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDepartment = null;
  }
}

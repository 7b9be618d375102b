/*
 * Connects CreateChildDepartmentFragment's two view fields to views in an inflated layout and
 * releases them again. The constructor looks up each view by id and fails, quoting the field name,
 * if it is missing or of the wrong type. unbind nulls both fields and the stored target.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class CreateChildDepartmentFragment_ViewBinding implements Unbinder {
  private CreateChildDepartmentFragment target;

  @UiThread
  public CreateChildDepartmentFragment_ViewBinding(CreateChildDepartmentFragment target,
      View source) {
    this.target = target;

    target.tvParentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_parent_department, "field 'tvParentDepartment'", TextView.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateChildDepartmentFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentDepartment = null;
    target.etDepartment = null;
  }
}

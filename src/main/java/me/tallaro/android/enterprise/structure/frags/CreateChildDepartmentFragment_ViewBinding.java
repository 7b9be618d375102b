/*
 * Looks up CreateChildDepartmentFragment's parent label and name field by id in the given view,
 * stores them in its fields, and sets both back to null on unbind.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class CreateChildDepartmentFragment_ViewBinding implements Unbinder {
  private CreateChildDepartmentFragment target;

  @UiThread
  public CreateChildDepartmentFragment_ViewBinding(CreateChildDepartmentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must hold both ids.
    target.tvParentDepartment = Utils.findRequiredViewAsType(source, R.id.tv_parent_department, "field 'tvParentDepartment'", TextView.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateChildDepartmentFragment target = this.target;
    // unbind works once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentDepartment = null;
    target.etDepartment = null;
  }
}

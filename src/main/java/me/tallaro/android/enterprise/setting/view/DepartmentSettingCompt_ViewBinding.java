/*
 * Connects a DepartmentSettingCompt's fields to its inflated children and sends three clicks to
 * its handlers, then detaches everything in unbind(). The position and department views are
 * checked as TextView, and the default box as CheckedTextView. The box gets a listener even though
 * the component starts it INVISIBLE. unbind() works once: it nulls the component's fields and
 * removes every listener.
 */
package me.tallaro.android.enterprise.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class DepartmentSettingCompt_ViewBinding implements Unbinder {
  /**
   * Component being bound. A null value means unbind() has already run.
   */
  private DepartmentSettingCompt target;

  /**
   * The three clickable views are held so unbind() can remove their listeners. The component has
   * no fields for edit or delete.
   */
  private View isDefaultView;
  private View editView;
  private View deleteView;

  @UiThread
  public DepartmentSettingCompt_ViewBinding(final DepartmentSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // If either text id is missing or is not a TextView, findRequiredViewAsType throws and the
    // message names the field.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // The box is found once as a View and then cast with a type check. The same instance becomes
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    isDefaultView = view;
    // Clicks call the component's setDefault, which also checks the box's visibility before
    // calling back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The component is kept in a local so its fields can be cleared after this.target is nulled.
    DepartmentSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the component's view fields are null, so setData or setIsChoice would then
    // throw a NullPointerException.
    target.settingLayout = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.lineDivider = null;
    target.ctvIsDefault = null;

    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Connects DepartmentSettingCompt's annotated fields and click methods to views found under
 * source, and undoes that in unbind. The constructor assigns five view fields on the target,
 * checking the type of the text and checked views, then installs debouncing listeners for
 * setDefault, edit and delete. Click-only views are kept here so unbind can detach them. unbind
 * clears the target's fields and the listeners and may run only once.
 */
package me.tallaro.qiye.secretaries.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class DepartmentSettingCompt_ViewBinding implements Unbinder {
  /**
   * Row being bound; null after unbind.
   */
  private DepartmentSettingCompt target;

  private View editView;

  private View deleteView;

  /**
   * Same view as target.ctvIsDefault, held so its listener can be removed after the target field
   * is cleared.
   */
  private View isDefaultView;

  @UiThread
  public DepartmentSettingCompt_ViewBinding(final DepartmentSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // findRequiredViewAsType throws if the id is missing or not a TextView.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // One lookup serves both the field and the setDefault click; the listener is attached even
    // though the row later hides this view, and setDefault itself checks visibility.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    // castView throws if the view is not a CheckedTextView.
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    isDefaultView = view;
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
    // The local copy lets the field be nulled first while the row's fields are still cleared; a
    // second call throws.
    DepartmentSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLayout = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.lineDivider = null;
    target.ctvIsDefault = null;

    // Removing listeners releases the anonymous classes that capture the row.
    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Connects CompanyAddressSettingCompt's annotated fields and click methods to views found under
 * source, and undoes that in unbind. The constructor assigns five view fields on the target,
 * type-checking the text and checked views, then installs debouncing click listeners for the
 * default toggle, edit and delete. Views that only carry a click are kept in fields here so unbind
 * can reach them. unbind nulls the target's fields, removes the listeners and may run only once.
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

public class CompanyAddressSettingCompt_ViewBinding implements Unbinder {
  /**
   * Row being bound; null after unbind.
   */
  private CompanyAddressSettingCompt target;

  private View editView;

  private View deleteView;

  /**
   * Same view object as target.ctvIsDefault, kept here so its listener can be cleared after the
   * target field is nulled.
   */
  private View isDefaultView;

  @UiThread
  public CompanyAddressSettingCompt_ViewBinding(final CompanyAddressSettingCompt target,
      View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // One lookup serves both the ctvIsDefault field and the setDefault click, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    // castView throws if the found view is not a CheckedTextView.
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
    // A local copy lets the field be nulled first while the target's own fields are still cleared
    // below; a later call sees null and throws.
    CompanyAddressSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLayout = null;
    target.tvAddress = null;
    target.tvDetail = null;
    target.lineDivider = null;
    target.ctvIsDefault = null;

    // Clearing listeners frees the anonymous classes that capture the row.
    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Fills the bound fields of a CompanyAddressSettingCompt from its inflated children and sends
 * three clicks to its handlers. unbind() later undoes both. Fields are looked up by id, and the
 * typed ones are checked against TextView or CheckedTextView. The default box is looked up once
 * and serves both as a field and as a click source. unbind() may run only once: it nulls the
 * component's fields and removes each listener.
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

public class CompanyAddressSettingCompt_ViewBinding implements Unbinder {
  /**
   * Component being bound. This field is cleared by unbind() so that a second unbind() call can be
   * detected.
   */
  private CompanyAddressSettingCompt target;

  /**
   * Views that carry listeners, kept so unbind() can detach them. The edit and delete views have
   * no field on the component, so this object is the only holder.
   */
  private View isDefaultView;
  private View editView;
  private View deleteView;

  @UiThread
  public CompanyAddressSettingCompt_ViewBinding(final CompanyAddressSettingCompt target,
      View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view found is
    // not a TextView.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // The box is fetched as a plain View first, so the same instance can fill the typed field
    // after a checked cast and also receive the setDefault listener.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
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
    // A local copy lets the method clear this.target first and still reach the component's fields
    // in the lines that follow.
    CompanyAddressSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the component's fields are null, so calling its setData or setIsChoice
    // would throw a NullPointerException.
    target.settingLayout = null;
    target.tvAddress = null;
    target.tvDetail = null;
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

/*
 * Binds a ContactSettingCompt's fields to its inflated child views and connects three clicks to
 * its handlers, then reverses that in unbind(). Each lookup is by id under the source view and
 * throws if a view is absent or has the wrong type. The default check box is fetched once and used
 * as both a typed field and a click source. A second unbind() call throws because target has
 * already been cleared.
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

public class ContactSettingCompt_ViewBinding implements Unbinder {
  /**
   * Bound contact row. It is null after unbind(), which marks the bindings as released.
   */
  private ContactSettingCompt target;

  /**
   * References kept only so unbind() can strip the listeners. Edit and delete have no matching
   * component fields.
   */
  private View isDefaultView;
  private View editView;
  private View deleteView;

  @UiThread
  public ContactSettingCompt_ViewBinding(final ContactSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // The phone, name and email views must all be TextView instances, or findRequiredViewAsType
    // throws with the field name in its message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // The message names both the field and the method, because this one view backs both bindings.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    isDefaultView = view;
    // Each listener calls through the captured final parameter. DebouncingOnClickListener filters
    // rapid repeated taps before doClick runs.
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
    // The component is copied to a local before the field is nulled, so its view fields can still
    // be cleared below.
    ContactSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, later calls to setData or setIsChoice on the component would throw a
    // NullPointerException.
    target.settingLayout = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvEmail = null;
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

/*
 * Connects ContactSettingCompt's annotated fields and click methods to views found under source,
 * and undoes that in unbind. The constructor assigns six view fields on the target, checking the
 * type of the text and checked views, then installs debouncing listeners that call setDefault,
 * edit and delete. Views with only a click are kept in this class so unbind can detach them.
 * unbind clears the target's fields and the listeners and may run only once.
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

public class ContactSettingCompt_ViewBinding implements Unbinder {
  /**
   * Row being bound; null after unbind, marking the binding as cleared.
   */
  private ContactSettingCompt target;

  private View editView;

  private View deleteView;

  /**
   * Same view as target.ctvIsDefault; held here because the target's field is nulled before the
   * listener is removed.
   */
  private View isDefaultView;

  @UiThread
  public ContactSettingCompt_ViewBinding(final ContactSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // A single lookup serves both the field and the setDefault click.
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
    // The local copy keeps the row reachable for clearing its fields after the field here is
    // nulled; a second call sees null and throws.
    ContactSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLayout = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvEmail = null;
    target.lineDivider = null;
    target.ctvIsDefault = null;

    // Removing listeners releases the anonymous classes, each of which captures the row.
    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

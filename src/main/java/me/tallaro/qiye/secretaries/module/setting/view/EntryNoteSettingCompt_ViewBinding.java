/*
 * Connects EntryNoteSettingCompt's annotated fields and click methods to views found under source,
 * and undoes that in unbind. The constructor assigns four view fields on the target and installs
 * debouncing listeners for setDefault, edit and delete; the divider is looked up after the
 * checkbox listener is set. Click-only views are kept here so unbind can detach them. unbind
 * clears the fields and listeners and may run only once.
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

public class EntryNoteSettingCompt_ViewBinding implements Unbinder {
  /**
   * Row being bound; null after unbind.
   */
  private EntryNoteSettingCompt target;

  private View editView;

  private View deleteView;

  /**
   * Same view as target.ctvIsDefault, held so its listener can still be cleared after that field
   * is nulled.
   */
  private View isDefaultView;

  @UiThread
  public EntryNoteSettingCompt_ViewBinding(final EntryNoteSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // findRequiredViewAsType throws if the id is missing or not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the setDefault click.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    isDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault();
      }
    });
    // If this id is missing the constructor throws after the checkbox listener is already
    // installed.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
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
    EntryNoteSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLayout = null;
    target.tvName = null;
    target.ctvIsDefault = null;
    target.lineDivider = null;

    // Removing listeners releases the anonymous classes that capture the row.
    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

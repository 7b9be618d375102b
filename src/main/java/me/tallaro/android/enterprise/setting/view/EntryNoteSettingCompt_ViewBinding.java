/*
 * Binds an EntryNoteSettingCompt's title, check box and divider fields from its inflated children
 * and connects its three clicks to the component's handlers. unbind() clears those fields and
 * listeners. Lookups throw if an id is missing or a view has the wrong type. The default box's
 * single lookup supplies both its field and its click listener. unbind() succeeds only once,
 * because it nulls target first.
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

public class EntryNoteSettingCompt_ViewBinding implements Unbinder {
  /**
   * Bound note row. It is cleared by unbind() so that a repeated call fails fast.
   */
  private EntryNoteSettingCompt target;

  /**
   * Listener-bearing views kept for unbind(). The component has no fields for edit or delete.
   */
  private View isDefaultView;
  private View editView;
  private View deleteView;

  @UiThread
  public EntryNoteSettingCompt_ViewBinding(final EntryNoteSettingCompt target, View source) {
    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    // The title view must be a TextView, or findRequiredViewAsType throws with the field name in
    // the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is looked up once and type-checked by castView, then reused as the source of
    // setDefault clicks.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setDefault'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    isDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault();
      }
    });
    // The divider is bound after the box's listener is set. Each lookup is independent, so this
    // ordering has no effect.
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
    // The local copy lets this.target be nulled before the component's fields are cleared.
    EntryNoteSettingCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the component's setData or setIsChoice would throw a
    // NullPointerException.
    target.settingLayout = null;
    target.tvName = null;
    target.ctvIsDefault = null;
    target.lineDivider = null;

    isDefaultView.setOnClickListener(null);
    isDefaultView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

/*
 * Looks up the single required auto-fitting text view for TaskCircleLogoCompt, failing if the id
 * is absent or of another type, and nulls it again when unbind is called.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;

public class TaskCircleLogoCompt_ViewBinding implements Unbinder {
  private TaskCircleLogoCompt target;

  @UiThread
  public TaskCircleLogoCompt_ViewBinding(TaskCircleLogoCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCircleLogoCompt target = this.target;
    // Throws on a repeated unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
  }
}

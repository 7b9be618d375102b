/*
 * Binds TaskCircleLogoCompt's single auto-fit text field to the child with id autoFixText, and
 * clears it on unbind. The lookup is required and typed, so a missing child or one that is not an
 * AutoFitTextView fails during binding. Unbind may be called only once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
  }
}

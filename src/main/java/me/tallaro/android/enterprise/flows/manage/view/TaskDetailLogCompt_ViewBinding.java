/*
 * Sets and clears TaskDetailLogCompt's single bound TextView.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskDetailLogCompt_ViewBinding implements Unbinder {
  private TaskDetailLogCompt target;

  @UiThread
  public TaskDetailLogCompt_ViewBinding(TaskDetailLogCompt target, View source) {
    this.target = target;

    // Throws if the layout has no tvLog or if that view is not a TextView.
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailLogCompt target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLog = null;
  }
}

/*
 * Binds and clears TaskEmptyViewCompt's title, content and logo views.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskEmptyViewCompt_ViewBinding implements Unbinder {
  private TaskEmptyViewCompt target;

  @UiThread
  public TaskEmptyViewCompt_ViewBinding(TaskEmptyViewCompt target, View source) {
    this.target = target;

    // Lookups run in a different order from the field declarations, but each id fills its own
    // field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEmptyViewCompt target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the component's references to its child views.
    target.tvContent = null;
    target.tvTitle = null;
    target.ivLogo = null;
  }
}

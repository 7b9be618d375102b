/*
 * Assigns the content, title and logo fields of a TaskEmptyViewCompt from source by id and
 * expected type, and clears them on unbind.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskEmptyViewCompt_ViewBinding implements Unbinder {
  private TaskEmptyViewCompt target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the field name in the
   * message.
   */
  @UiThread
  public TaskEmptyViewCompt_ViewBinding(TaskEmptyViewCompt target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEmptyViewCompt target = this.target;
    // Callable once; a repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.ivLogo = null;
  }
}

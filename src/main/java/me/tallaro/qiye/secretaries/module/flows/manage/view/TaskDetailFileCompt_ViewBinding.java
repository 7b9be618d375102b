/*
 * Connects the six view fields of TaskDetailFileCompt to the views in its inflated layout by id,
 * and clears them again on unbind.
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

public class TaskDetailFileCompt_ViewBinding implements Unbinder {
  private TaskDetailFileCompt target;

  @UiThread
  public TaskDetailFileCompt_ViewBinding(TaskDetailFileCompt target, View source) {
    this.target = target;

    target.imgFile = Utils.findRequiredViewAsType(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFileCompt target = this.target;
    // A second unbind throws; target is cleared before the fields, so the guard trips on any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFile = null;
    target.tvDelete = null;
    target.tvTime = null;
    target.tvFileName = null;
    target.tvAuthor = null;
    target.tvDownload = null;
  }
}

/*
 * Connects TaskDetailFileCompt's six view fields to the children of a source view by id, and
 * clears them again in unbind; ButterKnife.bind in that class relies on this binding.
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

public class TaskDetailFileCompt_ViewBinding implements Unbinder {
  private TaskDetailFileCompt target;

  @UiThread
  public TaskDetailFileCompt_ViewBinding(TaskDetailFileCompt target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws here, and the quoted field
    // name appears in the message.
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
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so any later call fails the check above.
    this.target = null;

    // Setting the fields to null drops the component's references to its child views.
    target.imgFile = null;
    target.tvDelete = null;
    target.tvTime = null;
    target.tvFileName = null;
    target.tvAuthor = null;
    target.tvDownload = null;
  }
}

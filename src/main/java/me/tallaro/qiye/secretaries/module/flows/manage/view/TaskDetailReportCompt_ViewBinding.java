/*
 * Looks up each bound child of a TaskDetailReportCompt by id and type and assigns it to the
 * matching field, then clears those fields on unbind. ButterKnife.bind(this) in the view creates
 * it.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskDetailReportCompt_ViewBinding implements Unbinder {
  private TaskDetailReportCompt target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and the
   * message names the field. The layout and the field types must therefore stay in step.
   */
  @UiThread
  public TaskDetailReportCompt_ViewBinding(TaskDetailReportCompt target, View source) {
    this.target = target;

    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", AutoLinearLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tvReplyContent, "field 'tvReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Usable once: the first call drops target, so a second call finds it null and throws.
    TaskDetailReportCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the component from holding its child views after unbinding.
    target.autoFixText = null;
    target.tvAuthor = null;
    target.tvComment = null;
    target.tvReply = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.layoutReply = null;
    target.tvReplyContent = null;
  }
}

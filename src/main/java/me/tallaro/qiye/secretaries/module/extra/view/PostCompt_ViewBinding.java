/*
 * Binds the six views of a PostCompt by id and expected type, and clears them on unbind. It
 * installs no listeners: PostCompt sets its own delete listener, so unbind leaves that listener in
 * place.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class PostCompt_ViewBinding implements Unbinder {
  private PostCompt target;

  @UiThread
  public PostCompt_ViewBinding(PostCompt target, View source) {
    this.target = target;

    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", AppCompatTextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", AppCompatTextView.class);
    target.tvPostSalary = Utils.findRequiredViewAsType(source, R.id.tv_post_salary, "field 'tvPostSalary'", AppCompatTextView.class);
    target.tvPostIntro = Utils.findRequiredViewAsType(source, R.id.tv_post_intro, "field 'tvPostIntro'", AppCompatTextView.class);
    // The field named tvDelete is bound as an ImageView from iv_delete. A view of any other type
    // at that id fails here.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'tvDelete'", ImageView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCompt target = this.target;
    // Nulling target on the first call makes any repeat unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPostName = null;
    target.tvPostTime = null;
    target.tvPostSalary = null;
    target.tvPostIntro = null;
    target.tvDelete = null;
    target.tvAuditStatus = null;
  }
}

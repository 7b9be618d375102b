/*
 * Binds the job name text and the select icon of a ResumeJobItemCompt from the source view, and
 * sets them back to null on unbind.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ResumeJobItemCompt_ViewBinding implements Unbinder {
  private ResumeJobItemCompt target;

  @UiThread
  public ResumeJobItemCompt_ViewBinding(ResumeJobItemCompt target, View source) {
    this.target = target;

    // Both lookups are required and typed, and fail with the quoted field name if the id is absent
    // or of another class.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeJobItemCompt target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJob = null;
    target.ivSelect = null;
  }
}

/*
 * Attaches a TaskPublishPeopleCompt's RecyclerView and count TextView fields from the source view,
 * and unbind detaches them again.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskPublishPeopleCompt_ViewBinding implements Unbinder {
  private TaskPublishPeopleCompt target;

  @UiThread
  public TaskPublishPeopleCompt_ViewBinding(TaskPublishPeopleCompt target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent or belongs to a view of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPublishPeopleCompt target = this.target;
    // Unbinding twice throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCount = null;
  }
}

/*
 * Attaches TaskPublishPeopleCompt's list and count label by id and clears both in unbind. Each
 * lookup throws, naming the field, if the view is missing or of another type.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskPublishPeopleCompt_ViewBinding implements Unbinder {
  private TaskPublishPeopleCompt target;

  @UiThread
  public TaskPublishPeopleCompt_ViewBinding(TaskPublishPeopleCompt target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPublishPeopleCompt target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCount = null;
  }
}

/*
 * Connects a DepartmentSelectCompt to its inflated views. The constructor looks up popupList and
 * popBottom by id and assigns them to the target's fields. It also routes popBottom clicks through
 * a debouncing listener to target.onClick. unbind reverses all of this.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class DepartmentSelectCompt_ViewBinding implements Unbinder {
  private DepartmentSelectCompt target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's field is
   * cleared.
   */
  private View viewPopBottom;

  @UiThread
  public DepartmentSelectCompt_ViewBinding(final DepartmentSelectCompt target, View source) {
    this.target = target;

    View view;
    target.popupList = Utils.findRequiredViewAsType(source, R.id.popupList, "field 'popupList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popBottom, "field 'popBottom' and method 'onClick'");
    target.popBottom = view;
    viewPopBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentSelectCompt target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupList = null;
    target.popBottom = null;

    viewPopBottom.setOnClickListener(null);
    viewPopBottom = null;
  }
}

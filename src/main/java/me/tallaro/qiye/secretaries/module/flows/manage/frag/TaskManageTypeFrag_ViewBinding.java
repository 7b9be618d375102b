/*
 * Binds a TaskManageTypeFrag's head line, selection-state text and clickable header to views in
 * the source, and routes header clicks to onClickHead. unbind clears the three fields and the
 * listener, and it throws if called again.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskManageTypeFrag_ViewBinding implements Unbinder {
  private TaskManageTypeFrag target;

  /**
   * Kept so unbind can remove the header's listener after the fragment's llHead field has been
   * nulled.
   */
  private View viewHead;

  @UiThread
  public TaskManageTypeFrag_ViewBinding(final TaskManageTypeFrag target, View source) {
    this.target = target;

    // headLine is taken as a plain View with no cast, so any view class at that id is accepted.
    target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClickHead'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", AutoLinearLayout.class);
    viewHead = view;
    // The listener captures target, which is why unbind detaches it. Debouncing lets a fast double
    // tap reach onClickHead only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHead(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManageTypeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLine = null;
    target.tvSelectState = null;
    target.llHead = null;

    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}

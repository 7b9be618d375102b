/*
 * Attaches WelfareFrag's rvLabel and btnFinish fields to views in the inflated layout and routes
 * finish button clicks through a debouncing listener to WelfareFrag.onClick. Each view id is
 * required, so a layout lacking one fails in the constructor. unbind clears the fields and the
 * listener and may be called only once.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class WelfareFrag_ViewBinding implements Unbinder {
  private WelfareFrag target;

  private View viewBtnFinish;

  @UiThread
  public WelfareFrag_ViewBinding(final WelfareFrag target, View source) {
    this.target = target;

    View view;
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // Held so unbind can remove the listener after the fragment fields are set to null.
    viewBtnFinish = view;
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
    WelfareFrag target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabel = null;
    target.btnFinish = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}

/*
 * Binds the label list and the finish button of the layout into a WelfareFrag and sends
 * finish-button clicks to its onClick method. The constructor requires both views to exist with
 * the right type, and unbind clears them again and may run only once.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class WelfareFrag_ViewBinding implements Unbinder {
  private WelfareFrag target;

  /**
   * Kept so unbind can detach the listener after target.btnFinish has been nulled.
   */
  private View btnFinishView;

  @UiThread
  public WelfareFrag_ViewBinding(final WelfareFrag target, View source) {
    this.target = target;

    View view;
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // The debouncing listener filters rapid repeated taps, so onClick is not run several times for
    // one burst of taps.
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
    // this.target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLabel = null;
    target.btnFinish = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}

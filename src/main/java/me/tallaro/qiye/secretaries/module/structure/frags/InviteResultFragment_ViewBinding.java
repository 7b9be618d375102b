/*
 * Connects the invite result fragment's tv_invite view to its inviteShare method through a
 * debounced click listener, and on unbind detaches that listener and drops both the view and
 * fragment references. A second unbind call throws IllegalStateException because target is already
 * null.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class InviteResultFragment_ViewBinding implements Unbinder {
  private InviteResultFragment target;

  private View inviteView;

  @UiThread
  public InviteResultFragment_ViewBinding(final InviteResultFragment target, View source) {
    this.target = target;

    View view;
    // Throws when tv_invite is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'inviteShare'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}

/*
 * Attaches a debounced click listener to tv_invite that calls the fragment's inviteShare, and
 * removes it in unbind. The fragment gets no view fields from this binding, so only the clicked
 * view is tracked here.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class InviteResultFragment_ViewBinding implements Unbinder {
  private InviteResultFragment target;

  private View viewInvite;

  @UiThread
  public InviteResultFragment_ViewBinding(final InviteResultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'inviteShare'");
    viewInvite = view;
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
    // A null target means unbind has already run, so a second call throws instead of touching the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}

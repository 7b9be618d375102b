/*
 * Wires the four invite buttons in RecomdGetInviteFrag's layout to its onClick and undoes that
 * wiring. The constructor looks up each id as a required view, so a layout missing any of them
 * fails with an exception at bind time. Each view is kept in a field so that unbind can detach its
 * listener. Every listener forwards the clicked view to onClick, which tells the buttons apart by
 * id.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class RecomdGetInviteFrag_ViewBinding implements Unbinder {
  private RecomdGetInviteFrag target;

  /**
   * These four fields hold the button views so unbind can reach them after the constructor has
   * returned.
   */
  private View viewInviteMsg;

  private View viewInvitePhone;

  private View viewInviteWechat;

  private View viewInviteQq;

  @UiThread
  public RecomdGetInviteFrag_ViewBinding(final RecomdGetInviteFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invite_msg, "method 'onClick'");
    viewInviteMsg = view;
    // Butterknife's DebouncingOnClickListener ignores a second tap that arrives in quick
    // succession, so a double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_phone, "method 'onClick'");
    viewInvitePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_wechat, "method 'onClick'");
    viewInviteWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_qq, "method 'onClick'");
    viewInviteQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw rather than run again on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the fragment, and nulling the field releases
    // the view.
    viewInviteMsg.setOnClickListener(null);
    viewInviteMsg = null;
    viewInvitePhone.setOnClickListener(null);
    viewInvitePhone = null;
    viewInviteWechat.setOnClickListener(null);
    viewInviteWechat = null;
    viewInviteQq.setOnClickListener(null);
    viewInviteQq = null;
  }
}

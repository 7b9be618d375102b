/*
 * Binds the single verificationCodeInput view into InvitationCodeFrag and clears it again in
 * unbind. With no click bindings, unbind only nulls that field, and a second call throws.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.VerificationCodeInput;
import me.tallaro.qiye.secretaries.R;

public class InvitationCodeFrag_ViewBinding implements Unbinder {
  private InvitationCodeFrag target;

  @UiThread
  public InvitationCodeFrag_ViewBinding(InvitationCodeFrag target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view there is not a VerificationCodeInput.
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeInput = null;
  }
}

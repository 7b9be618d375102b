/*
 * Binds InputCodeFrag's three views by id and routes taps on the time label to the fragment's
 * onClick through a debouncing listener. unbind() clears those fields and the listener, and a
 * second call throws.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.VerificationCodeInput;
import me.tallaro.qiye.secretaries.R;

public class InputCodeFrag_ViewBinding implements Unbinder {
  private InputCodeFrag target;

  /**
   * Kept so unbind() can detach the listener after the fragment's tvTime has been nulled.
   */
  private View viewTvTime;

  @UiThread
  public InputCodeFrag_ViewBinding(final InputCodeFrag target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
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
    InputCodeFrag target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.verificationCodeInput = null;
    target.tvTime = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}

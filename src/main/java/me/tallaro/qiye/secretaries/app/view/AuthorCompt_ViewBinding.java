/*
 * Fills AuthorCompt's four view fields from the given source view and clears them again on unbind.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.qiye.secretaries.R;

public class AuthorCompt_ViewBinding implements Unbinder {
  private AuthorCompt target;

  @UiThread
  public AuthorCompt_ViewBinding(AuthorCompt target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the named type;
    // the quoted text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorCompt target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvAttention = null;
  }
}

/*
 * Wires a WelfareLabelCompt to its views: the constructor looks up tv_name and tv_address by id
 * and stores them in the chip's fields, and unbind nulls them again.
 */
package me.tallaro.qiye.secretaries.module.invitation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class WelfareLabelCompt_ViewBinding implements Unbinder {
  private WelfareLabelCompt target;

  @UiThread
  public WelfareLabelCompt_ViewBinding(WelfareLabelCompt target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or holds a view of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareLabelCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call hit the
    // IllegalStateException above.
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
  }
}

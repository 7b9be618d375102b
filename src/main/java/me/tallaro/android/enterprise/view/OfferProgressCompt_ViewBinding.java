/*
 * Wires OfferProgressCompt's status icon, status label, time and connector line to their views by
 * id, and clears them on unbind. Each lookup throws with the field's name if the id is missing or
 * has the wrong type.
 */
package me.tallaro.android.enterprise.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class OfferProgressCompt_ViewBinding implements Unbinder {
  private OfferProgressCompt target;

  @UiThread
  public OfferProgressCompt_ViewBinding(OfferProgressCompt target, View source) {
    this.target = target;

    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferProgressCompt target = this.target;
    // Clearing target first makes a repeated unbind throw "Bindings already cleared." rather than
    // null out the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.imgLine = null;
  }
}

/*
 * Looks up the four views of an OfferProgressCompt by id and type when constructed, and nulls them
 * on unbind. A second unbind throws.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class OfferProgressCompt_ViewBinding implements Unbinder {
  private OfferProgressCompt target;

  @UiThread
  public OfferProgressCompt_ViewBinding(OfferProgressCompt target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks imgStatus or it is not an ImageView. The other
    // three lookups follow the same rule for their own types.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferProgressCompt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.imgLine = null;
  }
}

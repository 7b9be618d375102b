/*
 * Binds the item view's child views into the fields of a ZhideNewsItemCompt and later releases
 * them. The constructor looks up each child by resource id in the source view and stores it on the
 * target. ButterKnife's required lookups throw if an id is missing or has the wrong view type.
 * unbind clears the stored target and nulls every field it set, so it may run only once per
 * binding.
 */
package me.tallaro.qiye.secretaries.module.index.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class ZhideNewsItemCompt_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind. Null afterwards means the bindings are already cleared.
   */
  private ZhideNewsItemCompt target;

  @UiThread
  public ZhideNewsItemCompt_ViewBinding(ZhideNewsItemCompt target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rImg1 = Utils.findRequiredViewAsType(source, R.id.rImg1, "field 'rImg1'", RoundImageView.class);
    target.rImg2 = Utils.findRequiredViewAsType(source, R.id.rImg2, "field 'rImg2'", RoundImageView.class);
    target.rImg3 = Utils.findRequiredViewAsType(source, R.id.rImg3, "field 'rImg3'", RoundImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", AutoLinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layoutMore, "field 'layoutMore'", AutoLinearLayout.class);
    target.rImgOne = Utils.findRequiredViewAsType(source, R.id.rImgOne, "field 'rImgOne'", RoundImageView.class);
    // tvBaseLine is stored as a plain View, so only its presence is checked, not its type.
    target.tvBaseLine = Utils.findRequiredView(source, R.id.tv_base_line, "field 'tvBaseLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhideNewsItemCompt target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a later call fails at the check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.rImg1 = null;
    target.rImg2 = null;
    target.rImg3 = null;
    target.layoutImage = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.imgMore = null;
    target.layoutMore = null;
    target.rImgOne = null;
    target.tvBaseLine = null;
  }
}

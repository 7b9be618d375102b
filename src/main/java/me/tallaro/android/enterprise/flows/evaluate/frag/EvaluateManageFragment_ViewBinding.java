/*
 * Fills the fragment's view fields by looking up each one by id in the root view and checking its
 * class. unbind clears all of them so the fragment holds no view references afterwards. The
 * constructor needs the inflated root view, and unbind may be called only once per binding.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.android.enterprise.R;

public class EvaluateManageFragment_ViewBinding implements Unbinder {
  private EvaluateManageFragment target;

  @UiThread
  public EvaluateManageFragment_ViewBinding(EvaluateManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another class, so the layout must contain all eight ids.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", AutoFrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_evaluate_search, "field 'etSearch'", ClearEditText.class);
    // Plain lookup without a class check, because the field is declared as View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManageFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.rlMenu = null;
    target.tvMenu = null;
    target.ivArrow = null;
    target.flSearch = null;
    target.etSearch = null;
    target.viewDivider = null;
    target.vpContainer = null;
  }
}

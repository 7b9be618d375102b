/*
 * Connects EvaluateManageFragment to its layout. The constructor looks up each view in the source
 * hierarchy by id and stores it in the matching fragment field, and unbind clears those fields
 * again. The binding keeps its own reference to the fragment, and unbind uses that reference to
 * tell whether it has already run.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class EvaluateManageFragment_ViewBinding implements Unbinder {
  private EvaluateManageFragment target;

  @UiThread
  public EvaluateManageFragment_ViewBinding(EvaluateManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in the message.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", XTabLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", AppCompatTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", AutoFrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_evaluate_search, "field 'etSearch'", ClearEditText.class);
    // The divider is stored as a plain View, so only its presence is required.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManageFragment target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so any later call hits the
    // check above.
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

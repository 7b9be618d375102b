/*
 * Wires the enterprise-management fragment's three ItemFunctionInputCompt rows to its fields and
 * sends a click on any of them to the fragment's single onClick, which tells the rows apart by the
 * view it receives. The constructor finds each row in the source view, casts it, and keeps the
 * plain View so unbind can later remove that row's listener. unbind is meant to run once after
 * construction: it clears the fragment's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;

/**
 * @description: 企业管理
 */

public class EnterpriseManageFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EnterpriseManageFragment target;

  /**
   * These plain View references exist only so unbind can detach the click listeners; the typed
   * references live on the fragment.
   */
  private View viewItemCommonInfo;

  private View viewItemEnterpriseData;

  private View viewItemEnterpriseAuth;

  @UiThread
  public EnterpriseManageFragment_ViewBinding(final EnterpriseManageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and the method in that failure message.
    view = Utils.findRequiredView(source, R.id.item_common_info, "field 'itemCommonInfo' and method 'onClick'");
    target.itemCommonInfo = Utils.castView(view, R.id.item_common_info, "field 'itemCommonInfo'", ItemFunctionInputCompt.class);
    viewItemCommonInfo = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession and only then
    // forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast, keep and listen steps as above, applied to the enterprise data row.
    view = Utils.findRequiredView(source, R.id.item_enterprise_data, "field 'itemEnterpriseData' and method 'onClick'");
    target.itemEnterpriseData = Utils.castView(view, R.id.item_enterprise_data, "field 'itemEnterpriseData'", ItemFunctionInputCompt.class);
    viewItemEnterpriseData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same steps again for the enterprise authentication row.
    view = Utils.findRequiredView(source, R.id.item_enterprise_auth, "field 'itemEnterpriseAuth' and method 'onClick'");
    target.itemEnterpriseAuth = Utils.castView(view, R.id.item_enterprise_auth, "field 'itemEnterpriseAuth'", ItemFunctionInputCompt.class);
    viewItemEnterpriseAuth = view;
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
    EnterpriseManageFragment target = this.target;
    // A second unbind ends here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCommonInfo = null;
    target.itemEnterpriseData = null;
    target.itemEnterpriseAuth = null;

    viewItemCommonInfo.setOnClickListener(null);
    viewItemCommonInfo = null;
    viewItemEnterpriseData.setOnClickListener(null);
    viewItemEnterpriseData = null;
    viewItemEnterpriseAuth.setOnClickListener(null);
    viewItemEnterpriseAuth = null;
  }
}

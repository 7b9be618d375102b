/*
 * Binds EnterpriseProductFragment's product RecyclerView and its add button, and sends add-button
 * clicks through a debouncing listener to the fragment's OnClick. unbind sets target to null
 * first, so a repeated call throws. It then clears both fragment fields and removes the button's
 * listener.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

/**
 * @description: 企业产品
 */

public class EnterpriseProductFragment_ViewBinding implements Unbinder {
  private EnterpriseProductFragment target;

  private View viewTvAdd;

  @UiThread
  public EnterpriseProductFragment_ViewBinding(final EnterpriseProductFragment target,
      View source) {
    this.target = target;

    View view;
    // The list is bound by type alone because it has no click handler, so no plain view is kept
    // for it.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    // The add button is both a field and a click target, so its plain view is kept in viewTvAdd
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'OnClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseProductFragment target = this.target;
    // A second unbind ends here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.tvAdd = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}

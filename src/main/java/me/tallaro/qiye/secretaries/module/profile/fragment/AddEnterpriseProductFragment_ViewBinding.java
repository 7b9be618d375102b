/*
 * Connects AddEnterpriseProductFragment to its layout. The constructor finds each required view by
 * id, casts it and writes it into the fragment's fields, and it sends clicks on the logo area and
 * the save button to the fragment's OnClick. unbind undoes this once, clearing the fields and both
 * click listeners.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;

public class AddEnterpriseProductFragment_ViewBinding implements Unbinder {
  private AddEnterpriseProductFragment target;

  /**
   * Kept so that unbind can remove this listener after the fragment's own field has been cleared;
   * viewBtnSave serves the same purpose.
   */
  private View viewRlLogo;

  private View viewBtnSave;

  @UiThread
  public AddEnterpriseProductFragment_ViewBinding(final AddEnterpriseProductFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with the given description if the layout lacks the id,
    // instead of leaving a null field for later use.
    view = Utils.findRequiredView(source, R.id.rl_logo, "field 'rlLogo' and method 'OnClick'");
    target.rlLogo = Utils.castView(view, R.id.rl_logo, "field 'rlLogo'", AutoRelativeLayout.class);
    viewRlLogo = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables clicks, so a
    // quick double tap on save reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundImageView.class);
    target.itemProductName = Utils.findRequiredViewAsType(source, R.id.item_product_name, "field 'itemProductName'", ItemFunctionInputCompt.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEnterpriseProductFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLogo = null;
    target.ivLogo = null;
    target.itemProductName = null;
    target.etDescription = null;
    target.tvCount = null;
    target.btnSave = null;

    viewRlLogo.setOnClickListener(null);
    viewRlLogo = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}

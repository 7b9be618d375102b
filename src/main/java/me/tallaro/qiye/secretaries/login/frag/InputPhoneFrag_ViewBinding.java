/*
 * Connects InputPhoneFrag to its layout for ButterKnife. The constructor looks up edt_phone,
 * btn_next and tv_title, stores them into the fragment and routes clicks on btn_next and ll_law to
 * the fragment's onClick. unbind undoes this once, clearing fields and listeners, and a second
 * call throws.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.PhoneEditText;
import me.tallaro.qiye.secretaries.R;

public class InputPhoneFrag_ViewBinding implements Unbinder {
  private InputPhoneFrag target;

  /**
   * btnNextView and llLawView keep the clickable views so unbind can remove their listeners;
   * ll_law has no field in the fragment itself.
   */
  private View btnNextView;

  private View llLawView;

  @UiThread
  public InputPhoneFrag_ViewBinding(final InputPhoneFrag target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing from the layout or the view has another
    // type.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener ignores a click that follows too quickly on the previous
    // one before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'onClick'");
    llLawView = view;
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
    InputPhoneFrag target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.btnNext = null;
    target.tvTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llLawView.setOnClickListener(null);
    llLawView = null;
  }
}

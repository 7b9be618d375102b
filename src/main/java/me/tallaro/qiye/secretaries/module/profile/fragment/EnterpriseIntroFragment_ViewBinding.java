/*
 * Binds EnterpriseIntroFragment's text box and save button to its layout, and forwards save clicks
 * to the fragment's OnClick through a debouncing listener. unbind clears both fields, removes the
 * listener and nulls target; calling it a second time throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class EnterpriseIntroFragment_ViewBinding implements Unbinder {
  private EnterpriseIntroFragment target;

  /**
   * Kept so unbind can detach the save listener; it is nulled afterwards.
   */
  private View btnSaveView;

  @UiThread
  public EnterpriseIntroFragment_ViewBinding(final EnterpriseIntroFragment target, View source) {
    this.target = target;

    View view;
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntro = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

  }
}

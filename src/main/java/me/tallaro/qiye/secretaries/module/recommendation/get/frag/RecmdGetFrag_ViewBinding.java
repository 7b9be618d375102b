/*
 * Connects the views of a RecmdGetFrag to its fields by id and routes clicks on imgAdd and btnGet
 * to its onClick. The constructor looks up each required view and casts it to the field's type,
 * and it fails if a view is absent or of another type. unbind reverses this by clearing every
 * field and both click listeners, and it can run only once per binding.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.qiye.secretaries.R;

public class RecmdGetFrag_ViewBinding implements Unbinder {
  private RecmdGetFrag target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View imgAddView;

  private View btnGetView;

  @UiThread
  public RecmdGetFrag_ViewBinding(final RecmdGetFrag target, View source) {
    this.target = target;

    View view;
    target.inputType = Utils.findRequiredViewAsType(source, R.id.inputType, "field 'inputType'", InputLayoutRatingCompt.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", InputLayoutRatingCompt.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", InputLayoutRatingCompt.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.inputDepartment, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onClick'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdGetFrag target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputType = null;
    target.inputName = null;
    target.inputPhone = null;
    target.imgAdd = null;
    target.inputDepartment = null;
    target.btnGet = null;

    imgAddView.setOnClickListener(null);
    imgAddView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
  }
}

/*
 * Wires OfferInfoView's six fields to their views by id and routes the two template buttons to
 * selectPositionTemplet and selectNoteTemplet. unbind clears the fields and detaches both click
 * listeners.
 */
package me.tallaro.android.enterprise.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.enterprise.R;

public class OfferInfoView_ViewBinding implements Unbinder {
  private OfferInfoView target;

  /**
   * The buttons are kept so that unbind can remove the listeners, which hold the target view
   * through the final parameter.
   */
  private View positionTempletButton;

  private View noteTempletButton;

  @UiThread
  public OfferInfoView_ViewBinding(final OfferInfoView target, View source) {
    this.target = target;

    target.inputPost = Utils.findRequiredViewAsType(source, R.id.input_post, "field 'inputPost'", InputLayoutRatingCompt.class);
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputEntryTime = Utils.findRequiredViewAsType(source, R.id.input_entry_time, "field 'inputEntryTime'", InputLayoutRatingCompt.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'editText'", EmojiHiddenView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tvOfferTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_position_templet, "method 'selectPositionTemplet'");
    positionTempletButton = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps starts the
    // template selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPositionTemplet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_note_templet, "method 'selectNoteTemplet'");
    noteTempletButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNoteTemplet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPost = null;
    target.inputDepartment = null;
    target.inputEntryTime = null;
    target.editText = null;
    target.tvRemarks = null;
    target.tvOfferTitle = null;

    // Detaching the listeners stops the buttons from keeping a reference to the target after
    // unbind.
    positionTempletButton.setOnClickListener(null);
    positionTempletButton = null;
    noteTempletButton.setOnClickListener(null);
    noteTempletButton = null;
  }
}

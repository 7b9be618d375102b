/*
 * Connects the six fields of an OfferInfoView to their layout ids and wires two template icons to
 * selectPositionTemplet and selectNoteTemplet. References to the icon views are kept so that
 * unbind can detach their listeners. Unbind also nulls every bound field and refuses a second
 * call.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.qiye.secretaries.R;

public class OfferInfoView_ViewBinding implements Unbinder {
  private OfferInfoView target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View viewSelectPositionTemplet;

  private View viewSelectNoteTemplet;

  @UiThread
  public OfferInfoView_ViewBinding(final OfferInfoView target, View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    target.inputPost = Utils.findRequiredViewAsType(source, R.id.input_post, "field 'inputPost'", InputLayoutRatingCompt.class);
    target.inputDepartment = Utils.findRequiredViewAsType(source, R.id.input_department, "field 'inputDepartment'", InputLayoutRatingCompt.class);
    target.inputEntryTime = Utils.findRequiredViewAsType(source, R.id.input_entry_time, "field 'inputEntryTime'", InputLayoutRatingCompt.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'editText'", EmojiHiddenView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tvOfferTitle'", TextView.class);
    // findRequiredView checks only that the view exists, not its type, since only a click listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.iv_select_position_templet, "method 'selectPositionTemplet'");
    viewSelectPositionTemplet = view;
    // ButterKnife's debouncing listener drops a click that arrives while another is still being
    // dispatched, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPositionTemplet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_note_templet, "method 'selectNoteTemplet'");
    viewSelectNoteTemplet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNoteTemplet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferInfoView target = this.target;
    // The check comes before any clearing, so the listener views are touched only on the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPost = null;
    target.inputDepartment = null;
    target.inputEntryTime = null;
    target.editText = null;
    target.tvRemarks = null;
    target.tvOfferTitle = null;

    // Listeners are removed so the icons no longer call into the unbound target.
    viewSelectPositionTemplet.setOnClickListener(null);
    viewSelectPositionTemplet = null;
    viewSelectNoteTemplet.setOnClickListener(null);
    viewSelectNoteTemplet = null;
  }
}

/*
 * Connects AddNoteItemFrag to its layout. The constructor looks up each required view by id, casts
 * it and assigns it to the fragment's fields, then routes clicks on the default toggle to
 * setChecked and clicks on the submit button to submit. unbind reverses this by clearing the
 * fragment fields and the click listeners, and it may run only once.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.qiye.secretaries.R;

public class AddNoteItemFrag_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private AddNoteItemFrag target;

  private View viewCtvIsDefault;

  private View viewBtnSubmit;

  @UiThread
  public AddNoteItemFrag_ViewBinding(final AddNoteItemFrag target, View source) {
    this.target = target;

    View view;
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", InputLayoutRatingCompt.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'etContent'", EmojiHiddenView.class);
    target.contentLength = Utils.findRequiredViewAsType(source, R.id.content_length, "field 'contentLength'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports what depends
    // on that id.
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setChecked'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    viewCtvIsDefault = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteItemFrag target = this.target;
    // A second call throws IllegalStateException instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.etContent = null;
    target.contentLength = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the fragment, so the views no longer call
    // into it.
    viewCtvIsDefault.setOnClickListener(null);
    viewCtvIsDefault = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Binds an AddNoteItemFrag to its inflated layout. The constructor finds the title input, the
 * emoji-hiding text box, the character counter, the default toggle and the submit button. It
 * stores each one on the fragment and attaches debounced click listeners that call setChecked and
 * submit. unbind clears every one of those fields and both listeners, and only one call is
 * allowed.
 */
package me.tallaro.android.enterprise.setting.frag;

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
import me.tallaro.android.enterprise.R;

public class AddNoteItemFrag_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses the null value to detect a repeated
   * call.
   */
  private AddNoteItemFrag target;

  /**
   * Stored separately so the listener can be removed after the fragment's own field has been
   * nulled.
   */
  private View viewCtvIsDefault;

  private View viewBtnSubmit;

  @UiThread
  public AddNoteItemFrag_ViewBinding(final AddNoteItemFrag target, View source) {
    this.target = target;

    View view;
    // All lookups here use this module's R ids. A view missing from the layout or of the wrong
    // type causes an immediate exception instead of a null field.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", InputLayoutRatingCompt.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'etContent'", EmojiHiddenView.class);
    target.contentLength = Utils.findRequiredViewAsType(source, R.id.content_length, "field 'contentLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_is_default, "field 'ctvIsDefault' and method 'setChecked'");
    target.ctvIsDefault = Utils.castView(view, R.id.ctv_is_default, "field 'ctvIsDefault'", CheckedTextView.class);
    viewCtvIsDefault = view;
    // Debounced so a burst of taps does not flip the default flag several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debounced as well, which helps keep one tap from starting two save or update requests.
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
    // Makes unbind single-use: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.etContent = null;
    target.contentLength = null;
    target.ctvIsDefault = null;
    target.btnSubmit = null;

    // The listeners hold the fragment through the captured target, so they are removed here.
    viewCtvIsDefault.setOnClickListener(null);
    viewCtvIsDefault = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

/*
 * Connects a GetRecordItemCompt to its inflated views. The constructor looks up six views by id
 * and stores them in the target's fields; each lookup fails if the id is missing or has the wrong
 * type. It also wires clicks on the delete icon through a debouncing listener to target.onClick.
 * unbind clears those fields and the click listener, and may run only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;

public class GetRecordItemCompt_ViewBinding implements Unbinder {
  private GetRecordItemCompt target;

  /**
   * The delete icon has no field on the target, so this reference is the only way unbind can reach
   * it to remove the listener.
   */
  private View viewImgDelete;

  @UiThread
  public GetRecordItemCompt_ViewBinding(final GetRecordItemCompt target, View source) {
    this.target = target;

    View view;
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPersonLabel = Utils.findRequiredViewAsType(source, R.id.tvPersonLabel, "field 'tvPersonLabel'", TextView.class);
    target.tvEnterpriseLabel = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseLabel, "field 'tvEnterpriseLabel'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    // The description string names what needs this view and appears in the error raised when it is
    // absent.
    view = Utils.findRequiredView(source, R.id.imgDelete, "method 'onClick'");
    viewImgDelete = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so one quick
    // double tap on delete makes a single onClick call.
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
    GetRecordItemCompt target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoFixText = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvPersonLabel = null;
    target.tvEnterpriseLabel = null;
    target.tvDepartment = null;

    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
  }
}

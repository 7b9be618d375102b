/*
 * Binds TaskDelayFragment's @BindView fields to the views in its layout and routes clicks on
 * tvTime to setDelayTime and on tvSubmit to submit, through debounced listeners. unbind clears all
 * fourteen view fields and both listeners, and may be called once per binding.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskDelayFragment_ViewBinding implements Unbinder {
  private TaskDelayFragment target;

  /**
   * Held so unbind can detach the click listeners from the exact views they were set on.
   */
  private View viewTvTime;

  private View viewTvSubmit;

  @UiThread
  public TaskDelayFragment_ViewBinding(final TaskDelayFragment target, View source) {
    this.target = target;

    View view;
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tvStarTime, "field 'tvStarTime'", TextView.class);
    target.tvLabelTime = Utils.findRequiredViewAsType(source, R.id.tvLabelTime, "field 'tvLabelTime'", TextView.class);
    // tvTime is both a field and a click target, so one lookup feeds both the cast and the
    // listener; the quoted text names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'setDelayTime'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // Opening the date dialog goes through the debounce, so a quick double tap does not try to
    // show it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDelayTime();
      }
    });
    target.tvStarReason = Utils.findRequiredViewAsType(source, R.id.tvStarReason, "field 'tvStarReason'", TextView.class);
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tvLabelReason, "field 'tvLabelReason'", TextView.class);
    // dividerLeft and dividerRight are bound as plain View, so no type check applies beyond the
    // view being present.
    target.dividerLeft = Utils.findRequiredView(source, R.id.dividerLeft, "field 'dividerLeft'");
    target.dividerRight = Utils.findRequiredView(source, R.id.dividerRight, "field 'dividerRight'");
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", ClearEditText.class);
    target.tvStarPeople = Utils.findRequiredViewAsType(source, R.id.tvStarPeople, "field 'tvStarPeople'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.layoutAutoText = Utils.findRequiredViewAsType(source, R.id.layoutAutoText, "field 'layoutAutoText'", AutoLinearLayout.class);
    target.tvLabelPeople = Utils.findRequiredViewAsType(source, R.id.tvLabelPeople, "field 'tvLabelPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap on submit does not send two delay requests.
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
    TaskDelayFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarTime = null;
    target.tvLabelTime = null;
    target.tvTime = null;
    target.tvStarReason = null;
    target.tvLabelReason = null;
    target.dividerLeft = null;
    target.dividerRight = null;
    target.etReason = null;
    target.tvStarPeople = null;
    target.tvPeople = null;
    target.autoFixText = null;
    target.layoutAutoText = null;
    target.tvLabelPeople = null;
    target.tvSubmit = null;

    // Each listener captured the fragment, so removing them means the views no longer hold a
    // reference to it.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}

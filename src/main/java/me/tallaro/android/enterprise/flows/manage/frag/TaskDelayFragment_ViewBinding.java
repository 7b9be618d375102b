/*
 * Connects TaskDelayFragment to its layout. The constructor looks up each view under source,
 * stores it in the matching fragment field, and gives tvTime and tvSubmit debounced click
 * listeners that call setDelayTime and submit. unbind reverses this by nulling the fields and
 * removing both listeners, and it may run only once per instance.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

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
import me.tallaro.android.enterprise.R;

public class TaskDelayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private TaskDelayFragment target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvTimeView;
  private View tvSubmitView;

  @UiThread
  public TaskDelayFragment_ViewBinding(final TaskDelayFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw; the quoted text names the
    // field in the error message.
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tvStarTime, "field 'tvStarTime'", TextView.class);
    target.tvLabelTime = Utils.findRequiredViewAsType(source, R.id.tvLabelTime, "field 'tvLabelTime'", TextView.class);
    View view;
    // A clickable view is found first and cast separately, so the same View is both stored and
    // given a listener. The message names the bound method as well as the field.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'setDelayTime'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDelayTime();
      }
    });
    target.tvStarReason = Utils.findRequiredViewAsType(source, R.id.tvStarReason, "field 'tvStarReason'", TextView.class);
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tvLabelReason, "field 'tvLabelReason'", TextView.class);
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
    tvSubmitView = view;
    // Same debounced pattern, calling submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDelayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Listeners are removed through the stored views, because target.tvTime and target.tvSubmit
    // were nulled just above.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

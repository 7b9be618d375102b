/*
 * Connects the views of the task publishing layout to a TaskPublishFrag and forwards their clicks
 * to its single onClick(View) handler. The constructor looks up each view by resource id under
 * source, checks its type and assigns it to the matching field of target. For the eleven clickable
 * views it also keeps the View in a private field and attaches a debounced click listener.
 * unbind() undoes all of this once: it clears the fragment's fields, detaches the listeners and
 * drops the kept views, so a second call throws.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskPublishPeopleCompt;

public class TaskPublishFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which treats null here as a sign that unbind()
   * has already run.
   */
  private TaskPublishFrag target;

  /**
   * Clickable views are held apart from target's fields because unbind() clears those fields first
   * and still needs these references to remove the listeners.
   */
  private View viewTvAttach;

  private View viewImgAttachDel;

  private View viewTvEndTime;

  private View viewComptPerformer;

  private View viewComptCopyer;

  private View viewTvRemind;

  private View viewTvRemindApp;

  private View viewTvRemindMsg;

  private View viewTvLevel;

  private View viewTvReport;

  private View viewTvFrequency;

  /**
   * Must run on the UI thread with source already inflated. Every lookup is required, so a missing
   * id or a view of another type throws IllegalStateException and leaves target only partly bound.
   */
  @UiThread
  public TaskPublishFrag_ViewBinding(final TaskPublishFrag target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw View long enough to cast it into target,
    // keep it for unbind() and attach the listener.
    View view;
    // Views that take no clicks are found and cast in one step and need no kept reference.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", ClearEditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAttach, "field 'tvAttach' and method 'onClick'");
    target.tvAttach = Utils.castView(view, R.id.tvAttach, "field 'tvAttach'", TextView.class);
    viewTvAttach = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending. Each listener captures the final target, so a click would still reach the fragment
    // after unbind() if the listener were not removed there. All eleven listeners call the same
    // target.onClick, which can tell them apart only through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttachDel, "field 'imgAttachDel' and method 'onClick'");
    target.imgAttachDel = Utils.castView(view, R.id.imgAttachDel, "field 'imgAttachDel'", ImageView.class);
    viewImgAttachDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comptPerformer, "field 'comptPerformer' and method 'onClick'");
    // comptPerformer and comptCopyer are cast to TaskPublishPeopleCompt, so the layout must use
    // that class for these ids.
    target.comptPerformer = Utils.castView(view, R.id.comptPerformer, "field 'comptPerformer'", TaskPublishPeopleCompt.class);
    viewComptPerformer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comptCopyer, "field 'comptCopyer' and method 'onClick'");
    target.comptCopyer = Utils.castView(view, R.id.comptCopyer, "field 'comptCopyer'", TaskPublishPeopleCompt.class);
    viewComptCopyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemind, "field 'tvRemind' and method 'onClick'");
    target.tvRemind = Utils.castView(view, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    viewTvRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemindApp, "field 'tvRemindApp' and method 'onClick'");
    // The two reminder options are CheckedTextView, so their checked state is held by the views
    // themselves.
    target.tvRemindApp = Utils.castView(view, R.id.tvRemindApp, "field 'tvRemindApp'", CheckedTextView.class);
    viewTvRemindApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemindMsg, "field 'tvRemindMsg' and method 'onClick'");
    target.tvRemindMsg = Utils.castView(view, R.id.tvRemindMsg, "field 'tvRemindMsg'", CheckedTextView.class);
    viewTvRemindMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etKPI = Utils.findRequiredViewAsType(source, R.id.etKPI, "field 'etKPI'", ClearEditText.class);
    target.etStandard = Utils.findRequiredViewAsType(source, R.id.etStandard, "field 'etStandard'", ClearEditText.class);
    target.etGuide = Utils.findRequiredViewAsType(source, R.id.etGuide, "field 'etGuide'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvReport, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tvReport, "field 'tvReport'", TextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLabelFrequency = Utils.findRequiredViewAsType(source, R.id.tvLabelFrequency, "field 'tvLabelFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency' and method 'onClick'");
    target.tvFrequency = Utils.castView(view, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    viewTvFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once, after the constructor. Afterwards, all seventeen bound fields of target are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskPublishFrag target = this.target;
    // A second unbind() finds target already null and fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a retry after a later step throws still trips the guard above.
    this.target = null;

    // Nulling these references lets the fragment outlive its view hierarchy without holding the
    // old views.
    target.etTitle = null;
    target.etDescribe = null;
    target.tvAttach = null;
    target.imgAttachDel = null;
    target.tvEndTime = null;
    target.comptPerformer = null;
    target.comptCopyer = null;
    target.tvRemind = null;
    target.tvRemindApp = null;
    target.tvRemindMsg = null;
    target.tvLevel = null;
    target.etKPI = null;
    target.etStandard = null;
    target.etGuide = null;
    target.tvReport = null;
    target.tvLabelFrequency = null;
    target.tvFrequency = null;

    // Removing each listener cuts the path from the view back to target through the anonymous
    // listener; only then is the kept reference dropped.
    viewTvAttach.setOnClickListener(null);
    viewTvAttach = null;
    viewImgAttachDel.setOnClickListener(null);
    viewImgAttachDel = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewComptPerformer.setOnClickListener(null);
    viewComptPerformer = null;
    viewComptCopyer.setOnClickListener(null);
    viewComptCopyer = null;
    viewTvRemind.setOnClickListener(null);
    viewTvRemind = null;
    viewTvRemindApp.setOnClickListener(null);
    viewTvRemindApp = null;
    viewTvRemindMsg.setOnClickListener(null);
    viewTvRemindMsg = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewTvFrequency.setOnClickListener(null);
    viewTvFrequency = null;
  }
}

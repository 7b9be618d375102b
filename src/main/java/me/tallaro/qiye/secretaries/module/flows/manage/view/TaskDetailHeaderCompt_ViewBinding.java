/*
 * Looks up the header views of TaskDetailHeaderCompt by id, casts each to its field type, and
 * wires six clickable views, one of them bound to no field, to the target's single onClick(View).
 * Each click listener is a debouncing wrapper that forwards to target.onClick, so that method must
 * tell the source apart by the view it receives. The clickable views are also kept here so unbind
 * can detach their listeners after clearing the target's fields. Construction and unbind are
 * marked for the UI thread, and unbind works only once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskDetailHeaderCompt_ViewBinding implements Unbinder {
  /**
   * The header being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private TaskDetailHeaderCompt target;

  /**
   * Kept only so unbind can remove the listener set on each clickable view; the header has fields
   * for all of them except the executor layout.
   */
  private View expandView;

  private View executorView;

  private View attachImageView;

  private View taskCopyorsView;

  private View requestDelayView;

  private View subTaskAddView;

  /**
   * Each required lookup throws with the field's description if the id is missing, and castView
   * throws if the view has another type.
   */
  @UiThread
  public TaskDetailHeaderCompt_ViewBinding(final TaskDetailHeaderCompt target, View source) {
    this.target = target;

    // Scratch holder for each clickable view as it is looked up, cast into its field and stored
    // for unbind.
    View view;
    target.layoutMainTask = Utils.findRequiredView(source, R.id.layoutMainTask, "field 'layoutMainTask'");
    target.tvMainTask = Utils.findRequiredViewAsType(source, R.id.tvMainTask, "field 'tvMainTask'", AppCompatTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvTopAuthor = Utils.findRequiredViewAsType(source, R.id.tvTopAuthor, "field 'tvTopAuthor'", TextView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tvTopTime, "field 'tvTopTime'", TextView.class);
    target.tvTopDescribe = Utils.findRequiredViewAsType(source, R.id.tvTopDescribe, "field 'tvTopDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    expandView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutTopAttach = Utils.findRequiredViewAsType(source, R.id.layoutTopAttach, "field 'layoutTopAttach'", AutoLinearLayout.class);
    target.imgAttachLogo = Utils.findRequiredViewAsType(source, R.id.imgAttachLogo, "field 'imgAttachLogo'", ImageView.class);
    target.tvTopAttach = Utils.findRequiredViewAsType(source, R.id.tvTopAttach, "field 'tvTopAttach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAttachImage, "field 'imgAttachImage' and method 'onClick'");
    target.imgAttachImage = Utils.castView(view, R.id.imgAttachImage, "field 'imgAttachImage'", RoundImageView.class);
    attachImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four TaskKpiCompt fields share one type and differ only by id, so swapping those ids in
    // the layout would swap their contents without any error.
    target.comptTaskKPI = Utils.findRequiredViewAsType(source, R.id.comptTaskKPI, "field 'comptTaskKPI'", TaskKpiCompt.class);
    target.comptTaskStandard = Utils.findRequiredViewAsType(source, R.id.comptTaskStandard, "field 'comptTaskStandard'", TaskKpiCompt.class);
    target.comptTaskGuide = Utils.findRequiredViewAsType(source, R.id.comptTaskGuide, "field 'comptTaskGuide'", TaskKpiCompt.class);
    target.comptTaskReport = Utils.findRequiredViewAsType(source, R.id.comptTaskReport, "field 'comptTaskReport'", TaskKpiCompt.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvTopEndTime = Utils.findRequiredViewAsType(source, R.id.tvTopEndTime, "field 'tvTopEndTime'", TextView.class);
    target.tvTopExecutors = Utils.findRequiredViewAsType(source, R.id.tvTopExecutors, "field 'tvTopExecutors'", TextView.class);
    target.tvTopExecutorsStatus = Utils.findRequiredViewAsType(source, R.id.tvTopExecutorsStatus, "field 'tvTopExecutorsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTopTaskCopyors, "field 'tvTopTaskCopyors' and method 'onClick'");
    target.tvTopTaskCopyors = Utils.castView(view, R.id.tvTopTaskCopyors, "field 'tvTopTaskCopyors'", TextView.class);
    taskCopyorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTopTaskLevel = Utils.findRequiredViewAsType(source, R.id.tvTopTaskLevel, "field 'tvTopTaskLevel'", TextView.class);
    target.tvTopTaskLevelText = Utils.findRequiredViewAsType(source, R.id.tvTopTaskLevelText, "field 'tvTopTaskLevelText'", TextView.class);
    target.tvTopTaskProgress = Utils.findRequiredViewAsType(source, R.id.tvTopTaskProgress, "field 'tvTopTaskProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTopRequestDelay, "field 'tvTopRequestDelay' and method 'onClick'");
    target.tvTopRequestDelay = Utils.castView(view, R.id.tvTopRequestDelay, "field 'tvTopRequestDelay'", TextView.class);
    requestDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressTask = Utils.findRequiredViewAsType(source, R.id.progressTask, "field 'progressTask'", ProgressBar.class);
    target.subTaskCompt = Utils.findRequiredViewAsType(source, R.id.subTaskCompt, "field 'subTaskCompt'", TaskDetailSubTaskCompt.class);
    view = Utils.findRequiredView(source, R.id.tvSubTaskAdd, "field 'tvSubTaskAdd' and method 'onClick'");
    target.tvSubTaskAdd = Utils.castView(view, R.id.tvSubTaskAdd, "field 'tvSubTaskAdd'", TextView.class);
    subTaskAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The executor layout gets a listener but no field, so the header can react to its clicks but
    // cannot reach the view by name.
    view = Utils.findRequiredView(source, R.id.layoutExecutor, "method 'onClick'");
    executorView = view;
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
    TaskDetailHeaderCompt target = this.target;
    // Repeat calls throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, and then each stored clickable view loses its listener.
    target.layoutMainTask = null;
    target.tvMainTask = null;
    target.tvTopTitle = null;
    target.autoFixText = null;
    target.tvTopAuthor = null;
    target.tvTopTime = null;
    target.tvTopDescribe = null;
    target.tvExpand = null;
    target.layoutTopAttach = null;
    target.imgAttachLogo = null;
    target.tvTopAttach = null;
    target.imgAttachImage = null;
    target.comptTaskKPI = null;
    target.comptTaskStandard = null;
    target.comptTaskGuide = null;
    target.comptTaskReport = null;
    target.imgStatus = null;
    target.tvTopEndTime = null;
    target.tvTopExecutors = null;
    target.tvTopExecutorsStatus = null;
    target.tvTopTaskCopyors = null;
    target.tvTopTaskLevel = null;
    target.tvTopTaskLevelText = null;
    target.tvTopTaskProgress = null;
    target.tvTopRequestDelay = null;
    target.progressTask = null;
    target.subTaskCompt = null;
    target.tvSubTaskAdd = null;

    // Each listener captures target, so removing it means the views no longer reference the
    // header.
    expandView.setOnClickListener(null);
    expandView = null;
    attachImageView.setOnClickListener(null);
    attachImageView = null;
    taskCopyorsView.setOnClickListener(null);
    taskCopyorsView = null;
    requestDelayView.setOnClickListener(null);
    requestDelayView = null;
    subTaskAddView.setOnClickListener(null);
    subTaskAddView = null;
    executorView.setOnClickListener(null);
    executorView = null;
  }
}

/*
 * Binds a task-publishing form's views to a TaskPublishFrag and wires their clicks, then undoes
 * both on unbind. The constructor looks up two edit fields and nine clickable views in the source
 * view and stores each one on the fragment. It routes all nine clicks to the fragment's single
 * onClick, passing the clicked view. unbind works once per instance: it clears the fragment's
 * fields and detaches every listener, and a second call throws.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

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
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.view.TaskPublishPeopleCompt;

public class TaskPublishFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, which is how a repeat unbind
   * call is detected.
   */
  private TaskPublishFrag target;

  /**
   * Each of the nine View fields keeps one clickable view so unbind can remove its listener after
   * the fragment's own field for it is nulled. The two edit fields get no listener, so they have
   * no such field.
   */
  private View viewAttach;

  private View viewAttachDel;

  private View viewEndTime;

  private View viewPerformer;

  private View viewCopyer;

  private View viewRemind;

  private View viewRemindApp;

  private View viewRemindMsg;

  private View viewLevel;

  @UiThread
  public TaskPublishFrag_ViewBinding(final TaskPublishFrag target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw with the quoted
    // description, so the layout must contain every view listed here.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", ClearEditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", ClearEditText.class);
    // One local is reused for each clickable view. Each view is found once, cast into the
    // fragment's typed field, kept in a binding field and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvAttach, "field 'tvAttach' and method 'onClick'");
    target.tvAttach = Utils.castView(view, R.id.tvAttach, "field 'tvAttach'", TextView.class);
    viewAttach = view;
    // The debouncing listener drops a click that follows another before it resets, so a rapid
    // double tap reaches onClick once. All nine listeners call the same target.onClick, and the
    // clicked view is the only thing telling them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttachDel, "field 'imgAttachDel' and method 'onClick'");
    target.imgAttachDel = Utils.castView(view, R.id.imgAttachDel, "field 'imgAttachDel'", ImageView.class);
    viewAttachDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The performer and copyer pickers are TaskPublishPeopleCompt views, cast to that class and
    // made clickable like the text views.
    view = Utils.findRequiredView(source, R.id.comptPerformer, "field 'comptPerformer' and method 'onClick'");
    target.comptPerformer = Utils.castView(view, R.id.comptPerformer, "field 'comptPerformer'", TaskPublishPeopleCompt.class);
    viewPerformer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comptCopyer, "field 'comptCopyer' and method 'onClick'");
    target.comptCopyer = Utils.castView(view, R.id.comptCopyer, "field 'comptCopyer'", TaskPublishPeopleCompt.class);
    viewCopyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemind, "field 'tvRemind' and method 'onClick'");
    target.tvRemind = Utils.castView(view, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two remind options are typed as CheckedTextView, so their checked state is reachable
    // through the fragment's fields.
    view = Utils.findRequiredView(source, R.id.tvRemindApp, "field 'tvRemindApp' and method 'onClick'");
    target.tvRemindApp = Utils.castView(view, R.id.tvRemindApp, "field 'tvRemindApp'", CheckedTextView.class);
    viewRemindApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemindMsg, "field 'tvRemindMsg' and method 'onClick'");
    target.tvRemindMsg = Utils.castView(view, R.id.tvRemindMsg, "field 'tvRemindMsg'", CheckedTextView.class);
    viewRemindMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLevel, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    viewLevel = view;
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
    // Copying target to a local and nulling the field first makes a repeat call fail with
    // IllegalStateException instead of touching the views twice.
    TaskPublishFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views even though the fragment object itself
    // stays alive.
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

    // Each anonymous listener captures target, so removing it breaks the reference from view to
    // fragment. The binding field is then dropped as well.
    viewAttach.setOnClickListener(null);
    viewAttach = null;
    viewAttachDel.setOnClickListener(null);
    viewAttachDel = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewPerformer.setOnClickListener(null);
    viewPerformer = null;
    viewCopyer.setOnClickListener(null);
    viewCopyer = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewRemindApp.setOnClickListener(null);
    viewRemindApp = null;
    viewRemindMsg.setOnClickListener(null);
    viewRemindMsg = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
  }
}

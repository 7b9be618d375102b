/*
 * Connects TaskDetailFrag to its layout. The constructor finds each view under source, checks its
 * type, and stores it in the fragment's field. It gives eleven views debounced click listeners
 * that all call the fragment's single onClick with the clicked view. Two of those views, imgBack
 * and layoutExecutor, get only a listener and no field. unbind nulls the 33 fields, then removes
 * all eleven listeners through the views kept here, and throws if called twice.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.widget.HeaderViewPager;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailBottomCompt;
import me.tallaro.android.enterprise.flows.manage.view.TaskDetailSubTaskCompt;

public class TaskDetailFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set to null by unbind to mark the bindings as cleared.
   */
  private TaskDetailFrag target;

  /**
   * Every view with a click binding is kept, including the two that have no fragment field, so
   * unbind can detach all eleven listeners.
   */
  private View tvMoreView;
  private View tvEvaluateView;
  private View imgFinishView;
  private View tvAcceptView;
  private View tvExpandView;
  private View imgAttachImageView;
  private View tvTopTaskCopyorsView;
  private View tvTopRequestDelayView;
  private View tvSubTaskAddView;
  private View imgBackView;
  private View layoutExecutorView;

  @UiThread
  public TaskDetailFrag_ViewBinding(final TaskDetailFrag target, View source) {
    this.target = target;

    // title_bar is bound as a plain View with no type check, under the field name titleBar.
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    View view;
    // The message names both field and method, so a layout without tvMore fails with an error that
    // points at both.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // Each listener passes the clicked view to the same onClick, so onClick must tell the eleven
    // sources apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvEvaluate, imgFinish and tvAccept repeat the find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFinish, "field 'imgFinish' and method 'onClick'");
    target.imgFinish = Utils.castView(view, R.id.imgFinish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'onClick'");
    target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field headerViewPager is looked up under the id scrollableLayout; the id and field name
    // differ, so the layout must keep that id.
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'headerViewPager'", HeaderViewPager.class);
    target.layoutMainTask = Utils.findRequiredView(source, R.id.layoutMainTask, "field 'layoutMainTask'");
    // A layout that declares tvMainTask as a class other than AppCompatTextView fails at this
    // lookup.
    target.tvMainTask = Utils.findRequiredViewAsType(source, R.id.tvMainTask, "field 'tvMainTask'", AppCompatTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.autoFixText = Utils.findRequiredViewAsType(source, R.id.autoFixText, "field 'autoFixText'", AutoFitTextView.class);
    target.tvTopAuthor = Utils.findRequiredViewAsType(source, R.id.tvTopAuthor, "field 'tvTopAuthor'", TextView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tvTopTime, "field 'tvTopTime'", TextView.class);
    target.tvTopDescribe = Utils.findRequiredViewAsType(source, R.id.tvTopDescribe, "field 'tvTopDescribe'", TextView.class);
    // tvExpand is a clickable TextView whose taps also reach onClick.
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutTopAttach must be an AutoLinearLayout; it, imgAttachLogo and tvTopAttach are bound
    // without listeners.
    target.layoutTopAttach = Utils.findRequiredViewAsType(source, R.id.layoutTopAttach, "field 'layoutTopAttach'", AutoLinearLayout.class);
    target.imgAttachLogo = Utils.findRequiredViewAsType(source, R.id.imgAttachLogo, "field 'imgAttachLogo'", ImageView.class);
    target.tvTopAttach = Utils.findRequiredViewAsType(source, R.id.tvTopAttach, "field 'tvTopAttach'", TextView.class);
    // imgAttachImage must be a RoundImageView, or castView throws with the field named.
    view = Utils.findRequiredView(source, R.id.imgAttachImage, "field 'imgAttachImage' and method 'onClick'");
    target.imgAttachImage = Utils.castView(view, R.id.imgAttachImage, "field 'imgAttachImage'", RoundImageView.class);
    imgAttachImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Status image and the end-time and executor labels are display-only bindings.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvTopEndTime = Utils.findRequiredViewAsType(source, R.id.tvTopEndTime, "field 'tvTopEndTime'", TextView.class);
    target.tvTopExecutors = Utils.findRequiredViewAsType(source, R.id.tvTopExecutors, "field 'tvTopExecutors'", TextView.class);
    target.tvTopExecutorsStatus = Utils.findRequiredViewAsType(source, R.id.tvTopExecutorsStatus, "field 'tvTopExecutorsStatus'", TextView.class);
    // tvTopTaskCopyors is clickable and routed to onClick like the others.
    view = Utils.findRequiredView(source, R.id.tvTopTaskCopyors, "field 'tvTopTaskCopyors' and method 'onClick'");
    target.tvTopTaskCopyors = Utils.castView(view, R.id.tvTopTaskCopyors, "field 'tvTopTaskCopyors'", TextView.class);
    tvTopTaskCopyorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Task level and progress labels carry no listener.
    target.tvTopTaskLevel = Utils.findRequiredViewAsType(source, R.id.tvTopTaskLevel, "field 'tvTopTaskLevel'", TextView.class);
    target.tvTopTaskLevelText = Utils.findRequiredViewAsType(source, R.id.tvTopTaskLevelText, "field 'tvTopTaskLevelText'", TextView.class);
    target.tvTopTaskProgress = Utils.findRequiredViewAsType(source, R.id.tvTopTaskProgress, "field 'tvTopTaskProgress'", TextView.class);
    // tvTopRequestDelay is clickable and also routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tvTopRequestDelay, "field 'tvTopRequestDelay' and method 'onClick'");
    target.tvTopRequestDelay = Utils.castView(view, R.id.tvTopRequestDelay, "field 'tvTopRequestDelay'", TextView.class);
    tvTopRequestDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressTask = Utils.findRequiredViewAsType(source, R.id.progressTask, "field 'progressTask'", ProgressBar.class);
    // subTaskCompt must be a TaskDetailSubTaskCompt instance.
    target.subTaskCompt = Utils.findRequiredViewAsType(source, R.id.subTaskCompt, "field 'subTaskCompt'", TaskDetailSubTaskCompt.class);
    // tvSubTaskAdd is the ninth view with both a field and a click binding.
    view = Utils.findRequiredView(source, R.id.tvSubTaskAdd, "field 'tvSubTaskAdd' and method 'onClick'");
    target.tvSubTaskAdd = Utils.castView(view, R.id.tvSubTaskAdd, "field 'tvSubTaskAdd'", TextView.class);
    tvSubTaskAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tabLayout is an XTabLayout from the xtablayout library, not the support TabLayout; viewPager
    // is the support ViewPager.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.taskDetailBottomCompt = Utils.findRequiredViewAsType(source, R.id.taskDetailBottomCompt, "field 'taskDetailBottomCompt'", TaskDetailBottomCompt.class);
    // imgBack has only a click binding: the view is kept here alone and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutExecutor follows the same listener-only pattern as imgBack.
    view = Utils.findRequiredView(source, R.id.layoutExecutor, "method 'onClick'");
    layoutExecutorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFrag target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fires on any later call.
    this.target = null;

    // All 33 view fields are nulled, so the fragment holds no views after unbinding.
    target.titleBar = null;
    target.tvMore = null;
    target.tvEvaluate = null;
    target.imgFinish = null;
    target.tvAccept = null;
    target.headerViewPager = null;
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
    target.tabLayout = null;
    target.viewPager = null;
    target.taskDetailBottomCompt = null;

    // Listeners are removed through the stored views, because the fragment fields are already null
    // and two of these views never had a field.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    imgAttachImageView.setOnClickListener(null);
    imgAttachImageView = null;
    tvTopTaskCopyorsView.setOnClickListener(null);
    tvTopTaskCopyorsView = null;
    tvTopRequestDelayView.setOnClickListener(null);
    tvTopRequestDelayView = null;
    tvSubTaskAddView.setOnClickListener(null);
    tvSubTaskAddView = null;
    // imgBack and layoutExecutor can be reached only through these two fields, so this is the only
    // place their listeners are removed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutExecutorView.setOnClickListener(null);
    layoutExecutorView = null;
  }
}

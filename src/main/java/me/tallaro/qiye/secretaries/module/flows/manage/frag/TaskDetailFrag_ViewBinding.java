/*
 * Binds TaskDetailFrag's header, tab, pager, bottom bar and empty-state views from its layout, and
 * sends clicks on tvMore, tvEvaluate, imgFinish, tvAccept and imgBack to the single
 * target.onClick(v). Because all five share one handler, onClick must tell them apart by the view
 * it receives. unbind nulls the thirteen view fields, detaches the five listeners, and throws if
 * called again.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import me.tallaro.android.base.widget.HeaderViewPager;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailBottomCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.view.TaskDetailHeaderCompt;

public class TaskDetailFrag_ViewBinding implements Unbinder {
  private TaskDetailFrag target;

  /**
   * One View per clickable id, kept only so unbind can clear each listener; imgBack has no
   * fragment field, so viewImgBack is its only reference.
   */
  private View viewImgBack;

  private View viewTvAccept;

  private View viewTvMore;

  private View viewTvEvaluate;

  private View viewImgFinish;

  @UiThread
  public TaskDetailFrag_ViewBinding(final TaskDetailFrag target, View source) {
    this.target = target;

    View view;
    // titleBar is bound as a plain View, with no check beyond the view being present.
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // Each clickable view that has a field is found once, cast into the field and given a
    // listener, so the field and the handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = Utils.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFinish, "field 'imgFinish' and method 'onClick'");
    target.imgFinish = Utils.castView(view, R.id.imgFinish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'onClick'");
    target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    viewTvAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field names differ from the ids: headerViewPager comes from scrollableLayout and
    // headerCompt from taskHeader, so a layout rename must follow the ids, not the field names.
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'headerViewPager'", HeaderViewPager.class);
    target.headerCompt = Utils.findRequiredViewAsType(source, R.id.taskHeader, "field 'headerCompt'", TaskDetailHeaderCompt.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.taskDetailBottomCompt = Utils.findRequiredViewAsType(source, R.id.taskDetailBottomCompt, "field 'taskDetailBottomCompt'", TaskDetailBottomCompt.class);
    // layoutContainer and layoutEmpty are bound without a cast, so a view of any type with these
    // ids satisfies the lookup.
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent, "field 'tvEmptyContent'", TextView.class);
    // imgBack is bound for its click only and is the last lookup, so a missing imgBack still fails
    // construction, but only after the fields above have been set.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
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
    TaskDetailFrag target = this.target;
    // The null check on target makes a second unbind fail fast rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMore = null;
    target.tvEvaluate = null;
    target.imgFinish = null;
    target.tvAccept = null;
    target.headerViewPager = null;
    target.headerCompt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.taskDetailBottomCompt = null;
    target.layoutContainer = null;
    target.layoutEmpty = null;
    target.tvEmptyContent = null;

    // Each listener captured the fragment, so clearing them stops these views from forwarding taps
    // to a released fragment or keeping it reachable.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewTvAccept.setOnClickListener(null);
    viewTvAccept = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

/*
 * Binds AllSubTaskFragment's annotated fields to views in its layout and routes clicks on the
 * add-sub-task area to the fragment's onClick. The constructor looks up each view by id and fails
 * if one is absent. unbind clears the same fields and removes the click listener, so the fragment
 * must not touch these views after unbinding.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class AllSubTaskFragment_ViewBinding implements Unbinder {
  private AllSubTaskFragment target;

  private View viewLayoutAddSubTask;

  @UiThread
  public AllSubTaskFragment_ViewBinding(final AllSubTaskFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_recycler_view, "field 'loadMoreRecyclerViewContainer'", LoadMoreRecyclerViewContainer.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.layoutAddSubTask, "method 'onClick'");
    viewLayoutAddSubTask = view;
    // The debouncing listener ignores repeated clicks until the main thread re-enables it, so a
    // quick double tap opens the publish screen only once.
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
    AllSubTaskFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadMoreRecyclerViewContainer = null;
    target.ptrFrameLayout = null;
    target.bottomLayout = null;

    viewLayoutAddSubTask.setOnClickListener(null);
    viewLayoutAddSubTask = null;
  }
}

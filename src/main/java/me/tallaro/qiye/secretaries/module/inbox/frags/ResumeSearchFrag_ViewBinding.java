/*
 * Binds the resume search fragment's search box, refresh layout, load-more container and list into
 * its fields, and routes clicks on the cancel view to its onClick. Every view is looked up as
 * required, so a missing id or a wrong type fails during construction. Unbind clears those fields
 * and the cancel listener, and it may run only once.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeSearchFrag_ViewBinding implements Unbinder {
  private ResumeSearchFrag target;

  private View viewTvCancel;

  @UiThread
  public ResumeSearchFrag_ViewBinding(final ResumeSearchFrag target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreContainer, "field 'loadMoreContainer'", LoadMoreRecyclerViewContainer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The cancel view has no field in the fragment; it is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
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
    ResumeSearchFrag target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ptrLayout = null;
    target.loadMoreContainer = null;
    target.recyclerView = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}

/*
 * Connects RecmdOfferFrag's three view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each id in source and casts it to the field's type;
 * Butterknife's findRequiredViewAsType throws when the id is absent or the type differs. After
 * unbind the fields are null, so the fragment must not use them afterwards.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class RecmdOfferFrag_ViewBinding implements Unbinder {
  private RecmdOfferFrag target;

  @UiThread
  public RecmdOfferFrag_ViewBinding(RecmdOfferFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreContainer, "field 'loadMoreContainer'", LoadMoreRecyclerViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmdOfferFrag target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.loadMoreContainer = null;
  }
}

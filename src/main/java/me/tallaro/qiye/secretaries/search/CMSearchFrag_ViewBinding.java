/*
 * Connects CMSearchFrag's three view fields to the views with matching ids inside source, and
 * clears them again on unbind. The fields must be non-private for this class to assign them.
 */
package me.tallaro.qiye.secretaries.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.view.SearchViewCompt;

public class CMSearchFrag_ViewBinding implements Unbinder {
  private CMSearchFrag target;

  @UiThread
  public CMSearchFrag_ViewBinding(CMSearchFrag target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The string names the field in that message.
    target.searchCompt = Utils.findRequiredViewAsType(source, R.id.search_compt, "field 'searchCompt'", SearchViewCompt.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'resultContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMSearchFrag target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCompt = null;
    target.recyclerView = null;
    target.resultContainer = null;
  }
}

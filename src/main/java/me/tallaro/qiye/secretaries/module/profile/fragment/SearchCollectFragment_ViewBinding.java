/*
 * Binds the search field and the cancel text of a SearchCollectFragment's layout into its fields
 * by id, and nulls both on unbind.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.qiye.secretaries.R;

public class SearchCollectFragment_ViewBinding implements Unbinder {
  private SearchCollectFragment target;

  @UiThread
  public SearchCollectFragment_ViewBinding(SearchCollectFragment target, View source) {
    this.target = target;

    // Throws if either id is absent or the view has a different type.
    target.etSearchCollect = Utils.findRequiredViewAsType(source, R.id.et_search_collect, "field 'etSearchCollect'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectFragment target = this.target;
    // The target is cleared on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchCollect = null;
    target.tvCancel = null;
  }
}

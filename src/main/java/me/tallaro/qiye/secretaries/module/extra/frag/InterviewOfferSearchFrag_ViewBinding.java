/*
 * Binds the search fragment's result list, search box and cancel text by id into its fields, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view type differs.
 * No click bindings are made here; the fragment wires its own listeners.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class InterviewOfferSearchFrag_ViewBinding implements Unbinder {
  private InterviewOfferSearchFrag target;

  @UiThread
  public InterviewOfferSearchFrag_ViewBinding(InterviewOfferSearchFrag target, View source) {
    this.target = target;

    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewOfferSearchFrag target = this.target;
    // A second unbind throws because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultList = null;
    target.etSearch = null;
    target.tvCancel = null;
  }
}

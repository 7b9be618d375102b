/*
 * Connects JobSearchFrag's list, search box and cancel fields to the views with ids result_list,
 * et_search and tv_cancel under the given root, and clears them again in unbind. Required lookups
 * fail in the constructor when a view is missing or has the wrong type. unbind works once: it
 * nulls target, so a second call throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class JobSearchFrag_ViewBinding implements Unbinder {
  private JobSearchFrag target;

  @UiThread
  public JobSearchFrag_ViewBinding(JobSearchFrag target, View source) {
    this.target = target;

    target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSearchFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultList = null;
    target.etSearch = null;
    target.tvCancel = null;
  }
}

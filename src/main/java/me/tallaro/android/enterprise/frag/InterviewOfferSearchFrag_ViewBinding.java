/*
 * Binds and releases the three view fields of InterviewOfferSearchFrag. The constructor looks up
 * each id in the source view and assigns it to the target, requiring the view to exist with the
 * stated type. unbind sets the fields back to null.
 */
package me.tallaro.android.enterprise.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class InterviewOfferSearchFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind.
   */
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
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultList = null;
    target.etSearch = null;
    target.tvCancel = null;
  }
}

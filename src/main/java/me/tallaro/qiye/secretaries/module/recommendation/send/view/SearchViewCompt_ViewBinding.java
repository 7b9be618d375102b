/*
 * Binds SearchViewCompt's two views by id. The constructor looks up and casts each view, and
 * ButterKnife fails if one is missing or of the wrong type. unbind clears both fields and may be
 * called only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class SearchViewCompt_ViewBinding implements Unbinder {
  private SearchViewCompt target;

  @UiThread
  public SearchViewCompt_ViewBinding(SearchViewCompt target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewCompt target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
  }
}

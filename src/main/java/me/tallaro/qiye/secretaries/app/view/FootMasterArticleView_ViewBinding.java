/*
 * Binds tvAll and routes its clicks through a debouncing listener to
 * FootMasterArticleView.onClick; unbind clears both the field and the listener.
 */
package me.tallaro.qiye.secretaries.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class FootMasterArticleView_ViewBinding implements Unbinder {
  private FootMasterArticleView target;

  /**
   * Kept apart from target.tvAll so that unbind can still detach the listener after the field is
   * nulled.
   */
  private View viewTvAll;

  @UiThread
  public FootMasterArticleView_ViewBinding(final FootMasterArticleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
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
    FootMasterArticleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;

    // Removing the listener stops the view from calling back into a target that has been unbound.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}

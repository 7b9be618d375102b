/*
 * Connects IndexFragment to its layout with ButterKnife. It fills tvTitleIndex and line, sends a
 * long press on the title to switchEnv, and sends clicks on iv_chage through a debouncing listener
 * to onClick. unbind clears those fields and listeners and may be called only once.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View titleView;

  private View changeView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvTitleIndex, "field 'tvTitleIndex' and method 'switchEnv'");
    target.tvTitleIndex = Utils.castView(view, R.id.tvTitleIndex, "field 'tvTitleIndex'", TextView.class);
    titleView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.switchEnv();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_chage, "method 'onClick'");
    changeView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one.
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
    IndexFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleIndex = null;
    target.line = null;

    titleView.setOnLongClickListener(null);
    titleView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}

/*
 * Binds tvTitle and attaches debounced click listeners to imgBack, imgTaslSearcj and imgRightIcon,
 * which call onClickBack, onClickTaskSearch and onClickTaskPublish. The three clickable views are
 * kept in fields only so unbind can detach their listeners. unbind clears the title field as well,
 * and a second call throws IllegalStateException.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskSearchFrag_ViewBinding implements Unbinder {
  private TaskSearchFrag target;

  /**
   * Holds the imgBack view; it has no fragment field, only a method binding, so this is the only
   * reference to it.
   */
  private View view2131755785;

  /**
   * Holds the imgTaslSearcj view so its search listener can be removed.
   */
  private View view2131756227;

  /**
   * Holds the imgRightIcon view so its publish listener can be removed.
   */
  private View view2131755790;

  @UiThread
  public TaskSearchFrag_ViewBinding(final TaskSearchFrag target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with this description if the layout lacks imgBack, so all three
    // button ids must be in frag_task_search.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
    view2131755785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTaslSearcj, "method 'onClickTaskSearch'");
    view2131756227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaskSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRightIcon, "method 'onClickTaskPublish'");
    view2131755790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaskPublish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSearchFrag target = this.target;
    // A null target means unbind has already run; target is cleared next so later calls fail the
    // same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener before dropping the view reference stops the buttons from calling
    // into a fragment whose bindings are gone.
    view2131755785.setOnClickListener(null);
    view2131755785 = null;
    view2131756227.setOnClickListener(null);
    view2131756227 = null;
    view2131755790.setOnClickListener(null);
    view2131755790 = null;
  }
}

/*
 * Looks up DepartmentItemCompt's select icon, name and next views by id and assigns them to its
 * fields. Clicks on the next view are routed to target.onClick through a
 * DebouncingOnClickListener. The next view is also kept in tvNextView, so unbind can remove that
 * listener after clearing the fields.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class DepartmentItemCompt_ViewBinding implements Unbinder {
  private DepartmentItemCompt target;

  private View tvNextView;

  @UiThread
  public DepartmentItemCompt_ViewBinding(final DepartmentItemCompt target, View source) {
    this.target = target;

    View view;
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The next view is fetched untyped first, because it serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Kept separately because unbind sets target.tvNext to null before it detaches the listener.
    tvNextView = view;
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
    DepartmentItemCompt target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvNext = null;

    // Detaching the listener drops its reference to the target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

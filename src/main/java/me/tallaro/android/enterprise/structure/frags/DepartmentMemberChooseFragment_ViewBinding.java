/*
 * Binds DepartmentMemberChooseFragment's annotated view fields from its root view and routes
 * clicks on the mask and submit views to maskClick and deleteMember. The constructor does all
 * lookups; unbind reverses them once, clearing fields and listeners, and throws if called again.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.enterprise.R;

public class DepartmentMemberChooseFragment_ViewBinding implements Unbinder {
  private DepartmentMemberChooseFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View maskView;

  private View submitView;

  @UiThread
  public DepartmentMemberChooseFragment_ViewBinding(final DepartmentMemberChooseFragment target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if an id is absent or of the wrong type, so a layout
    // missing any of these views fails at bind time.
    target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.searchView = Utils.findRequiredView(source, R.id.autoConstraintLayout, "field 'searchView'");
    target.viewSearchLayout = Utils.findRequiredView(source, R.id.view_search_layout, "field 'viewSearchLayout'");
    target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'maskClick'");
    target.mask = view;
    maskView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maskClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewBottomView = Utils.findRequiredView(source, R.id.view_bottom_view, "field 'viewBottomView'");
    // The submit button is bound only for its click and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'deleteMember'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentMemberChooseFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmTitleBar = null;
    target.tvSelectedCount = null;
    target.searchView = null;
    target.viewSearchLayout = null;
    target.searchLayout = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.mask = null;
    target.recyclerView = null;
    target.viewBottomView = null;

    // Removing the listeners drops the references they hold to the fragment.
    maskView.setOnClickListener(null);
    maskView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds the organization structure fragment to its layout: ten views are looked up by id and
 * stored in the fragment, and four of them forward debounced clicks to fragment methods (mask, add
 * department, add member, department setting). Only the clickable views are also held in this
 * object so that unbind can clear their listeners after nulling the fragment's fields.
 * Construction must follow layout inflation on the UI thread; unbind works once and throws on any
 * later call.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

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
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbView;

public class OrganizeStructureFragment_ViewBinding implements Unbinder {
  private OrganizeStructureFragment target;

  private View maskView;

  private View addDepartmentView;

  private View addMemberView;

  private View departmentSettingView;

  @UiThread
  public OrganizeStructureFragment_ViewBinding(final OrganizeStructureFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'bottomMenu'");
    // searchView is bound to the id autoConstraintLayout rather than an id matching its name.
    target.searchView = Utils.findRequiredView(source, R.id.autoConstraintLayout, "field 'searchView'");
    target.viewSearchLayout = Utils.findRequiredView(source, R.id.view_search_layout, "field 'viewSearchLayout'");
    target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The mask view is both stored in the fragment and kept here as maskView, because it is a
    // field binding and a click binding at once.
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'maskClick'");
    target.mask = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maskClick();
      }
    });
    target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
    target.breadcrumbView = Utils.findRequiredViewAsType(source, R.id.breadcrumb, "field 'breadcrumbView'", BreadcrumbView.class);
    // The add-department, add-member and department-setting views are click-only: the fragment
    // gets no field for them, so only this object holds them.
    view = Utils.findRequiredView(source, R.id.tv_add_department, "method 'onDepartment'");
    addDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'addMember'");
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.department_setting, "method 'departmentSetting'");
    departmentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.departmentSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizeStructureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the discarded view hierarchy be collected even if
    // the fragment instance lives on.
    target.recyclerView = null;
    target.bottomMenu = null;
    target.searchView = null;
    target.viewSearchLayout = null;
    target.searchLayout = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.mask = null;
    target.cmTitleBar = null;
    target.breadcrumbView = null;

    // Removing listeners breaks the link from each view back to the fragment that the anonymous
    // listener classes hold through the captured target.
    maskView.setOnClickListener(null);
    maskView = null;
    addDepartmentView.setOnClickListener(null);
    addDepartmentView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    departmentSettingView.setOnClickListener(null);
    departmentSettingView = null;
  }
}

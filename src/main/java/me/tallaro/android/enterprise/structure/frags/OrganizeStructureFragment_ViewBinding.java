/*
 * Binds an OrganizeStructureFragment to its layout. The constructor fills the fragment's view
 * fields from the source view and attaches debounced click listeners to four views, each of which
 * forwards to one fragment method. The clicked views are also kept in this object so unbind can
 * remove their listeners after it has nulled every fragment field. unbind may run only once; a
 * second call throws.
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
import me.tallaro.android.enterprise.view.breadcrumb.BreadcrumbView;

public class OrganizeStructureFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private OrganizeStructureFragment target;

  private View viewMask;

  private View viewAddDepartment;

  private View viewAddMember;

  private View viewDepartmentSetting;

  @UiThread
  public OrganizeStructureFragment_ViewBinding(final OrganizeStructureFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has the wrong type; the
    // quoted string only feeds that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomMenu = Utils.findRequiredView(source, R.id.bottom_menu, "field 'bottomMenu'");
    // The searchView field is bound to the view with id autoConstraintLayout, so renaming that id
    // in the layout must also be done here.
    target.searchView = Utils.findRequiredView(source, R.id.autoConstraintLayout, "field 'searchView'");
    target.viewSearchLayout = Utils.findRequiredView(source, R.id.view_search_layout, "field 'viewSearchLayout'");
    target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // mask is both a fragment field and a click target, so it is stored twice: in the fragment for
    // its own use and here for removing the listener.
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'maskClick'");
    target.mask = view;
    viewMask = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // burst of taps does not call maskClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.maskClick();
      }
    });
    target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
    target.breadcrumbView = Utils.findRequiredViewAsType(source, R.id.breadcrumb, "field 'breadcrumbView'", BreadcrumbView.class);
    // The remaining three views have no fragment field, so only this binding's reference is used
    // to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_department, "method 'onDepartment'");
    viewAddDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "method 'addMember'");
    viewAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.department_setting, "method 'departmentSetting'");
    viewDepartmentSetting = view;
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
    // Kept in a local so the fragment's fields can be cleared after this.target is set to null.
    OrganizeStructureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed through this object's references, not the fragment's, because the
    // fragment fields were just set to null.
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewAddDepartment.setOnClickListener(null);
    viewAddDepartment = null;
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
    viewDepartmentSetting.setOnClickListener(null);
    viewDepartmentSetting = null;
  }
}

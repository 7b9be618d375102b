/*
 * Connects SelectStaffFrag's annotated fields and click handlers to views inside a given root
 * view, and disconnects them on unbind. The constructor looks up each required view by id, casting
 * where a type is needed, and sets debouncing click listeners that forward to onClickAllSelect and
 * onClickAdd. The two clicked views are kept so unbind can remove their listeners. unbind may run
 * only once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.view.breadcrumb.BreadcrumbView;

public class SelectStaffFrag_ViewBinding implements Unbinder {
    private SelectStaffFrag target;

    private View viewAllSelect;
    private View viewAdd;

    @UiThread
    public SelectStaffFrag_ViewBinding(final SelectStaffFrag target, View source) {
        this.target = target;

        View view;
        target.breadcrumbView = Utils.findRequiredViewAsType(source, R.id.breadcrumb, "field 'breadcrumbView'", BreadcrumbView.class);
        target.ryDepartment = Utils.findRequiredViewAsType(source, R.id.ry_department, "field 'ryDepartment'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_staff, "field 'recyclerView'", RecyclerView.class);
        target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
        target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
        // tv_all_select is both a field and a click target, so one lookup serves both and the
        // message names the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClickAllSelect'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        viewAllSelect = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSelect(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickAdd'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared first, so a second unbind sees null and throws IllegalStateException.
        SelectStaffFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view field lets the fragment stop holding references to views that are no
        // longer shown.
        target.breadcrumbView = null;
        target.ryDepartment = null;
        target.recyclerView = null;
        target.cmTitleBar = null;
        target.viewLineBottom = null;
        target.tvSelectNumber = null;
        target.llBottom = null;
        target.tvAllSelect = null;

        viewAllSelect.setOnClickListener(null);
        viewAllSelect = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}

/*
 * Connects the fragment's bound fields and click methods to views in its inflated layout, and
 * clears them again. The constructor finds each required view by id, casts it to the field's type,
 * and attaches debounced click listeners that call onClickAllSelect and onClickAdd. unbind nulls
 * every bound field and detaches both listeners; it may run only once, since a second call throws.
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

public class SelectStaffEvaluateFrag_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
     */
    private SelectStaffEvaluateFrag target;

    /**
     * Views holding click listeners, kept so unbind can detach them.
     */
    private View viewAllSelect;
    private View viewAdd;

    @UiThread
    public SelectStaffEvaluateFrag_ViewBinding(final SelectStaffEvaluateFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the view is missing or of another type; the
        // description string names the field in that error.
        target.breadcrumbView = Utils.findRequiredViewAsType(source, R.id.breadcrumb, "field 'breadcrumbView'", BreadcrumbView.class);
        target.ryDepartment = Utils.findRequiredViewAsType(source, R.id.ry_department, "field 'ryDepartment'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_staff, "field 'recyclerView'", RecyclerView.class);
        target.cmTitleBar = Utils.findRequiredViewAsType(source, R.id.cm_title_bar, "field 'cmTitleBar'", CmTitleBar.class);
        target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
        // tv_all_select is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClickAllSelect'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        viewAllSelect = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSelect(v);
            }
        });
        target.viewLineDepartment = Utils.findRequiredView(source, R.id.view_line_department, "field 'viewLineDepartment'");
        target.viewLineStaff = Utils.findRequiredView(source, R.id.view_line_staff, "field 'viewLineStaff'");
        // btn_add is only a click target and has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickAdd'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectStaffEvaluateFrag target = this.target;
        // Throws on a second call, since target was nulled by the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.breadcrumbView = null;
        target.ryDepartment = null;
        target.recyclerView = null;
        target.cmTitleBar = null;
        target.viewLineBottom = null;
        target.tvSelectNumber = null;
        target.llBottom = null;
        target.tvAllSelect = null;
        target.viewLineDepartment = null;
        target.viewLineStaff = null;

        // Listeners refer to the fragment, so they are removed along with the view references.
        viewAllSelect.setOnClickListener(null);
        viewAllSelect = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}

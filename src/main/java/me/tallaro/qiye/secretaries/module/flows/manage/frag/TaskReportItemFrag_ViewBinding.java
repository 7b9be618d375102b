/*
 * Binds TaskReportItemFrag's annotated view fields and its two click handlers to a layout, and
 * undoes that in unbind. The constructor looks up each id in source and assigns the typed view to
 * the fragment's field. It wires tv_time to onClickTime and rl_head to onClickHead through
 * debouncing listeners. Those two views are kept so unbind can detach their listeners; unbind
 * nulls every field and may run only once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class TaskReportItemFrag_ViewBinding implements Unbinder {
    private TaskReportItemFrag target;

    /**
     * Kept only so unbind can remove the listeners set on them.
     */
    private View viewTime;
    private View viewHead;

    @UiThread
    public TaskReportItemFrag_ViewBinding(final TaskReportItemFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id; castView
        // then checks the view's type.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClickTime'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTime = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime(v);
            }
        });
        target.autoFixText = Utils.findRequiredViewAsType(source, R.id.auto_fixText, "field 'autoFixText'", AutoFitTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
        target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClickHead'");
        target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", AutoRelativeLayout.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHead(v);
            }
        });
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskReportItemFrag target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.autoFixText = null;
        target.tvName = null;
        target.tvDepartment = null;
        target.recyclerView = null;
        target.headLine = null;
        target.tvSelectState = null;
        target.rlHead = null;
        target.ivState = null;

        // Detaching the listeners drops their references to the fragment.
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewHead.setOnClickListener(null);
        viewHead = null;
    }
}

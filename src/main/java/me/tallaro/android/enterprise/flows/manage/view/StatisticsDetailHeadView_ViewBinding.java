/*
 * Butter Knife binding for StatisticsDetailHeadView: the constructor looks up tv_department,
 * tv_time and iv_state in source and stores them in the header's three fields. unbind sets those
 * fields back to null.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class StatisticsDetailHeadView_ViewBinding implements Unbinder {
    private StatisticsDetailHeadView target;

    @UiThread
    public StatisticsDetailHeadView_ViewBinding(StatisticsDetailHeadView target, View source) {
        this.target = target;

        // Required lookups fail at bind time with the field name in the message if the
        // head_statistics_detail layout lacks an id.
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsDetailHeadView target = this.target;
        // Calling unbind twice throws, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDepartment = null;
        target.tvTime = null;
        target.ivState = null;
    }
}

/*
 * Butter Knife binding for SubTaskItemCompt: the constructor looks up tvTitle, tvTime, tvPeople
 * and divider in source and stores them in the row's four fields. unbind nulls those four fields
 * again.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class SubTaskItemCompt_ViewBinding implements Unbinder {
    private SubTaskItemCompt target;

    @UiThread
    public SubTaskItemCompt_ViewBinding(SubTaskItemCompt target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
        // The divider is a plain View, so it is looked up without a type cast, unlike the three
        // text fields.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SubTaskItemCompt target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvPeople = null;
        target.divider = null;
    }
}

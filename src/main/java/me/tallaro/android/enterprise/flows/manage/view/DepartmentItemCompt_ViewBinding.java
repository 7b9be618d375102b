package me.tallaro.android.enterprise.flows.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

/**
 * Butter Knife binding for DepartmentItemCompt. It fills ivSelect, tvName and tvNext from the
 * source view and sends clicks on tv_next to target.onClick through a DebouncingOnClickListener.
 * unbind reverses this by clearing the three fields and removing the click listener.
 */
public class DepartmentItemCompt_ViewBinding implements Unbinder {
    private DepartmentItemCompt target;

    /**
     * Kept so unbind can detach the listener after target's fields are nulled.
     */
    private View viewTvNext;

    @UiThread
    public DepartmentItemCompt_ViewBinding(final DepartmentItemCompt target, View source) {
        this.target = target;

        View view;
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The view is looked up once untyped because it serves both as the tvNext field and as the
        // click source; castView then checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so next()
        // is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentItemCompt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.tvName = null;
        target.tvNext = null;

        // Removing the listener stops a later click from calling onClick on a row whose fields are
        // already null.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}

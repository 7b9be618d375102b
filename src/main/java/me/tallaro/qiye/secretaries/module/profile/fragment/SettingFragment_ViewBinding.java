/*
 * Wires the settings screen's views to a SettingFragment. The constructor looks up four views in
 * the given root, stores three of them in the fragment's fields, and sends clicks on all four to
 * the fragment's single onClick(View), which must tell them apart by view. Each view is also kept
 * here so unbind() can clear the fragment's fields and detach every listener. unbind() may run
 * only once: a second call finds target null and throws.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.qiye.secretaries.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind() and then acts as the already-cleared flag.
     */
    private SettingFragment target;

    /**
     * Held only so unbind() can detach the logout button's listener, because the fragment has no
     * field for that button.
     */
    private View viewLoginOut;
    private View viewMessageNotice;
    private View viewClearCache;
    private View viewModifyPassword;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time with the quoted description when the id is missing
        // from the layout, so a missing view never becomes a silent null field.
        view = Utils.findRequiredView(source, R.id.item_message_notice, "field 'itemMessageNotice' and method 'onClick'");
        target.itemMessageNotice = Utils.castView(view, R.id.item_message_notice, "field 'itemMessageNotice'", ItemFunctionInputCompt.class);
        viewMessageNotice = view;
        // Every listener delegates to the same target.onClick and passes the clicked view. The
        // debouncing base class suppresses repeated clicks fired in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'itemClearCache' and method 'onClick'");
        target.itemClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'itemClearCache'", ItemFunctionInputCompt.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_modify_pass, "field 'itemModifyPassword' and method 'onClick'");
        target.itemModifyPassword = Utils.castView(view, R.id.item_modify_pass, "field 'itemModifyPassword'", ItemFunctionInputCompt.class);
        viewModifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout button gets a click handler but no field binding.
        view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
        viewLoginOut = view;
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
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call fails on the check above instead of
        // touching views that are already nulled.
        this.target = null;

        target.itemMessageNotice = null;
        target.itemClearCache = null;
        target.itemModifyPassword = null;

        // Listeners are removed so the views no longer hold a reference to the released fragment.
        viewMessageNotice.setOnClickListener(null);
        viewMessageNotice = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewModifyPassword.setOnClickListener(null);
        viewModifyPassword = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
    }
}

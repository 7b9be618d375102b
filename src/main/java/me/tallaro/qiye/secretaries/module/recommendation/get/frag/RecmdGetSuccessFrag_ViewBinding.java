/*
 * Connects the four contact views of a RecmdGetSuccessFrag layout to the fragment's onClick and
 * detaches them again. The constructor finds each required view by id and keeps it in a field. It
 * then installs a debouncing listener that forwards the tapped view to target.onClick, which
 * switches on the view id. unbind clears the target, removes every listener and drops the view
 * references; it may run only once.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class RecmdGetSuccessFrag_ViewBinding implements Unbinder {
    private RecmdGetSuccessFrag target;

    /**
     * Kept only so unbind can remove the listeners it installed.
     */
    private View viewTvMsg;
    private View viewTvPhone;
    private View viewTvWechat;
    private View viewTvQQ;

    @UiThread
    public RecmdGetSuccessFrag_ViewBinding(final RecmdGetSuccessFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tvMsg, "method 'onClick'");
        viewTvMsg = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // does not dial or share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPhone, "method 'onClick'");
        viewTvPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWechat, "method 'onClick'");
        viewTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onClick'");
        viewTvQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous listener, which holds the fragment.
        viewTvMsg.setOnClickListener(null);
        viewTvMsg = null;
        viewTvPhone.setOnClickListener(null);
        viewTvPhone = null;
        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvQQ.setOnClickListener(null);
        viewTvQQ = null;
    }
}

/*
 * Wires FormCommitResultFragment's three click handlers to views found in the given root: tv_close
 * calls close, iv_sms calls viewSms and iv_call calls ivCall. Each view is kept in a field so that
 * unbind can remove its listener and drop the reference. Once target has been nulled, a second
 * unbind throws IllegalStateException.
 */
package me.tallaro.android.enterprise.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class FormCommitResultFragment_ViewBinding implements Unbinder {
    private FormCommitResultFragment target;

    private View closeView;
    private View smsView;
    private View callView;

    @UiThread
    public FormCommitResultFragment_ViewBinding(final FormCommitResultFragment target, View source) {
        this.target = target;

        // One local variable is reused for each of the three lookups; the fields keep the views
        // for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
        closeView = view;
        // ButterKnife's DebouncingOnClickListener keeps a rapid repeat tap from running the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sms, "method 'viewSms'");
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewSms();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'ivCall'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivCall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is the marker that shows whether the bindings are still active.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before the fields are nulled, so the views no longer call into the
        // fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        smsView.setOnClickListener(null);
        smsView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}

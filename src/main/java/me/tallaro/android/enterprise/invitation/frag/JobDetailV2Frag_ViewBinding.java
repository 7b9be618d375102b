/*
 * Binds the views of the job detail layout into JobDetailV2Frag's fields and routes three
 * clickable views to its handlers. The constructor looks up each id in source, casts it to the
 * field's type, and keeps the clickable views so that unbind can detach their listeners. unbind
 * nulls every bound field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class JobDetailV2Frag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private JobDetailV2Frag target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; ll_collect has no field
     * in the fragment, so this is its only reference.
     */
    private View sendView;
    private View submitView;
    private View collectView;

    @UiThread
    public JobDetailV2Frag_ViewBinding(final JobDetailV2Frag target, View source) {
        this.target = target;

        // Required lookups throw when an id is missing from the layout or the view has the wrong
        // type, and the quoted text names the field in that message.
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvJobSalary = Utils.findRequiredViewAsType(source, R.id.tv_job_salary, "field 'tvJobSalary'", TextView.class);
        target.tvAddressYear = Utils.findRequiredViewAsType(source, R.id.tv_address_year, "field 'tvAddressYear'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvInviteJob = Utils.findRequiredViewAsType(source, R.id.tv_invite_job, "field 'tvInviteJob'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.treatment_list, "field 'recyclerView'", RecyclerView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        View tv_send = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(tv_send, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = tv_send;
        // The debouncing listener ignores rapid repeat taps before forwarding to the fragment's
        // onClick, so one quick double tap does not open two dialogs.
        tv_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.viewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewContainer'", LinearLayout.class);
        target.onlineView = Utils.findRequiredView(source, R.id.online_view, "field 'onlineView'");
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'updateJob'");
        target.btnSubmit = Utils.castView(btn_submit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = btn_submit;
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateJob();
            }
        });
        target.tvAuthFail = Utils.findRequiredViewAsType(source, R.id.tv_auth_fail, "field 'tvAuthFail'", TextView.class);
        View ll_collect = Utils.findRequiredView(source, R.id.ll_collect, "method 'editJob'");
        collectView = ll_collect;
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editJob();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDetailV2Frag target = this.target;
        // The target is copied to a local before the field is cleared, so the method can still
        // null the fragment's fields after marking itself released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJobName = null;
        target.tvJobSalary = null;
        target.tvAddressYear = null;
        target.tvCompanyName = null;
        target.tvInviteJob = null;
        target.tvCondition = null;
        target.recyclerView = null;
        target.tvCollection = null;
        target.tvSend = null;
        target.viewContainer = null;
        target.onlineView = null;
        target.btnSubmit = null;
        target.tvAuthFail = null;

        // Removing the listeners stops the views from holding references to the fragment through
        // these anonymous classes after unbinding.
        sendView.setOnClickListener(null);
        sendView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        collectView.setOnClickListener(null);
        collectView = null;
    }
}

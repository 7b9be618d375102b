/*
 * Binds JobSearchFrag's result list, search field and cancel button from the inflated layout and
 * nulls them again in unbind. findRequiredViewAsType looks up each id in source and casts it to
 * the given class, using the quoted field name in its error if the view is missing.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class JobSearchFrag_ViewBinding implements Unbinder {
    private JobSearchFrag target;

    @UiThread
    public JobSearchFrag_ViewBinding(JobSearchFrag target, View source) {
        this.target = target;

        target.resultList = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JobSearchFrag target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultList = null;
        target.etSearch = null;
        target.tvCancel = null;

    }
}

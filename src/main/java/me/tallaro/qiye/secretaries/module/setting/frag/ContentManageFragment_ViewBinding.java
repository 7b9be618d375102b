/*
 * Connects ContentManageFragment's annotated fields and click handler to its inflated views. The
 * constructor looks up tv_new and content_list in source, failing if either is absent, stores them
 * on the target and routes clicks on tv_new to addNewItem. unbind clears the fields and the
 * listener again.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class ContentManageFragment_ViewBinding implements Unbinder {
    private ContentManageFragment target;

    private View tvNewView;

    @UiThread
    public ContentManageFragment_ViewBinding(final ContentManageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'addNewItem'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        tvNewView = view;
        // The debouncing listener drops repeated clicks that arrive right after one another, so a
        // double tap opens NewItemActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewItem();
            }
        });
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentManageFragment target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNew = null;
        target.contentList = null;

        tvNewView.setOnClickListener(null);
        tvNewView = null;
    }
}

/*
 * Binds TaskSearchFrag's title field and wires the back, search and publish views to its three
 * click methods, then undoes all of it in unbind. Only tvTitle is stored on the fragment. The
 * three clickable views are kept here so unbind can remove their debouncing listeners. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskSearchFrag_ViewBinding implements Unbinder {
    private TaskSearchFrag target;

    private View viewBack;
    private View viewTaskSearch;
    private View viewTaskPublish;

    @UiThread
    public TaskSearchFrag_ViewBinding(final TaskSearchFrag target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // These views are looked up only for their click handlers; the description names the
        // method, so a missing id reports which handler needed it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgTaslSearcj, "method 'onClickTaskSearch'");
        viewTaskSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTaskSearch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRightIcon, "method 'onClickTaskPublish'");
        viewTaskPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTaskPublish(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskSearchFrag target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Removing the listeners drops their references to the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTaskSearch.setOnClickListener(null);
        viewTaskSearch = null;
        viewTaskPublish.setOnClickListener(null);
        viewTaskPublish = null;
    }
}

/*
 * Butter Knife binding for TaskSimpleDataListFragment: the constructor finds the required
 * recycler_view inside source and stores it in the fragment's recyclerView field, and unbind
 * clears that field again.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.enterprise.R;

public class TaskSimpleDataListFragment_ViewBinding implements Unbinder {
    private TaskSimpleDataListFragment target;

    @UiThread
    public TaskSimpleDataListFragment_ViewBinding(TaskSimpleDataListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskSimpleDataListFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of touching the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

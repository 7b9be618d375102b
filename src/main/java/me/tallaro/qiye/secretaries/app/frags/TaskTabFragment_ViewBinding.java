/*
 * Attaches debounced click listeners to the task tab's search and add icons, forwarding both to
 * TaskTabFragment.onClick. The two views are kept so unbind can remove their listeners. unbind may
 * run once; a second call throws IllegalStateException.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.qiye.secretaries.R;

public class TaskTabFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; the null check in unbind relies on this to detect a repeated call.
     */
    private TaskTabFragment target;

    private View viewSearchTask;
    private View viewAddTask;

    @UiThread
    public TaskTabFragment_ViewBinding(final TaskTabFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source, so both icons must exist in the layout.
        view = Utils.findRequiredView(source, R.id.imgSearchTask, "method 'onClick'");
        viewSearchTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAddTask, "method 'onClick'");
        viewAddTask = view;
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
        TaskTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners so any later unbind call hits the check above.
        this.target = null;

        // Detaching listeners releases the anonymous classes' references to the fragment.
        viewSearchTask.setOnClickListener(null);
        viewSearchTask = null;
        viewAddTask.setOnClickListener(null);
        viewAddTask = null;
    }
}

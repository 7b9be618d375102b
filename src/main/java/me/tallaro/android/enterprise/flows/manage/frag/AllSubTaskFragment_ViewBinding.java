/*
 * Binds AllSubTaskFragment's views from an inflated layout and routes clicks on the add-sub-task
 * area to the fragment's onClick, and unbind undoes both. The constructor fills the four view
 * fields, failing through findRequiredView if an id is absent, and keeps the clickable view so
 * unbind can detach its listener. Only one unbind is allowed, because the first call clears target
 * and a second call then throws.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.android.enterprise.R;

public class AllSubTaskFragment_ViewBinding implements Unbinder {
    private AllSubTaskFragment target;

    /**
     * Kept so that unbind can remove the listener set in the constructor.
     */
    private View addSubTaskView;

    @UiThread
    public AllSubTaskFragment_ViewBinding(final AllSubTaskFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadMoreRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_recycler_view, "field 'loadMoreRecyclerViewContainer'", LoadMoreRecyclerViewContainer.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.bottomLayout=Utils.findRequiredView(source,R.id.bottomLayout,"field 'bottomLayout'");

        addSubTaskView=Utils.findRequiredView(source,R.id.layoutAddSubTask,"method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps before passing the click to the
        // fragment.
        addSubTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



    }

    @Override
    @CallSuper
    public void unbind() {
        AllSubTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a repeated unbind fails the
        // check above.
        this.target = null;

        target.recyclerView = null;
        target.loadMoreRecyclerViewContainer = null;
        target.ptrFrameLayout=null;
        target.bottomLayout=null;


        addSubTaskView.setOnClickListener(null);
        addSubTaskView=null;

    }
}

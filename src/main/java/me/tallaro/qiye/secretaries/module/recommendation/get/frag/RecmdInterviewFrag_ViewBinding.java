/*
 * Binds the three views of a RecmdInterviewFrag layout into the fragment's package-visible fields
 * and clears them again. The constructor uses findRequiredViewAsType, which throws if a view is
 * missing or is not of the expected class. unbind nulls the fields and throws if it is called a
 * second time.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.tallaro.android.base.widget.refresh.LoadMoreRecyclerViewContainer;
import me.tallaro.android.base.widget.refresh.PtrClassicFrameLayout;
import me.tallaro.qiye.secretaries.R;

public class RecmdInterviewFrag_ViewBinding implements Unbinder {
    private RecmdInterviewFrag target;

    @UiThread
    public RecmdInterviewFrag_ViewBinding(RecmdInterviewFrag target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.loadMoreContainer, "field 'loadMoreContainer'", LoadMoreRecyclerViewContainer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy stays usable for nulling the fields after this.target is cleared.
        RecmdInterviewFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrFrameLayout = null;
        target.loadMoreContainer = null;
    }
}

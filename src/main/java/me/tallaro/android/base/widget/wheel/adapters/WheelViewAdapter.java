package me.tallaro.android.base.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a view for an item on the wheel
     *
     * @param index       the item index
     * @param cachedView  the old view for reusing if possible
     * @param parent      the wheel view
     * @return the wheel item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * Gets a view for an empty (first or last) item on the wheel
     *
     * @param cachedView  the old view for reusing if possible
     * @param parent      the wheel view
     * @return the empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param datasetObserver The object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver datasetObserver);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param datasetObserver The object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver datasetObserver);
}

/*
 * Shows a list of any element type as wheel text. The list is copied in, each element is turned
 * into text when asked for, and setData swaps the contents and tells registered observers.
 */
package me.tallaro.android.base.widget.wheel.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {
    private List<T> items = new ArrayList<T>();

    /**
     * The list is copied, so later changes to dataSource do not reach the wheel until setData is
     * called.
     */
    public ListWheelAdapter(Context context, List<T> dataSource) {
        super(context);
        items.clear();
        items.addAll(dataSource);
    }

    public void setData(List<T> data){
        items.clear();
        items.addAll(data);
        notifyDataChangedEvent();
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside 0..size-1 gives null rather than throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}

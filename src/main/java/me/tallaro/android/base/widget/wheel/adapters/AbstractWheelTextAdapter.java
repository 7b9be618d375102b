/*
 * Supplies wheel items as text views: getItem and getEmptyItem reuse a passed-in view or build one
 * from a resource id, then find the TextView to fill through itemTextResourceId. A resource id of
 * TEXT_VIEW_ITEM_RESOURCE or NO_RESOURCE gives a bare TextView, and any other id is inflated as a
 * layout. Subclasses supply only getItemText and getItemsCount. The default styling of
 * configureTextView is applied only when the item is a bare TextView, so an inflated layout keeps
 * its own look. Subclasses call the two notify methods after their data changes, and these tell
 * every registered DataSetObserver.
 */
package me.tallaro.android.base.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字为内容的滚轮适配器。条目布局可用 setItemResource / setItemTextResource 指定，
 * 否则用一个居中的 TextView。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** 条目直接是 TextView */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** 没有资源 */
    protected static final int NO_RESOURCE = 0;
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * TEXT_VIEW_ITEM_RESOURCE or NO_RESOURCE makes getView create a bare TextView; any other value
     * is inflated as a layout.
     */
    protected int itemResourceId;
    /**
     * NO_RESOURCE means the item view itself must be the TextView; otherwise it is the id of the
     * TextView inside the inflated layout.
     */
    protected int itemTextResourceId;
    /**
     * NO_RESOURCE makes empty items fall back to itemResourceId.
     */
    protected int emptyItemResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Read as sp units by configureTextView.
     */
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * Created on first registration, so null means no observer has been registered yet.
     */
    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 第 index 项的文字。
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out of range returns null, e.g. index -1, or index 5 when getItemsCount() is 5.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A reused view keeps the layout it was built with; only its text, and for bare TextViews
        // its styling, is refreshed.
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        // Null when itemTextResourceId is NO_RESOURCE and the view is not a TextView, or when the
        // id is not found; the view is then returned with no text set.
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId == NO_RESOURCE ? itemResourceId : emptyItemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
            // Styled only when the empty item fell back to itemResourceId and that id builds a
            // bare TextView.
            if (emptyItemResourceId == NO_RESOURCE && itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF);
        // Converts 8 dp to pixels, e.g. density 2.0 gives 16 px above and below the text.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
    }

    private TextView getTextView(View view, int textResource) {
        // With NO_RESOURCE the view must itself be a TextView, or null is returned.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != NO_RESOURCE) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    private View getView(int resource, ViewGroup parent) {
        // NO_RESOURCE is accepted too, because getEmptyItem passes itemResourceId, which can be
        // NO_RESOURCE when the three-argument constructor is given it.
        if (resource == TEXT_VIEW_ITEM_RESOURCE || resource == NO_RESOURCE) {
            return new TextView(context);
        }
        // attachToRoot is false, so parent only supplies layout params and the view is returned
        // unattached.
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new ArrayList<>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * 数据变了，通知滚轮重建条目。
     */
    protected void notifyDataChangedEvent() {
        if (datasetObservers != null) {
            // Iterates over a copy, so an observer that unregisters inside onChanged does not
            // change the list being looped over.
            for (DataSetObserver observer : new ArrayList<>(datasetObservers)) {
                observer.onChanged();
            }
        }
    }

    /**
     * Same copy-then-notify pattern as notifyDataChangedEvent, calling onInvalidated.
     */
    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : new ArrayList<>(datasetObservers)) {
                observer.onInvalidated();
            }
        }
    }
}

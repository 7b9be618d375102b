/*
 * Wheel adapter over a fixed array: the count is the array length, and each item's text is the
 * element itself when it is a CharSequence, otherwise its toString(). Null elements are shown as
 * empty text.
 */
package me.tallaro.android.base.widget.wheel.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器，文字取元素的 toString()。
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}

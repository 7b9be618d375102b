/*
 * Wraps one row view of QuickAdapter and stores itself as that view's tag, so a recycled view
 * gives back its holder. QuickAdapter updates the position before each bind. The three view
 * getters and the two position getters return the same values.
 */
package me.tallaro.android.base.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * QuickAdapter 的条目: 条目视图和它的位置。
 */
public class AdapterHolder {

    private final View mConvertView;
    private int mPosition;

    AdapterHolder(View convertView) {
        this.mConvertView = convertView;
        convertView.setTag(this);
    }

    void setPosition(int position) {
        this.mPosition = position;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView() {
        return mConvertView;
    }

    public View getItemView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public int position() {
        return mPosition;
    }

    public AdapterHolder setText(int viewId, CharSequence text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
        return this;
    }
}

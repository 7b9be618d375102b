/*
 * Base adapter for ListView and GridView that keeps its items in one list and inflates one row
 * layout. getView inflates a row only when no view is given to recycle; otherwise it takes the
 * AdapterHolder from the recycled view's tag. It then updates the holder's position and lets
 * convert bind the item. addAll and clear notify the view after changing the list.
 */
package me.tallaro.android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 的通用适配器: 一个条目布局，由 convert 绑定。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected Context context;
    private final int mLayoutRes;
    private final List<T> mDatas = new ArrayList<>();

    public QuickAdapter(Context context, int layoutRes) {
        this.context = context;
        this.mLayoutRes = layoutRes;
    }

    protected abstract void convert(AdapterHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder;
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params without being added to it.
            convertView = LayoutInflater.from(context).inflate(mLayoutRes, parent, false);
            holder = new AdapterHolder(convertView);
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }
        holder.setPosition(position);
        convert(holder, getItem(position));
        return convertView;
    }

    /**
     * getList and getDatas both return the live list; changes made through it reach the view only
     * after notifyDataSetChanged.
     */
    public List<T> getList() {
        return mDatas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void addAll(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // The view is notified even when datas is null.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}

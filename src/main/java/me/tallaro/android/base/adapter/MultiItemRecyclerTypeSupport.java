/*
 * Lets one adapter create, type and bind several kinds of data rows, with positions given as data
 * indexes.
 */
package me.tallaro.android.base.adapter;

import android.view.View;

/**
 * QuickRecyclerAdapter 的多种条目: 给出每种条目的视图、每个位置的类型和绑定。
 */
public interface MultiItemRecyclerTypeSupport<T> {

    View getLayoutView(int viewType);

    int getMultiItemViewType(int position);

    void onBindViewMultiSupport(View view, int viewType, int position, T data);
}

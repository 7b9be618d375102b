/*
 * Declares a single callback, onLoadMore, that takes one int.
 */
package me.tallaro.qiye.secretaries.module.extra.view.breadcrumb;

public interface OnLoadMore {
    void onLoadMore(int before);
}

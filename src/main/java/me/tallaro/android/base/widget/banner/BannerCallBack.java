package me.tallaro.android.base.widget.banner;

import android.view.View;
import android.widget.ImageView;

/**
 * 轮播图的回调。
 */
public class BannerCallBack {

    /**
     * 显示与点击轮播图中的一项。
     */
    public interface ImageListener<T> {
        /** 把 item 显示到 imageView 上 */
        void display(T item, ImageView imageView);

        /** 点击了第 position 项 */
        void onClick(T item, int position, View view);
    }
}

/*
 * An ImageView subclass that adds nothing: each of its three constructors passes its arguments
 * straight to ImageView, so it behaves as a plain ImageView in layouts and code.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 应用内通用的图片控件（消息列表的图标等）。
 */
public class ZMImageView extends ImageView {

    public ZMImageView(Context context) {
        super(context);
    }

    public ZMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Subclass of the imported WebView that adds only the three standard constructors, each passing
 * its arguments to the base class. Layouts can name it as a type of its own.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;

/**
 * 放在滚动容器里展示文章内容的 WebView。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

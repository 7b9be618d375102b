/*
 * Bridges page script to Java. The constructor turns on JavaScript and exposes a Bridge object to
 * the page, and registerHandler fills a name-to-handler map. Each page call is posted to the
 * view's thread, looked up by name, given its data as a JSONObject or a raw string, and answered
 * by running a script that calls the page's WVJBCallback. setStatusBarColor stands apart and only
 * recolours the host activity's status bar.
 */
package me.tallaro.android.base.biz.webview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带 JS 桥的 WebViewClient: 页面调用 window.WVJBInterface.callHandler(名称, 数据JSON, 回调id)，
 * 在主线程交给 registerHandler 注册的处理器；处理器的回复以 window.WVJBCallback(回调id, 数据) 送回页面。
 */
public class WVJBWebViewClient extends WebViewClient {

    private final WebView webView;
    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "WVJBInterface");
    }

    /**
     * Registering a name again replaces the earlier handler, and a page call to a name never
     * registered does nothing, with no reply.
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * 按页面给的颜色 (如 "#245736") 设置状态栏颜色。
     */
    public void setStatusBarColor(String color) {
        // Does nothing unless the view's context is an Activity on API 21 or later; colour text
        // that Color.parseColor cannot read makes it throw.
        if (webView.getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) webView.getContext()).getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Its one method is the page's only way in; the annotation marks it as callable from script.
     */
    private class Bridge {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            // Posting runs the lookup and the handler on the view's UI thread, whichever thread
            // the page call came in on.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    WVJBHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    Object request = data;
                    try {
                        // Only text whose first non-blank character is '{' is parsed, and if
                        // parsing fails the handler still gets the original string, so "[1,2]",
                        // "abc" and null pass through unchanged.
                        if (data != null && data.trim().startsWith("{")) {
                            request = new JSONObject(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.request(request, new WVJBResponseCallback() {
                        @Override
                        public void callback(Object response) {
                            // Both values travel as quoted JSON strings, so a JSONObject reply
                            // reaches the page as its JSON text inside a string, and a null reply
                            // becomes the string "null". The leading check skips the call when the
                            // page defines no WVJBCallback.
                            webView.loadUrl("javascript:window.WVJBCallback && window.WVJBCallback("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(String.valueOf(response)) + ")");
                        }
                    });
                }
            });
        }
    }
}

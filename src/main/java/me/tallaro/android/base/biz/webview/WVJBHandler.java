package me.tallaro.android.base.biz.webview;

/**
 * 页面通过 JS 桥调用的一个本地处理器。data 是 JSONObject (对象) 或字符串。
 */
public interface WVJBHandler {
    void request(Object data, WVJBResponseCallback callback);
}

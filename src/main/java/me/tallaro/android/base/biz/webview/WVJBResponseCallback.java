/*
 * Single-method callback through which a handler hands its result back.
 */
package me.tallaro.android.base.biz.webview;

/**
 * 把处理结果回传给页面。
 */
public interface WVJBResponseCallback {
    void callback(Object data);
}

/*
 * Response envelope that Gson fills by field name; callers read the ret messages, the retType
 * status and the typed data payload.
 */
package me.tallaro.android.base.network;

import java.util.List;

/**
 * 所有接口的返回外壳: {"ret":["CODE::message"],"retType":1,"data":{...}}
 * retType 大于 0 表示成功。
 */
public class BaseType<T> {

    private List<String> ret;
    private int retType;
    private T data;

    public List<String> getRet() {
        return ret;
    }

    public int getRetType() {
        return retType;
    }

    public T getData() {
        return data;
    }
}

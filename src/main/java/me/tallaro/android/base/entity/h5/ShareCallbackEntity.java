package me.tallaro.android.base.entity.h5;

/**
 * Answer to the page's share request: ret 1 ok, -1 failed; data is a text or a flag.
 */
public class ShareCallbackEntity {

    private int ret;
    private String msg;
    private Object data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}

/*
 * Holds test account settings as constants in the nested Test interface, whose fields are
 * implicitly public, static and final.
 */
package me.tallaro.android.base.biz.im;

public class OpenImConstant {
    public interface Test{
        String APPKEY = "YOUR_APPKEY";
        String APPKEY2 = "YOUR_APPKEY";
        String USERID = "demo_user_1";
        String PASSWORD = "YOUR_PASSWORD"; //密码明文
        String DEFAULT_USER = "demo_user_1";
        String DEFAULT_TARGET = "demo_user_2";
    }
}

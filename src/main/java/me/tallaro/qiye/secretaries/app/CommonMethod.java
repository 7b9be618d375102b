/*
 * Helpers that choose which of the current user's names to show and report the matching kind. Both
 * prefer the user name and fall back to the nickname when the user name is empty.
 */
package me.tallaro.qiye.secretaries.app;

import android.text.TextUtils;

import me.tallaro.android.base.biz.user.UserMgrImpl;

public class CommonMethod {

    public static String getDisplayName(){
        boolean isReal = !TextUtils.isEmpty(UserMgrImpl.getInstance().getUserName());
        return isReal?UserMgrImpl.getInstance().getUserName():UserMgrImpl.getInstance().getNickName();
    }

    public static int getNameType(){
        boolean isReal = !TextUtils.isEmpty(UserMgrImpl.getInstance().getUserName());
        return isReal?RealNameType.REAL_NAME:RealNameType.NICK_NAME;
    }

    /**
     * Neither helper in this class ever returns COMPANY_NAME.
     */
    public interface RealNameType{
        int REAL_NAME = 1;  // 真实姓名
        int NICK_NAME = 2;  // 昵称
        int COMPANY_NAME = 3;  // 公司名称
    }
}

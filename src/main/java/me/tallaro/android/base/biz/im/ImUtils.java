/*
 * Helpers for opening a tribe chat through the IM kit. openTribeChatting checks the kit, the IM
 * core and the login state in turn. It shows a relogin toast when any of them is missing or the
 * login failed; otherwise it records the battery-optimisation flag and starts the kit's tribe chat
 * activity. markIgnoreBatteryOpt writes that flag into the default shared preferences only when
 * the flag is absent.
 */
package me.tallaro.android.base.biz.im;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.login.YWLoginState;

import me.tallaro.android.base.widget.ToastUtils;

/**
 * Im相关工具
 */

public class ImUtils {

    public interface OperateCallback{

        void onSuccess();
        void onError(String err);
    }

    public static final void markIgnoreBatteryOpt(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 marks an absent key, and any stored value, even 0, is left unchanged, so only the
        // first call writes 1.
        int status = sharedPreferences.getInt("IgnoreBatteryOpt",-1);
        if (-1 == status) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("IgnoreBatteryOpt", 1);
            edit.apply();
        }
    }

    public static final void openTribeChatting(Context context,String tribeId){
        // A null context or a null or empty tribe id returns without any feedback.
        if (context == null || TextUtils.isEmpty(tribeId)) {
            return;
        }
        YWIMKit kit = ImManager.getInstance().getImKit();
        if (kit != null) {
            YWIMCore imCore = kit.getIMCore();
            if (imCore != null) {
                YWLoginState loginState = imCore.getLoginState();
                if(loginState!= null){
                    // A state not listed here leaves the switch without any action.
                    switch(loginState) {
                        case fail: // 登陆失败
                            showReloginHint(context);
                            break;
                        // The disconnected, logging-in, idle and successful states all open the
                        // chat.
                        case disconnect: // 已断开链接
                        case logining: // 正在登陆
                        case idle: // 未登录
                        case success: // 登录成功
                            // The id is parsed with Long.parseLong, which throws
                            // NumberFormatException for non-numeric text; "42" becomes 42L.
                            markIgnoreBatteryOpt(context);
                            // 打开群聊界面
                            Intent intent = kit.getTribeChattingActivityIntent(Long.parseLong(tribeId));
                            context.startActivity(intent);
                            break;
                    }
                }else {
                    showReloginHint(context);
                }
            }else{
                showReloginHint(context);
            }


        }else{
            showReloginHint(context);
        }
    }


    private static void showReloginHint(Context context) {
        ToastUtils.showText(context,"小秘秘跑丢了,请重新登录");
    }
}

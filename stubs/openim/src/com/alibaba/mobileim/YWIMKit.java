/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * the kit of one user: its IM core, its login service and the launcher badge count. Login succeeds
 * for a non-empty user id and fails for an empty one; both set the core's login state. A group chat
 * opens the stand-in's plain chat page (kit.chat.TribeChattingActivity).
 */
package com.alibaba.mobileim;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.chat.TribeChattingActivity;
import com.alibaba.mobileim.login.YWLoginState;

public class YWIMKit {

    public static final String EXTRA_TRIBE_ID = "tribeId";

    private final String userId;
    private final String appKey;
    private final YWIMCore imCore = new YWIMCore();
    private int shortcutBadger;

    private final IYWLoginService loginService = new IYWLoginService() {
        @Override
        public void login(YWLoginParam param, IWxCallback callback) {
            imCore.setLoginState(YWLoginState.logining);
            if (param == null || TextUtils.isEmpty(param.getUserId())) {
                imCore.setLoginState(YWLoginState.fail);
                if (callback != null) {
                    callback.onError(1, "empty user id");
                }
                return;
            }
            imCore.setLoginState(YWLoginState.success);
            if (callback != null) {
                callback.onSuccess(param.getUserId());
            }
        }

        @Override
        public void logout(IWxCallback callback) {
            imCore.setLoginState(YWLoginState.idle);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        Intent intent = new Intent(YWAPI.getApplication(), TribeChattingActivity.class);
        intent.putExtra(EXTRA_TRIBE_ID, tribeId);
        return intent;
    }

    public void setShortcutBadger(int count) {
        shortcutBadger = count;
    }

    public int getShortcutBadger() {
        return shortcutBadger;
    }
}

/*
 * Stand-in for the Alibaba OpenIM SDK, which no registry serves:
 * logs a user in and out of the IM core.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);

    void logout(IWxCallback callback);
}

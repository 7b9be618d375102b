/*
 * Stand-in for the ShareSDK (cn.sharesdk, com.mob.tools), which no registry serves:
 * the answer to a platform action.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

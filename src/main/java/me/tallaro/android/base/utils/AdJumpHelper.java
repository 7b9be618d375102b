/*
 * Routes an ad click to a screen through ARouter, chosen by the entity's target string. The H5
 * target passes the ad URL as the "web_url" extra. The treaty target opens only for a non-guest
 * user. A null entity, an empty target or an unknown target does nothing.
 */
package me.tallaro.android.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.ZMAdEntity;

/**
 * <p>广告跳转</p>
 *
 */

public class AdJumpHelper {
    public static void handleAdClick(Context context, ZMAdEntity adEntity) {
        if (adEntity != null) {
            String type = adEntity.getTarget();
            if (type != null && !TextUtils.isEmpty(type)) {
                switch (type) {
                    case "adJump_h5":
                        ARouter.getInstance().build("/base/H5Activity")
                                .withString("web_url", adEntity.getUrl())
                                .navigation();
                        break;
                    case "adJump_treaty":
                        // Guests get no navigation at all for this target, not an alternative
                        // screen.
                        if (!UserMgrImpl.getInstance().isGuest()) {
                            ARouter.getInstance().build("/oath/OathCurListActivity").navigation();
                        }
                        break;
                    case "adJump_rating":
                        ARouter.getInstance().build("/comments/CommentsHomeActivity").navigation();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

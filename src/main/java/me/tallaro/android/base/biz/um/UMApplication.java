package me.tallaro.android.base.biz.um;

import me.tallaro.android.base.GreendaoApplication;

/**
 * 应用的基类 (友盟统计的宿主)，在 GreendaoApplication 之上，使本地数据库会话随应用启动。
 * 统计的错误上报由子类的 uncaughtException 直接调用 MobclickAgent。
 */
public class UMApplication extends GreendaoApplication {
}

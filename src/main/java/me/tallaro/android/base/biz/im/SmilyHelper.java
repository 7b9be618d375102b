/*
 * Static holder of one emoji panel Config. init must run before setSmilyParams, because config
 * stays null until then. getConfig returns the Config that init last created.
 */
package me.tallaro.android.base.biz.im;

/**
 * 聊天表情面板的配置: 指示器图标、每页行数和表情大小。由 ImManager 在 OpenIM 默认表情就绪后设置。
 */
public class SmilyHelper {

    private static Config config;

    public static void init() {
        config = new Config();
    }

    public static Config getConfig() {
        return config;
    }

    public static void setSmilyParams(int rows, int size) {
        config.rows = rows;
        config.size = size;
    }

    public static class Config {
        int indicatorIconResId;
        int rows;
        int size;

        public void setIndicatorIconResId(int resId) {
            this.indicatorIconResId = resId;
        }
    }
}

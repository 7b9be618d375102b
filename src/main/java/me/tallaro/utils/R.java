package me.tallaro.utils;

public final class R {

    public static final class color {
        public static final int argb_99323232 = 2131624060;
        public static final int rgb_ffffff = 2131624236;

    }

    public static final class drawable {
        public static final int drawable_toast_background = 2130838085;

    }

    public static final class id {
        public static final int message = 2131755278;

    }

    public static final class layout {
        public static final int ui_toast = 2130969171;

    }

    public static final class string {
        public static final int app_name = 2131296573;
        public static final int details_hms = 2131296634;
        public static final int details_ms = 2131296635;

    }
}

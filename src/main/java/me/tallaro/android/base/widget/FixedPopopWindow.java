/*
 * Before showing a popup as a drop-down, replaces a MATCH_PARENT height with the screen height
 * left below the anchor, on Android 7.0 (API 24) and later. Fixed heights and older versions pass
 * straight through to the platform.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow：Android 7.0 起高度为 MATCH_PARENT 的弹窗用 showAsDropDown 时会盖住整个屏幕，
 * 这里先把高度改成锚点下方剩余的高度再显示。
 */
public class FixedPopopWindow extends PopupWindow {

    public FixedPopopWindow(Context context) {
        super(context);
    }

    public FixedPopopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: 1920 px screen with the anchor's bottom at 300 gives 1620 px. setHeight
            // replaces the stored value, so later calls no longer see MATCH_PARENT.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}

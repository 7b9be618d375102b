/*
 * A decoration base class with two hooks: the four-argument form forwards to the three-argument
 * one, which draws nothing by default.
 */
package me.tallaro.android.base.widget.mydate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日历中被标记日期（DPCManager.setDecorBG 的日期等）的装饰，rect 为该日期格子的范围。
 * 子类实现其中一个：带 day（“yyyy-M-d”）的版本默认转给不带 day 的版本。
 */
public abstract class DPDecor {

    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String day) {
        drawDecorBG(canvas, rect, paint);
    }
}

/*
 * Lays its letters out as equal-height rows inside the vertical padding and draws each letter
 * centred in its row. A touch is mapped from its Y position to a row. choose holds the current
 * row, so the listener fires only when the finger enters a different row, and lifting resets it.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 城市列表右侧的字母索引条：竖排显示字母，按下或滑过某个字母时回调该字母。
 */
public class BladeView extends View {

    private final ArrayList<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener onItemClickListener;
    private int choose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setLetter(ArrayList<String> letter) {
        letters.clear();
        if (letter != null) {
            letters.addAll(letter);
        }
        // The letter count changes the row height, so the view is measured again and redrawn.
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private float itemHeight() {
        // Example: height 260, padding 10 at top and bottom, 24 letters gives 240 / 24 = 10 px per
        // row. An empty list gives 0, and onTouchEvent then leaves the event to View.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on the row centre.
            float y = getPaddingTop() + h * i + h / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        if (h <= 0) {
            return super.onTouchEvent(event);
        }
        // Example: with Y 35, top padding 10 and a 10 px row, the index is 2.
        int index = (int) ((event.getY() - getPaddingTop()) / h);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // An index outside the rows is ignored, but the gesture is still consumed.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that pressing the same letter again fires the listener again.
                choose = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }
}

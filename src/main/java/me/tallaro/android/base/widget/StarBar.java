/*
 * Draws starCount five-pointed stars in a row and fills the first round(starMark) of them. Count,
 * size and spacing come from attributes with defaults of 5 stars, 16dp and 4dp, and the two colors
 * also come from attributes. setStarMark clamps to 1..starCount and setStarMarkByZero to
 * 0..starCount, then both redraw through setMark. When a listener is set and the view is enabled,
 * touches map the x position to a whole-star mark and report each change.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.tallaro.android.base.R;

/**
 * 星级条：画 starCount 颗五角星，点亮其中 starMark 颗。设置了监听时可点击或滑动改分（整颗星）。
 */
public class StarBar extends View {

    private int starCount;
    private int starSize;
    private int starDistance;
    /**
     * May be fractional; drawing rounds it, so 3.5 fills 4 stars and 2.4 fills 2.
     */
    private float starMark;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarBar);
        starCount = a.getInt(R.styleable.StarBar_starCount, 5);
        starSize = a.getDimensionPixelSize(R.styleable.StarBar_starSize, (int) (16 * density));
        starDistance = a.getDimensionPixelSize(R.styleable.StarBar_starDistance, (int) (4 * density));
        emptyPaint.setColor(a.getColor(R.styleable.StarBar_starEmptyColor, 0xFFDDDDDD));
        fillPaint.setColor(a.getColor(R.styleable.StarBar_starFillColor, 0xFFFFB400));
        a.recycle();
    }

    /**
     * 设置星级，至少显示 1 颗星。
     */
    public void setStarMark(float mark) {
        setMark(Math.max(1, mark));
    }

    /**
     * 设置星级，0 表示一颗都不点亮。
     */
    public void setStarMarkByZero(float mark) {
        setMark(Math.max(0, mark));
    }

    public float getStarMark() {
        return starMark;
    }

    private void setMark(float mark) {
        // Upper clamp shared by both setters and by touch input.
        starMark = Math.min(starCount, mark);
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 stars of 48 px with 12 px gaps and no padding need 5*48 + 4*12 = 288 px by 48
        // px; resolveSize then fits this to the parent's constraint.
        int width = getPaddingLeft() + getPaddingRight() + starCount * starSize + (starCount - 1) * starDistance;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            // Each star starts one size plus one gap after the previous one; with 48 and 12, star
            // 2 starts at 120.
            int left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top, starSize);
            canvas.drawPath(starPath, i < Math.round(starMark) ? fillPaint : emptyPaint);
        }
    }

    /**
     * Fills starPath with ten points that alternate between the outer radius and an inner radius
     * of 0.382 times the outer one, then closes the path; onDraw calls it once per star.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Each point is 36 degrees past the previous one, and the 90-degree offset puts the
            // first outer point straight up, because y grows downward on screen.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or while disabled, the bar does not respond to touch.
        if (onStarChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Example: size 48, gap 12 and touch x 130 give 130/60 = 2, so mark 3. The clamp
                // gives 1 left of the first star and starCount past the last, so touch never sets
                // 0.
                int mark = (int) (x / (starSize + starDistance)) + 1;
                mark = Math.max(1, Math.min(starCount, mark));
                // The listener fires only when the whole-star value differs from the stored mark,
                // so moving within the same star reports nothing.
                if (mark != starMark) {
                    setMark(mark);
                    onStarChangeListener.onStarChange(mark);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}

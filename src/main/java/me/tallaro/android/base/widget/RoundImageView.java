/*
 * Clips an ImageView's drawing to a rounded rectangle. The constructor reads the corner radius
 * from the radius attribute, onSizeChanged rebuilds the clip path to fit the new size, and onDraw
 * clips the canvas to that path around the normal image drawing.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.tallaro.android.base.R;

/**
 * 圆角图片：内容裁成圆角矩形，圆角半径由 radius 属性给出（默认 4dp）。
 */
public class RoundImageView extends ImageView {

    private float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_radius,
                4 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        rect.set(0, 0, w, h);
        // The path is rebuilt only on size changes, which is enough because the radius is fixed
        // after construction.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore around the clip so that it applies only to the image and is gone before
        // later drawing steps.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

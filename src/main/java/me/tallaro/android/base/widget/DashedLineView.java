/*
 * Draws one dashed line along the view's longer side, with a stroke as thick as the shorter side.
 * Colour, dash length and gap come from the DashedLineView attributes; the defaults are given in
 * dp.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.R;

/**
 * 虚线：宽大于高时画横线，否则画竖线。
 */
public class DashedLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);
        paint.setColor(a.getColor(R.styleable.DashedLineView_dashColor, 0xFFDDDDDD));
        // The defaults are scaled by density: at density 2 they become a 6 px dash and a 4 px gap.
        float dashWidth = a.getDimension(R.styleable.DashedLineView_dashWidth, 3 * density);
        float dashGap = a.getDimension(R.styleable.DashedLineView_dashGap, 2 * density);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // A square view counts as wide and gets a horizontal line. A stroke of height h centred at
        // h/2 fills the full height.
        if (w >= h) {
            paint.setStrokeWidth(h);
            path.moveTo(0, h / 2f);
            path.lineTo(w, h / 2f);
        } else {
            paint.setStrokeWidth(w);
            path.moveTo(w / 2f, 0);
            path.lineTo(w / 2f, h);
        }
        canvas.drawPath(path, paint);
    }
}

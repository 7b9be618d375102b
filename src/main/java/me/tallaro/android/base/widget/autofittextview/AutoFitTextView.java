/*
 * Keeps text on one line by shrinking its size. The size set by the constructor or setTextSize is
 * stored as a maximum. On each text change or width change, refitText steps the size down 1px at a
 * time from that maximum until the text fits or half the maximum is reached. refitText calls
 * super.setTextSize so that fitting never overwrites the stored maximum.
 */
package me.tallaro.android.base.widget.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字放不下时自动缩小字号的单行 TextView（最小到原字号的一半）。
 */
public class AutoFitTextView extends TextView {

    private float maxTextSize;
    /**
     * Scratch copy of the view's paint, used for measuring so that trial sizes never touch the
     * paint that draws.
     */
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(CharSequence text, int width) {
        // Example: a 300px width with 20px padding on each side leaves 260px. Before layout the
        // width is 0, so the method returns early.
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null) {
            return;
        }
        float minTextSize = maxTextSize / 2;
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // With a 40px maximum the loop tries 40, 39, and so on, stopping at the first size that
        // fits or at 20 even if the text is still too wide.
        while (size > minTextSize && testPaint.measureText(text.toString()) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Calls super so the override below does not reset maxTextSize to the fitted size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Stores the size in pixels after unit conversion; this becomes the upper bound for
        // refitting.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}

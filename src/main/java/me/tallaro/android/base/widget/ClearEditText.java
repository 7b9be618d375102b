/*
 * Edit text whose right compound drawable acts as a clear button, and a tap released over it
 * empties the field. The icon is shown when focus arrives with text present or when the text
 * changes to non-empty. It is hidden on focus loss, on empty text and after any setText. An
 * internal focus listener and an internal text watcher keep the icon in step, and the watcher also
 * relays every callback to watchers registered through addTextWatcher. setForceHidden stops both
 * from showing the icon.
 */
package me.tallaro.android.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

public class ClearEditText extends AppCompatEditText {

    /**
     * Icon used as the clear button: the right drawable from XML if one was set, otherwise
     * R.mipmap.ic_clear.
     */
    private Drawable mRightDrawable;
    private boolean isHasFocus;
    private boolean forceHidden = false;
    /**
     * Stays false until init finishes, so setText calls that reach the override earlier skip the
     * icon update.
     */
    private boolean mInitialized;
    /**
     * Caller watchers, notified by ClearTextWatcher in insertion order. Duplicates are kept and
     * are notified once per entry.
     */
    private List<TextWatcher> mTextWatchers = new ArrayList<>();
    private ClearOnFocusChangeListener mOnFocusChangeListener;

    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Adds rather than replaces, exactly like addTextWatcher.
     */
    @Deprecated
    public void setTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mTextWatchers.add(textWatcher);
        }
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mTextWatchers.add(textWatcher);
        }
    }

    public void removeTextWatcher(TextWatcher textWatcher) {
        synchronized (mTextWatchers) {
            if (textWatcher != null && mTextWatchers.contains(textWatcher)) {
                mTextWatchers.remove(textWatcher);
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Runs after super.setText, so any setText call after construction leaves the icon hidden,
        // even when the field is focused and has text.
        if (mInitialized) {
            setClearDrawableVisible(false);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mRightDrawable = getCompoundDrawables()[2];
        if (mRightDrawable == null) {
            Resources resources = getResources();
            mRightDrawable = resources.getDrawable(R.mipmap.ic_clear);
        }
        // Internal focus listener. A later setOnFocusChangeListener call would replace it and stop
        // the icon updates, so outside code should use addClearOnFocusChangeListener.
        setOnFocusChangeListener(new ClearFocusListener());
        addTextChangedListener(new ClearTextWatcher());
        setClearDrawableVisible(false);
        // 15 design units, scaled, between the text and the icon.
        setCompoundDrawablePadding(AutoLayoutUtils.scaleHeight(15));
        mTextWatchers.clear();
        mInitialized = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The hit area lies between the content's right edge and the right padding,
                // covering the icon and its drawable padding. E.g. width 600, padding 20, icon 40
                // and drawable padding 15 give a total right padding of 75, so x must fall in
                // (525, 580). With the icon hidden, both edges coincide and no touch matches.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
                break;
        }

        // The event still reaches the superclass, so normal touch handling runs after the text is
        // cleared.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height in pixels: descent minus ascent, rounded up.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }


    /**
     * One-way switch. An icon already showing stays until something hides it, such as setText or
     * focus loss.
     */
    public void setForceHidden() {
        forceHidden = true;
    }

    /**
     * Keeps the left, top and bottom drawables and sizes the chosen right one to its intrinsic
     * bounds.
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = mRightDrawable;
        } else {
            rightDrawable = null;
        }
        //使用代码设置该控件left, top, right, and bottom处的图标
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    public void setDrawable(int resId) {
        // Only replaces the stored icon; the displayed one changes on the next
        // setClearDrawableVisible(true).
        mRightDrawable = getResources().getDrawable(resId);
    }

    /**
     * 启动摇晃的动画
     */
    public void startShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
        this.startAnimation(this.getAnimation());
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下的动画
     * @return 晃动动画
     */
    public Animation shakeAnimation(int counts) {
        // Moves 10 px right and down. CycleInterpolator(counts) swings it back and forth counts
        // times within the 1000 ms duration, so startShakeAnimation gives five swings.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void addClearOnFocusChangeListener(ClearOnFocusChangeListener listener) {
        // Holds a single listener, so a new call replaces the old one. It is notified on every
        // focus change, even when forceHidden is set.
        this.mOnFocusChangeListener = listener;
    }

    public interface ClearOnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }


    private class ClearFocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!forceHidden) {
                isHasFocus = hasFocus;
                // Gaining focus shows the icon only when text exists; losing focus always hides
                // it.
                if (isHasFocus) {
                    boolean hasText = getText().toString().length() >= 1;
                    setClearDrawableVisible(hasText);
                } else {
                    setClearDrawableVisible(false);
                }
            }

            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    }

    private class ClearTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            for (TextWatcher mTextWatcher : mTextWatchers) {
                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            for (TextWatcher mTextWatcher : mTextWatchers) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs before relaying, so relayed watchers see the icon state already updated. This
            // check ignores focus.
            if (!forceHidden) {
                boolean hasText = getText().toString().length() >= 1;
                setClearDrawableVisible(hasText);
            }

            for (TextWatcher mTextWatcher : mTextWatchers) {
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(s);
                }
            }
        }
    }
}

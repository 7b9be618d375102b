/*
 * Inflates its layout into itself and keeps the child views it finds by id. A single onClick sends
 * taps on the back icon, close icon, right text and right icon to four optional listeners. The
 * left text and centre icon get no click handling here; callers reach them through the getters.
 * The setters show or hide parts: empty text or resource 0 hides them.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.tallaro.android.base.R;

/**
 * 通用标题栏：左侧返回图标（或左侧文字）与关闭图标，中间标题（可带头像），右侧文字或图标。
 */
public class CmTitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView imgBack;
    private ImageView imgClose;
    private TextView tvLeft;
    private TextView tvTitle;
    private ImageView ivCenterIcon;
    private TextView tvRight;
    private ImageView ivRight;

    private OnBackClickListener onBackClickListener;
    private OnCloseClickListener onCloseClickListener;
    private OnRightTextClickListener onRightTextClickListener;
    private OnRightIconClickListener onRightIconClickListener;

    public CmTitleBar(Context context) {
        this(context, null);
    }

    public CmTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated children are attached to this layout, so the lookups below search them.
        // Every id must exist in the layout, or a field stays null and its setOnClickListener call
        // fails.
        inflate(context, R.layout.widget_cm_title_bar, this);
        imgBack = (ImageView) findViewById(R.id.iv_title_bar_back);
        imgClose = (ImageView) findViewById(R.id.iv_title_bar_close);
        tvLeft = (TextView) findViewById(R.id.tv_title_bar_left);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
        ivCenterIcon = (ImageView) findViewById(R.id.iv_title_bar_center_icon);
        tvRight = (TextView) findViewById(R.id.tv_title_bar_right);
        ivRight = (ImageView) findViewById(R.id.iv_title_bar_right);
        // Only these four views are routed to onClick.
        imgBack.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The views are matched by identity. A tap on a part whose listener is unset does nothing.
        if (v == imgBack) {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        } else if (v == imgClose) {
            if (onCloseClickListener != null) {
                onCloseClickListener.onCloseClick();
            }
        } else if (v == tvRight) {
            if (onRightTextClickListener != null) {
                onRightTextClickListener.onRightTextClick();
            }
        } else if (v == ivRight) {
            if (onRightIconClickListener != null) {
                onRightIconClickListener.onRightIconClick();
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    /**
     * 标题栏的底色（H5 页面按导航栏颜色设置）。
     */
    public void setTitleColor(int color) {
        // Colours the whole bar's background, not the title text.
        setBackgroundColor(color);
    }

    /**
     * 右侧文字，为空时隐藏。
     */
    public void setRightText(String text) {
        tvRight.setText(text);
        // TextUtils.isEmpty treats null as empty, so null also hides the right text.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 右侧图标，0 时隐藏。
     */
    public void setRightIcon(int resId) {
        // 0 stands for no resource, so the view is hidden instead of loaded.
        if (resId == 0) {
            ivRight.setVisibility(GONE);
        } else {
            ivRight.setImageResource(resId);
            ivRight.setVisibility(VISIBLE);
        }
    }

    /**
     * 返回图标，0 时隐藏。
     */
    public void setBackIcon(int resId) {
        if (resId == 0) {
            imgBack.setVisibility(GONE);
        } else {
            imgBack.setImageResource(resId);
            imgBack.setVisibility(VISIBLE);
        }
    }

    public void needBackIcon(boolean need) {
        // Unlike setBackIcon, this only toggles visibility and keeps the current image.
        imgBack.setVisibility(need ? VISIBLE : GONE);
    }

    public void setCloseVisible(boolean visible) {
        imgClose.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getImgBack() {
        return imgBack;
    }

    /**
     * There is no setter for the left text, so callers configure this view directly.
     */
    public TextView getLeftText() {
        return tvLeft;
    }

    public TextView getRightText() {
        return tvRight;
    }

    public ImageView getCenterIcon() {
        return ivCenterIcon;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }

    /**
     * Sets the listener behind OnRightTextClickListener, even though the method's name differs
     * from the type's.
     */
    public void setOnRightTextListener(OnRightTextClickListener listener) {
        onRightTextClickListener = listener;
    }

    public void setOnRightIconListener(OnRightIconClickListener listener) {
        onRightIconClickListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick();
    }
}

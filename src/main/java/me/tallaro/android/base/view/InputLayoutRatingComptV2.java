/*
 * Builds a labelled input row by inflating a layout that holds a title, an EmojiHiddenView field,
 * a money label, a right icon and a base line. It then configures them from the
 * InputLayoutRatingCompt attributes in one pass during construction. Every constructor funnels
 * into init, so the child view fields are set before any public setter can run. Clicks on the
 * field and on the container both go to the single OnClickCallback. Each listener reads that field
 * at click time, so the callback can be set or replaced after construction. With the clear-toggle
 * attribute the field stops taking focus and the right icon is shown instead.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;

public class InputLayoutRatingComptV2 extends AutoFrameLayout {

    private TextView tvName;
    private EmojiHiddenView editText;
    /**
     * Pixel size read from the attribute, with a default of 15 px, but it is applied to the field
     * only when the attribute is actually present.
     */
    private int textSize;
    private ColorStateList textColorHint;
    /**
     * A value of -1 means no length filter is installed on the field.
     */
    private int maxLength;
    private boolean showLimitLabel; // 是否显示 "!"
    private boolean clearToggleEnable; // 是否开启 点击后出现 "X"
    private TextView tvMoney;
    private ImageView ivRight;
    private static final int DEFAULT_MARGIN_SIZE = 20;
    private OnClickCallback onClickCallback;
    private View baseLineContent;

    public InputLayoutRatingComptV2(Context context) {
        super(context);
        init(context, null);
    }

    public InputLayoutRatingComptV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputLayoutRatingComptV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated without a parent, so its root's own layout params are dropped;
        // the explicit MATCH_PARENT params with bottom gravity below replace them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_layout_editext_v2, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.BOTTOM;
        addView(view, params);


        // attrs is null when the one-argument constructor is used; every read below then falls
        // back to the default passed with it.
        TypedArray compt = context.obtainStyledAttributes(attrs,
                R.styleable.InputLayoutRatingCompt);
        int inputType = compt.getInt(R.styleable.InputLayoutRatingCompt_inputType, 0);
        ColorStateList textColor = compt
                .getColorStateList(R.styleable.InputLayoutRatingCompt_textColor);
        textColorHint = compt
                .getColorStateList(R.styleable.InputLayoutRatingCompt_textColorHint);
        // The attribute's presence is recorded separately because getDimensionPixelSize always
        // returns a number; without this check the 15 px default would override the layout's own
        // text size.
        boolean hasTextSize = compt.hasValue(R.styleable.InputLayoutRatingCompt_textSize);
        textSize = compt
                .getDimensionPixelSize(
                        R.styleable.InputLayoutRatingCompt_textSize, 15);
        // -1 stands for "not set", so setMaxLines is called only for an explicit value.
        int maxLines = compt.getInt(
                R.styleable.InputLayoutRatingCompt_maxLines, -1);

        String name = compt.getString(R.styleable.InputLayoutRatingCompt_name);
        String hint = compt
                .getString(R.styleable.InputLayoutRatingCompt_hint);
        String text = compt.getString(R.styleable.InputLayoutRatingCompt_text);
        int margin = compt.getInt(R.styleable.InputLayoutRatingCompt_margin, DEFAULT_MARGIN_SIZE);
        maxLength = compt.getInteger(R.styleable.InputLayoutRatingCompt_maxLength, -1);
        clearToggleEnable = compt.getBoolean(R.styleable.InputLayoutRatingCompt_clearToggleEnable, false);
        showLimitLabel = compt.getBoolean(R.styleable.InputLayoutRatingCompt_showLimitLabel, false);
        // The TypedArray is recycled only after every attribute has been read; it must not be used
        // after this call.
        compt.recycle();

        tvMoney = findViewById(R.id.tv_money);
        editText = findViewById(R.id.edt_content);
        baseLineContent = findViewById(R.id.base_line_content);
        tvName = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        tvName.setText(name);
        editText.setInputType(inputType);
        if (textColor != null) {
            editText.setTextColor(textColor);
        }
        if (textColorHint != null) {
            editText.setHintTextColor(textColorHint);
        }
        if (hasTextSize) {
            // The unit is PX because the stored value is already in pixels; the default SP unit
            // would scale it a second time.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }


        if (maxLines > -1) {
            editText.setMaxLines(maxLines);
        }

        if (showLimitLabel) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_rating_tishi);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }

        // In clear-toggle mode the field can gain focus in neither touch nor key mode, so a tap
        // reaches the click listener set below instead of starting text entry.
        if(clearToggleEnable){
            ivRight.setVisibility(VISIBLE);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setForceHidden();
            editText.setClearDrawableVisible(false);
        }

        // For example, a maxLength of 6 caps the field at 6 characters, while -1 leaves its
        // filters as they were.
        if (maxLength != -1) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
        if (hint != null) {
            editText.setHint(hint);
        }
        // A missing text attribute yields null here, which leaves the field empty.
        editText.setText(text);

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCallback != null) {
                    onClickCallback.onClick(view);
                }
            }
        });

        // The container forwards its own clicks too, passing itself as the view, so the callback
        // fires whether the field or the surrounding row is tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCallback != null) {
                    onClickCallback.onClick(view);
                }
            }
        });
    }

    /**
     * The result is trimmed, so input that is only whitespace comes back as an empty string.
     */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public EmojiHiddenView getEditText() {
        return editText;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setText(int texRid) {
        String text = getResources().getString(texRid);
        editText.setText(text);
    }

    /**
     * The icon is shown whatever the clear-toggle state is.
     */
    public void setRightIcon(int resId){
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(resId);
    }

    public void setTitleText(String text) {
        tvName.setText(text);
    }

    public void setTitleText(int texRid) {
        String text = getResources().getString(texRid);
        tvName.setText(text);
    }

    public void setTextHint(String text){
        editText.setHint(text);
    }
    public void setTextHint(int textRid){
        String hint = getResources().getString(textRid);
        editText.setHint(hint);
    }

    /**
     * Repeats the construction-time logic so the marker after the title can be switched at
     * runtime; bounds must be set because setCompoundDrawables uses the drawable's own bounds.
     */
    public void chageShowLimitLabel(boolean isShow) {
        showLimitLabel = isShow;
        if (showLimitLabel) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_rating_tishi);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTvMoneyVisible(boolean isShow) {
        // The guard leaves the call harmless if the inflated layout has no tv_money view.
        if (tvMoney != null) {
            tvMoney.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Container focusability also drives whether the inner field is enabled, so
     * setFocusable(false) makes the field uneditable.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setEnabled(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        editText.setFocusableInTouchMode(focusableInTouchMode);
    }

    /**
     * Only the icon's visibility changes here. Turning the toggle off uses INVISIBLE, so the icon
     * keeps its space, and the focus settings made at construction are not restored.
     */
    public void setClearToggleEnable(boolean set) {

        if (set) {
            ivRight.setVisibility(VISIBLE);
            editText.setForceHidden();
        } else {
            ivRight.setVisibility(INVISIBLE);
        }

    }

    public void setLineVisiable(boolean isShow) {
        // GONE also removes the space the line took.
        baseLineContent.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // The watcher is registered through the field's addTextWatcher rather than TextView's
        // addTextChangedListener.
        getEditText().addTextWatcher(textWatcher);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        void onClick(View v);
    }

}

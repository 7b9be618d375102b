/*
 * Wraps a titled input row built around an EmojiHiddenView inside a frame. It configures the row
 * from XML attributes and has setters for the title, text, hint, right icon, underline and a
 * drawable to the right of the title. init inflates the row, reads the styled attributes, applies
 * them to the child views and routes clicks on both the field and the frame to one
 * OnClickCallback. With clearToggleEnable the field cannot take focus, so it works as a tappable
 * display whose taps reach that callback.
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

public class InputLayoutRatingCompt extends AutoFrameLayout {

    private TextView tvName;
    private TextView tvMoney;
    private EmojiHiddenView editText;
    private int maxLength;
    private boolean clearToggleEnable;
    private boolean showLimitLabel;
    private ImageView ivRight;
    /**
     * Held in pixels, but applied only when the attribute is present, so the default of 15 never
     * reaches the field.
     */
    private int textSize;
    private ColorStateList textColorHint;
    private static final int DEFAULT_MARGIN_SIZE = 20;
    private View baseLineContent;

    public InputLayoutRatingCompt(Context context) {
        super(context);
        init(context, null);
    }

    public InputLayoutRatingCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputLayoutRatingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // The row is inflated without a parent and then added with explicit MATCH_PARENT params
        // aligned to the bottom, so these params replace any on the layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_layout_editext, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        addView(view, params);

        // attrs is null when the view is built from code; obtainStyledAttributes then has no
        // attribute values, and each read below returns its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputLayoutRatingCompt);
        int inputType = ta.getInt(R.styleable.InputLayoutRatingCompt_inputType, 0);
        ColorStateList textColor = ta.getColorStateList(R.styleable.InputLayoutRatingCompt_textColor);
        textColorHint = ta.getColorStateList(R.styleable.InputLayoutRatingCompt_textColorHint);
        boolean hasTextSize = ta.hasValue(R.styleable.InputLayoutRatingCompt_textSize);
        textSize = ta.getDimensionPixelSize(R.styleable.InputLayoutRatingCompt_textSize, 15);
        int maxLines = ta.getInt(R.styleable.InputLayoutRatingCompt_maxLines, -1);
        String name = ta.getString(R.styleable.InputLayoutRatingCompt_name);
        String hint = ta.getString(R.styleable.InputLayoutRatingCompt_hint);
        String text = ta.getString(R.styleable.InputLayoutRatingCompt_text);
        ta.getInt(R.styleable.InputLayoutRatingCompt_margin, DEFAULT_MARGIN_SIZE);
        // -1 means no length limit; any other value installs a LengthFilter further down.
        maxLength = ta.getInteger(R.styleable.InputLayoutRatingCompt_maxLength, -1);
        clearToggleEnable = ta.getBoolean(R.styleable.InputLayoutRatingCompt_clearToggleEnable, false);
        showLimitLabel = ta.getBoolean(R.styleable.InputLayoutRatingCompt_showLimitLabel, false);
        ta.recycle();
        tvMoney = (TextView) findViewById(R.id.tv_money);
        editText = (EmojiHiddenView) findViewById(R.id.edt_content);
        baseLineContent = findViewById(R.id.base_line_content);
        tvName = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvName.setText(name);
        editText.setInputType(inputType);
        // Each attribute overrides the layout's own setting only when present: a null color list,
        // a missing size or a maxLines of -1 leaves the field as inflated.
        if (textColor != null) editText.setTextColor(textColor);
        if (textColorHint != null) editText.setHintTextColor(textColorHint);
        if (hasTextSize) editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if(maxLines>-1)editText.setMaxLines(maxLines);
        if(showLimitLabel){
            Drawable img= getResources().getDrawable(R.mipmap.icon_rating_tishi);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size before it goes to the right of the title.
            img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
            tvName.setCompoundDrawables(null,null,img,null);
        }else {
            tvName.setCompoundDrawables(null,null,null,null);
        }
        if (clearToggleEnable) {
            ivRight.setVisibility(VISIBLE);
            // The field stops taking focus, so it becomes a display whose taps reach
            // onClickCallback, with the right icon shown beside it.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setForceHidden();
            editText.setClearDrawableVisible(false);
        }
        if (maxLength!=-1){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            // setFilters replaces any filters already on the field with this one length filter.
            editText.setFilters(filters);
        }
        if (hint != null) editText.setHint(hint);
        // A missing text attribute gives null, which setText shows as empty.
        editText.setText(text);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so setOnClickCallback can be called at any
                // point after construction.
                if(onClickCallback!=null){
                    onClickCallback.onClick(v);
                }
            }
        });
        // The frame forwards its own clicks too, so taps outside the field reach the same
        // callback; setting the listener also makes the frame clickable.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCallback!=null){
                    onClickCallback.onClick(v);
                }
            }
        });
    }

    public String getText() {
        // Trimmed, so input of only spaces gives an empty string.
        return editText.getText().toString().trim();
    }

    public EmojiHiddenView getEditText() {
        return editText;
    }

    public void setText(String str) {
        editText.setText(str);
    }

    public void setText(int strId) {
        String str = getResources().getString(strId);
        editText.setText(str);
    }

    public void setRightIcon(int imgId) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(imgId);
    }

    public void setTitleText(String str) {
        tvName.setText(str);
    }

    public void setTitleText(int strId) {
        String str = getResources().getString(strId);
        tvName.setText(str);
    }

    public void setTextHint(String str) {
        editText.setHint(str);
    }

    public void setTextHint(int strId) {
        String str = getResources().getString(strId);
        editText.setHint(str);
    }

    /**
     * Same drawable handling as in init, for changing the title icon after inflation.
     */
    public void chageShowLimitLabel(boolean flag){
        showLimitLabel=flag;
        if(showLimitLabel){
            Drawable img= getResources().getDrawable(R.mipmap.icon_rating_tishi);
            img.setBounds(0,0,img.getMinimumWidth(),img.getMinimumHeight());
            tvName.setCompoundDrawables(null,null,img,null);
        }else {
            tvName.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * 设置金额文字是否显示
     *
     * @param flag
     */
    public void setTvMoneyVisible(boolean flag) {
        // Guarded against a layout that lacks the tv_money view, since findViewById then returns
        // null.
        if (tvMoney != null) tvMoney.setVisibility(flag ? VISIBLE : GONE);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // The frame's focusability drives the field's enabled state, so setFocusable(false) also
        // stops input in the field.
        editText.setEnabled(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        // Mirrored onto the field so that touch focus follows the frame.
        editText.setFocusableInTouchMode(focusableInTouchMode);
    }

    /**
     * true shows the right icon and calls setForceHidden but, unlike the attribute path in init,
     * leaves the field focusable; false only hides the icon and leaves the rest of an earlier true
     * call in place.
     */
    public void setClearToggleEnable(boolean flag) {
        if (flag) {
            ivRight.setVisibility(VISIBLE);
            editText.setForceHidden();
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setLineVisiable(boolean flag){
        baseLineContent.setVisibility(flag?VISIBLE:GONE);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Goes through EmojiHiddenView.addTextWatcher rather than TextView.addTextChangedListener.
        getEditText().addTextWatcher(watcher);
    }

    public interface OnClickCallback{
        void onClick(View v);
    }
    /**
     * Null until set; both click handlers check it before calling.
     */
    private OnClickCallback onClickCallback;

    public void setOnClickCallback(OnClickCallback onClickCallback){
        this.onClickCallback=onClickCallback;
    }
}

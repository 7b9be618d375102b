/*
 * Builds one settings-style row: a title plus either an editable ClearEditText or a read-only
 * center text, with an optional right arrow, right text, center image or initials, and a divider.
 * initView reads the ItemFunctionInputCompt attributes once and applies them. The input-type flags
 * are applied in sequence, so a later one replaces the type set by an earlier one. The right image
 * view serves as the arrow and, with the eye flag, as the password visibility toggle, whose state
 * lives in passIsVisible. Public setters adjust contents and layout params after construction.
 */
package me.tallaro.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import me.tallaro.android.base.R;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.utils.PhoneNumberFormatter;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;

public class ItemFunctionInputCompt extends AutoFrameLayout {
    private AppCompatTextView tvTitle = null;
    private ClearEditText etValue = null;
    private AppCompatTextView tvCenter = null;
    private CircleImageView ivCenter = null;
    private AppCompatTextView tvRight = null;
    private AppCompatImageView ivRight = null;
    private AppCompatImageView ivClear = null;
    private AppCompatTextView tvCenterIcon = null;
    private View divider = null;

    /**
     * These fields are read only inside initView, so assigning them later changes nothing on
     * screen.
     */
    private String itemTitle = null;
    private String inputHint = null;
    private int iconRes;
    private boolean isShowIcon; // 是否显示Icon
    private boolean isFocus; // 是否聚焦于输入框
    private boolean isShowClearIcon; // 是否显示清除图标
    private boolean isShowEyeIcon; // 是否显示眼睛--->控制密码是否显示
    private boolean isShowRightArrow;
    private boolean isShowDivider; // 是否显示底部分割线
    private boolean isCanInput; // 是否可输入
    private boolean isNumberType; // 是否是只能输入数字
    private boolean isPasswordType; // 是否是输入字母和数字(密码)
    /**
     * The maximum input length defaults to 200 characters.
     */
    private int inputLength; // 输入最大长度
    private boolean isInputPhone;

    public ItemFunctionInputCompt(Context context) {
        this(context,null);
    }

    public ItemFunctionInputCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_function_input,this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ItemFunctionInputCompt);
        itemTitle = ta.getString(R.styleable.ItemFunctionInputCompt_itemTitle);
        inputHint = ta.getString(R.styleable.ItemFunctionInputCompt_inputHint);
        isShowRightArrow = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isShowRightArrow, true);
        isShowDivider = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isShowDivider, true);
        isCanInput = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isCanInput, false);
        // The default icon is used only when isShowIcon is true.
        iconRes = ta.getResourceId(R.styleable.ItemFunctionInputCompt_iconRes, R.mipmap.ic_app_emoj);
        isShowIcon = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isShowIcon, false);
        isNumberType = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isNumberType, false);
        isPasswordType = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isPasswordType, false);
        inputLength = ta.getInteger(R.styleable.ItemFunctionInputCompt_inputLength, 200);
        isInputPhone = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isInputPhone, false);
        isShowClearIcon = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isShowCLearIcon, false);
        isShowEyeIcon = ta.getBoolean(R.styleable.ItemFunctionInputCompt_isShowEyeIcon, false);
        ta.recycle();

        tvTitle = (AppCompatTextView) getView(R.id.tv_title);
        etValue = (ClearEditText) getView(R.id.et_value);
        tvCenter = (AppCompatTextView) getView(R.id.tv_center);
        ivCenter  = (CircleImageView) getView(R.id.iv_center);
        tvRight = (AppCompatTextView) getView(R.id.tv_right);
        ivRight = (AppCompatImageView) getView(R.id.iv_right);
        divider = getView(R.id.divider);
        ivClear = (AppCompatImageView)getView(R.id.iv_clear);
        tvCenterIcon = (AppCompatTextView)getView(R.id.tv_center_icon);

        tvTitle.setText(itemTitle);
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        // The WithIntrinsicBounds variant sizes the drawable itself, so no setBounds call is
        // needed; a null drawable leaves the title without an icon.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(isShowIcon ? drawable : null, null, null, null);
        etValue.setHint(inputHint);
        // This filter caps input at inputLength; phone mode later replaces the whole filter array.
        etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        ivRight.setVisibility(isShowRightArrow ? View.VISIBLE : View.INVISIBLE);
        divider.setVisibility(isShowDivider ? View.VISIBLE : View.INVISIBLE);
        // In read-only mode the field is GONE and the hint is shown in gray in tvCenter as a
        // placeholder, so getTvCenterValue returns the hint until setValueCenter replaces it.
        // Editable mode removes the arrow entirely.
        etValue.setVisibility(isCanInput ? View.VISIBLE : View.GONE);
        if (!isCanInput) {
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(inputHint);
            tvCenter.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_999999));
        }else{
            ivRight.setVisibility(GONE);
        }

            // A number-only row gets the phone keypad; the password or phone flag below overrides
            // this type if also set.
            if (isNumberType) {
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            if (isPasswordType) {
                etValue.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // The watcher strips every character that is not an ASCII letter or digit,
                // including typed or pasted spaces and symbols.
                etValue.addTextWatcher(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // The loop walks backwards, so a deletion never shifts characters not
                            // yet visited. The guard skips an index the text no longer reaches if
                            // it shrank meanwhile. For example, "ab-1" keeps index 3, deletes the
                            // '-' at index 2 and ends as "ab1".
                            for (int i = s.length() - 1; i >= 0; i--) {
                                if (i >= s.length()) continue;
                                char c = s.charAt(i);
                                if (!(c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')) {
                                    s.delete(i, i + 1);
                                }
                            }
                        } catch (Exception e) {
                            // An exception is only printed, and any deletions already made stay in
                            // the text.
                            e.printStackTrace();
                        }

                    }
                });
            }
            if (isInputPhone){
                // Phone mode replaces the input type and the whole filter array, so the
                // 13-character cap supersedes inputLength.
                etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(13)};
                etValue.setFilters(filters);
                PhoneNumberFormatter.addSpacingWatcher(etValue);
            }
            // The eye toggle starts in the hidden state and reuses ivRight, showing it even though
            // editable mode hid the arrow.
            if (isShowEyeIcon){
                passIsVisible = false;
                ivRight.setVisibility(VISIBLE);
                ivRight.setImageResource(R.mipmap.ic_login_unvisible);
                ivRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        passIsVisible = !passIsVisible;
                        ivRight.setImageResource(passIsVisible ? R.mipmap.ic_login_visible : R.mipmap.ic_login_unvisible);
                        // Each tap switches between the visible and hidden password variations of
                        // text input and hides the clear drawable again.
                        etValue.setInputType(passIsVisible ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));//设置密码显示与隐藏
                        etValue.setClearDrawableVisible(false);
                    }
                });
            }

    }

    /**
     * Declared after initView, but as a field it already defaults to false before the constructor
     * body runs.
     */
    private boolean passIsVisible; // 密码是否可见

    /**
     * 设置中间内容
     */
    public void setValueCenter(String valueCenter){
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setTextColor(ContextCompat.getColor(getContext(), R.color.txtTitle));
        tvCenter.setText(valueCenter);
    }

    public void setIconNameCenter(String name){
        // An empty or null name is ignored, leaving any initials shown earlier in place.
        if(!TextUtils.isEmpty(name)){
            tvCenterIcon.setVisibility(VISIBLE);
            tvCenterIcon.setText(TextAbbreviation.abbreviate(name));
        }
    }

    public void setImgCenter(String url){
        // The image view is shown whatever url is passed.
        ivCenter.setVisibility(VISIBLE);
        ImageLoader.loadImageWithPlaceholder(ivCenter,url);
    }

    /**
     * 设置右边内容
     */
    public void setValueRight(String str){
        // An empty or null value leaves the right text as it was, visible or not.
        if(!TextUtils.isEmpty(str)){
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(str);
        }
    }

    /**
     * 设置右边内容，隐藏右侧箭头
     */
    public void setValueRightNoArrow(String str){
        if(!TextUtils.isEmpty(str)){
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(str);
            // The arrow is also collapsed so the text sits at the right edge.
            setImgRightWidth1px();
        }
    }

    /**
     * 设置中间内容的左边距
     */
    public void setCenterMarginLeft(int margin){
        // Replaces tvCenter's layout params entirely, dropping the rules from the layout file. The
        // margin is in design units scaled by AutoLayoutUtils.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(AutoLayoutUtils.scaleWidth(margin),0,0,0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.RIGHT_OF,R.id.tv_title);
        tvCenter.setLayoutParams(lp);
    }

    /**
     * 设置输入框边距
     */
    public void setEditTextMarginLeft(int margin){
        // Like setCenterMarginLeft, this replaces the field's layout params. It adds a fixed right
        // margin of 30 design units, a lighter hint color and a 30-unit text size converted to
        // pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(AutoLayoutUtils.scaleWidth(margin), 0, AutoLayoutUtils.scaleWidth(30), 0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.RIGHT_OF,R.id.tv_title);
        etValue.setLayoutParams(lp);
        etValue.setHintTextColor(ContextCompat.getColor(getContext(), R.color.txt_cccccc));
        etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.scaleTextSize(30));
    }
    /**
     * 右边no Icon
     */
    public void setImgRightWidth1px(){
        // The arrow is narrowed to 1 px rather than hidden, so it stays in the layout. The cast
        // assumes ivRight sits in a RelativeLayout, and tvRight gets 30 units of right padding.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)ivRight.getLayoutParams();
        lp1.width = 1;
        ivRight.setLayoutParams(lp1);
        tvRight.setPadding(0,0,AutoLayoutUtils.scaleWidth(30),0);
    }

    /**
     * 设置输入框的高度
     */
    public void setEditTextMinHeight(int height){
        // This changes the height on the existing params object. Top gravity with 30-unit vertical
        // padding makes text start at the top of the taller box.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etValue.getLayoutParams();
        layoutParams.height = AutoLayoutUtils.scaleHeight(height);
        etValue.setPadding(0, AutoLayoutUtils.scaleHeight(30), 0, AutoLayoutUtils.scaleHeight(30));
        etValue.setGravity(Gravity.TOP);
    }

    /**
     * 设置title垂直居中
     */
    public void setTitleInCenter(){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // The rule is added to the title's existing params object.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    public void setEditTextValue(String value) {
        etValue.setText(value);
    }

    public String getEditTextValue() {
        // The value is trimmed, so whitespace-only input comes back empty.
        return etValue.getText().toString().trim();
    }

    public String getTvCenterValue() {
        // In read-only mode with no value set, this returns the hint shown as a placeholder.
        return tvCenter.getText().toString().trim();
    }

    /**
     * Returns the ClearEditText instance, typed as its AppCompatEditText superclass.
     */
    public AppCompatEditText getEditText() {
        return etValue;
    }

    public AppCompatImageView getIvRight() {
        return ivRight;
    }

    public AppCompatTextView getTvRight() {
        return tvRight;
    }
}

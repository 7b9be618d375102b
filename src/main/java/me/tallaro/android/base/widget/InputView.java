/*
 * Labeled text input that holds two editors in one inflated layout, a ClearEditText for general
 * text and a PhoneEditText for phone input, and shows only one of them. init reads the label,
 * hint, text, length and line limits and input type from XML attributes, then picks the editor by
 * input type and configures it through the private setEditext. The public setters and getString
 * route to the same editor by checking the stored inputType again, and addTextWatcher attaches one
 * watcher to both editors.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.view.PhoneEditText;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;

public class InputView extends AutoFrameLayout {
    private TextView tvName;
    private ClearEditText edtContent;
    private PhoneEditText edtPhone;
    private int inputType;
    private TextWatcher textWatcher;

    public InputView(Context context) {
        super(context);
        init(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_input, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        addView(view, params);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.InputView);
        String name = typedArray.getString(R.styleable.InputView_name);
        String hint = typedArray.getString(R.styleable.InputView_hint);
        String text = typedArray.getString(R.styleable.InputView_text);
        // -1 marks a limit as unset; setEditext applies a limit only when it is zero or more.
        int maxLength = typedArray.getInteger(R.styleable.InputView_maxLength, -1);
        int maxLines = typedArray.getInteger(R.styleable.InputView_maxLines, -1);
        // Defaults to InputType.TYPE_CLASS_TEXT and is passed straight to setInputType, so
        // values follow the platform input-type flags.
        inputType = typedArray.getInt(R.styleable.InputView_inputType, InputType.TYPE_CLASS_TEXT);
        typedArray.recycle();

        tvName = (TextView) findViewById(R.id.tv_name);
        edtContent = (ClearEditText) findViewById(R.id.edt_content);
        edtPhone = (PhoneEditText) findViewById(R.id.edt_phone);

        tvName.setText(name);

        // Only InputType.TYPE_CLASS_PHONE routes to edtPhone; every other value uses
        // edtContent. setEditext and getString repeat this check, so inputType must stay as set
        // here.
        if (InputType.TYPE_CLASS_PHONE != inputType) {
            edtContent.setVisibility(VISIBLE);
            edtPhone.setVisibility(GONE);
            setEditext(edtContent, hint, text, maxLength, maxLines, inputType);
        } else {
            // INVISIBLE, not GONE, keeps the content editor's space in the layout while the phone
            // editor is shown.
            edtContent.setVisibility(INVISIBLE);
            edtPhone.setVisibility(VISIBLE);
            setEditext(edtPhone, hint, text, maxLength, maxLines, inputType);
        }
    }

    /**
     * The parameter edtContent shadows the field and may be either editor. Hint and text are set
     * first, then the optional limits, then the input type.
     */
    private void setEditext(EditText edtContent, String hint, String text, int maxLength, int maxLines, int inputType) {
        edtContent.setHint(hint);
        edtContent.setText(text);

        if (maxLength >= 0) {
            // Replaces the editor's whole filter array, so any filters set in the layout are
            // dropped; for example maxLength 11 leaves a single LengthFilter that stops input at
            // 11 characters.
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (maxLines >= 0) {
            edtContent.setMaxLines(maxLines);
        }

        edtContent.setInputType(inputType);

    }

    /**
     * Writes to the editor init made active; does nothing unless both editors were found.
     */
    public void setEditext(String content) {
        if (edtContent == null || edtPhone == null) {
            return;
        }
        if (InputType.TYPE_CLASS_PHONE != inputType) {
            edtContent.setText(content);
        } else {
            edtPhone.setText(content);
        }

    }

    public void setEditext(int resid) {
        if (edtContent == null || edtPhone == null) {
            return;
        }
        if (InputType.TYPE_CLASS_PHONE != inputType) {
            edtContent.setText(getResources().getString(resid));
        } else {
            edtPhone.setText(getResources().getString(resid));
        }
    }

    /**
     * In phone mode the result comes from edtPhone.getPhone() rather than the raw field text.
     */
    public String getString() {
        if (InputType.TYPE_CLASS_PHONE != inputType) {
            if (edtContent == null) {
                return "";
            }
            return edtContent.getText().toString();
        } else {
            if (edtPhone == null) {
                return "";
            }
            return edtPhone.getPhone();
        }
    }

    /**
     * Registers the watcher on both editors so it fires whichever one is active. Each call adds a
     * listener without removing earlier ones, so calling twice fires the watcher twice; a null
     * watcher is stored but not registered.
     */
    public void addTextWatcher(TextWatcher textWatcher) {

        this.textWatcher = textWatcher;

        if (textWatcher == null || edtContent == null) {
            return;
        }

        edtContent.addTextChangedListener(textWatcher);
        edtPhone.addTextChangedListener(textWatcher);
    }
}

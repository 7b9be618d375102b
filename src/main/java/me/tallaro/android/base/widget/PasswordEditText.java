/*
 * Makes every instance a masked password field: text input with the password variation, plus the
 * transformation that hides each character. Callers can set a different transformation later to
 * show the text.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 密码输入框：默认以密码方式输入并隐藏明文，调用方可换 TransformationMethod 显示明文。
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after the base constructor, so it replaces any inputType or transformation set in
        // XML.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}

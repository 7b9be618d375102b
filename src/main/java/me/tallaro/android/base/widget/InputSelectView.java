/*
 * Inflates a row with a name label and a content text field, fills them from the name, hint and
 * text XML attributes, and lets callers set or read the content afterwards. Every constructor runs
 * init, which assigns the two TextView fields that setText, setContent and getString depend on.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;

public class InputSelectView extends AutoFrameLayout {
    private TextView tvName;
    private TextView tvContent;

    public InputSelectView(Context context) {
        super(context);
        init(context, null);
    }

    public InputSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflated without a parent, so the layout's own root params are ignored and the
        // match-parent, bottom-gravity params below are used instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_please_select, null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        addView(view, params);

        // Reads InputView's styleable, so this view accepts the same name, hint and text
        // attributes; the array is recycled right after reading and must not be read again.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.InputView);
        String name = typedArray.getString(R.styleable.InputView_name);
        String hint = typedArray.getString(R.styleable.InputView_hint);
        String text = typedArray.getString(R.styleable.InputView_text);
        typedArray.recycle();

        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvName.setText(name);
        tvContent.setHint(hint);
        tvContent.setText(text);
    }

    public void setText(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    /**
     * Takes a string resource id, not a number to display; an id that does not resolve makes
     * getString throw.
     */
    public void setContent(int content) {
        if (tvContent != null) {
            tvContent.setText(getResources().getString(content));
        }
    }

    /**
     * Returns an empty string, never null, when the content field is unset.
     */
    public String getString() {
        if (tvContent == null) {
            return "";
        }
        return tvContent.getText().toString();
    }
}

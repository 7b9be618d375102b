/*
 * A footer with a text box, a character counter and a submit button. Typing updates the counter,
 * and a tap on the button calls the SubmitCallback if one is set. getDescription returns the typed
 * text trimmed.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class EvaluationFooterComp extends AutoConstraintLayout {
    EditText editText;
    TextView tvNumber;
    Button btnSubmit;
    /**
     * May stay null; submit clicks then do nothing.
     */
    SubmitCallback callback;

    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    public EvaluationFooterComp(Context context) {
        this(context, null);
    }

    public EvaluationFooterComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.frag_evaluation_footer, this);
        editText = (EditText) findViewById(R.id.edit_text);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 120, e.g. 37 characters gives
                // "37/120". It counts the untrimmed text, so leading and trailing spaces are
                // counted too.
                tvNumber.setText(String.format("%1$s/120", editText.getText().toString().length()));
            }
        });
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSubmit();
                }
            }
        });
    }

    public String getDescription() {
        // Trimmed, so leading and trailing spaces are dropped here even though the counter counted
        // them.
        return editText.getText().toString().trim();
    }

    /**
     * Implemented by the host to react when the submit button is tapped.
     */
    public interface SubmitCallback {
        void onSubmit();
    }
}

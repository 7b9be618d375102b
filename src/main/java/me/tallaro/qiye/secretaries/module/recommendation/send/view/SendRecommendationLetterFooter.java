/*
 * A footer with a text box and a label that shows the current character count out of 1000,
 * refreshed after each edit. getContent returns the trimmed text. The views are bound by
 * ButterKnife after the layout is inflated.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterFooter extends AutoConstraintLayout {

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.tv_limit)
    TextView tvLimit;

    public SendRecommendationLetterFooter(Context context) {
        this(context,null);
    }

    public SendRecommendationLetterFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before ButterKnife.bind, which finds the views under this view.
        inflate(context, R.layout.send_recommendation_letter_footer,this);
        ButterKnife.bind(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so "ab " shows "3/1000" while getContent returns
                // "ab". The digits follow the default locale.
                tvLimit.setText(String.format(Locale.getDefault(),
                        "%d/1000",editText.getText().toString().length()));
            }
        });
    }

    public String getContent(){
        return editText.getText().toString().trim();
    }
}

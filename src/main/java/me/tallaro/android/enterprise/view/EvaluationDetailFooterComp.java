/*
 * A white, read-only footer that shows an evaluation text. The constructor inflates
 * comp_evaluation_detail_footer and finds its text view. setEvaluation hides the whole footer for
 * empty or null content and otherwise shows the text; getDescription returns the text trimmed.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class EvaluationDetailFooterComp extends AutoConstraintLayout {
    TextView textView;

    public EvaluationDetailFooterComp(Context context) {
        this(context, null);
    }

    public EvaluationDetailFooterComp(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.comp_evaluation_detail_footer, this);
        textView = (TextView) findViewById(R.id.edit_text);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setEvaluation(String content) {
        // When the content is empty, only the visibility changes, so the previous text stays in
        // the text view.
        if (TextUtils.isEmpty(content)) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            textView.setText(content);
        }
    }

    public String getDescription() {
        return textView.getText().toString().trim();
    }
}

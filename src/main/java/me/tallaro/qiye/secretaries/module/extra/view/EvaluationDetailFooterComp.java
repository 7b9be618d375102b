/*
 * Shows a read-only evaluation description on a white background and hides itself when there is no
 * text.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class EvaluationDetailFooterComp extends AutoConstraintLayout {

	TextView textView;

	public EvaluationDetailFooterComp(Context context) {
		this(context, null);
	}

	public EvaluationDetailFooterComp(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.comp_evaluation_detail_footer, this);
		textView = (TextView) findViewById(R.id.edit_text);
		setBackgroundColor(getResources().getColor(R.color.white));
	}


	/**
	 * Empty or null text sets the view to GONE so that no blank footer takes space, and any
	 * non-empty text makes it visible again.
	 */
	public void setEvaluation(String descrption) {
		if (TextUtils.isEmpty(descrption)) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			textView.setText(descrption);
		}
	}

	/**
	 * Returns the shown text with leading and trailing whitespace removed.
	 */
	public String getDescription() {
		return textView.getText().toString().trim();
	}

}

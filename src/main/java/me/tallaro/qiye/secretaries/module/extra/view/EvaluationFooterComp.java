/*
 * Provides a footer with a text field, a live character counter and a submit button that forwards
 * clicks to a SubmitCallback. The host reads the text through getDescription when it handles the
 * submit.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class EvaluationFooterComp extends AutoConstraintLayout {

	EditText editText;
	TextView tvNumber;
	Button btnSubmit;
	/**
	 * Optional; submit clicks are ignored while it is null.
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
		// Only afterTextChanged does any work; it refreshes the counter after each edit.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length over a fixed 120, e.g. 35 characters gives "35/120";
				// the length is counted before trimming.
				tvNumber.setText(String.format("%1$s/120", editText.getText().toString().length()));
			}
		});

		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callback != null) {
					callback.onSubmit();
				}
			}
		});

	}

	/**
	 * Trims the text, so a comment of only spaces comes back empty.
	 */
	public String getDescription() {
		return editText.getText().toString().trim();
	}

	/**
	 * Reports the submit button press; the callback pulls the text itself.
	 */
	public interface SubmitCallback {
		void onSubmit();
	}

}

/*
 * Draws one text label: init inflates its layout into this view and binds tvLabel, after which
 * setData writes the given string.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class EvaluateLabelCompt extends AutoLinearLayout {
    @BindView(R.id.tvLabel)
    TextView tvLabel;

    public EvaluateLabelCompt(Context context) {
        this(context, null);
    }

    public EvaluateLabelCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_evaluate_label, this);
        // Binding has to come after inflate, because tvLabel is looked up among the children that
        // inflate has just added.
        ButterKnife.bind(this);
    }

    public void setData(String label) {
        tvLabel.setText(label);
    }
}

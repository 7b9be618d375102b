/*
 * A centered circular label that inflates one auto-fitting text view into itself and shows a given
 * string in it.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskCircleLogoCompt extends AutoLinearLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;

    public TaskCircleLogoCompt(Context context) {
        this(context, null);
    }

    public TaskCircleLogoCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Gravity is set on this layout so that the inflated text sits in its middle.
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.compt_layout_task_circle_logo, this);
        ButterKnife.bind(this);
    }

    public void setData(String text) {
        // Null or empty text is ignored, so the previous text stays instead of being cleared.
        if (!TextUtils.isEmpty(text)) {
            autoFixText.setText(text);
        }
    }
}

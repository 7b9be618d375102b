/*
 * Shows a title centered in an auto-fitting text view, inside a layout inflated from
 * compt_layout_task_circle_logo and bound by ButterKnife during construction.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

/**
 * 企业logo任务组件
 */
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
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.compt_layout_task_circle_logo, this);
        // Binds after inflating, since the binding looks for autoFixText among the children just
        // attached to this view.
        ButterKnife.bind(this);
    }

    public void setData(String title) {
        // Null or empty titles are ignored, so the previous text stays visible.
        if (!TextUtils.isEmpty(title)) {
            autoFixText.setText(title);
        }
    }

}

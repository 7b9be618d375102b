/*
 * Inflates a logo, title and text layout into itself and lets callers fill them through
 * setEmptyText.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 任务为空时显示的占位视图
 */

public class TaskEmptyViewCompt extends AutoLinearLayout {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    public TaskEmptyViewCompt(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so inflation and binding happen once. There is
     * no defStyleAttr variant.
     */
    public TaskEmptyViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_task_empty, this);
        ButterKnife.bind(this);
    }

    public void setEmptyText(String title, String text, @DrawableRes int drawableID) {
        // Each text view is hidden when its string is null or empty and shown otherwise.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tvContent.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);

        tvTitle.setText(title);
        tvContent.setText(text);
        // A drawableID of 0 or less keeps whatever image the logo already shows.
        if (drawableID > 0)
            ivLogo.setImageResource(drawableID);
    }
}

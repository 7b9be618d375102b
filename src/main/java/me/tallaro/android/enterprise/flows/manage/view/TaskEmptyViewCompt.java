/*
 * Placeholder for an empty task list, with an optional title, optional content text and an
 * optional icon.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskEmptyViewCompt extends AutoLinearLayout {
    @BindView(me.tallaro.android.enterprise.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    public TaskEmptyViewCompt(Context context) {
        this(context, null);
    }

    public TaskEmptyViewCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor inflates and binds directly, with no padding or orientation set.
        inflate(context, me.tallaro.android.enterprise.R.layout.view_task_empty, this);
        ButterKnife.bind(this);
    }

    public void setEmptyText(String title, String content, int icon) {

        // An empty or null text hides its view, but the text is still assigned below.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);

        tvTitle.setText(title);
        tvContent.setText(content);

        // An icon of 0 or less keeps the current background; for example, setEmptyText("No tasks",
        // null, 0) shows only the title over the existing image.
        if (icon > 0) {
            ivLogo.setBackgroundResource(icon);
        }
    }
}

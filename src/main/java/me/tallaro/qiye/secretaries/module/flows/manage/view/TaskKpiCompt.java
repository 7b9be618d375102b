/*
 * White vertical block with a title line and a content line. setData hides each line whose string
 * is null or empty, and shows and fills it otherwise.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskKpiCompt extends AutoLinearLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    public TaskKpiCompt(Context context) {
        this(context, null);
    }

    public TaskKpiCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so init runs once per instance.
     */
    public TaskKpiCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_task_kpi, this);
        // Binding follows inflate because the bound ids exist only after the layout is attached.
        ButterKnife.bind(this);
    }

    /**
     * The two checks are independent. For example, an empty title with content x hides the title
     * and shows x alone.
     */
    public void setData(String title, String content) {

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(GONE);
        }
    }

}

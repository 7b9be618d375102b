/*
 * A white, vertical list row that shows the job name of one RecruitListItemEntity. Construction
 * inflates the row layout, which holds a text view and a divider, and binds both.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * @描述 简历搜索输入items
 **/
public class ResumeSearchItem extends AutoLinearLayout {
    @BindView(R.id.tvItem)
    TextView tvItem;
    @BindView(R.id.divider)
    View divider;

    public ResumeSearchItem(Context context) {
        super(context);
        init();
    }

    public ResumeSearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResumeSearchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Orientation and background are set before inflating, so the inflated text and divider stack
     * top to bottom on white.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.layout_item_resume_search, this);
        ButterKnife.bind(this);
    }

    /**
     * A null entry or an empty job name leaves the text unchanged, so a reused row keeps its
     * previous label.
     */
    public void setData(RecruitListItemEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getJobName())) {
            tvItem.setText(data.getJobName());
        }
    }
}

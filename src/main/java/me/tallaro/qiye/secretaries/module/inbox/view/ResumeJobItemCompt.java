/*
 * One selectable entry in a picker list, shown for either a recruitment job or a department. It
 * shows the name in a highlight colour with a check icon when selected, or in the plain text
 * colour with the icon hidden when not.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 职位列表
 */

public class ResumeJobItemCompt extends AutoLinearLayout {

    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    public ResumeJobItemCompt(Context context) {
        this(context, null);
    }

    public ResumeJobItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResumeJobItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_resume_job_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Selection is read from data.isSelect(): fc_40a5fb and a visible icon when true, txt_333333
     * and a hidden icon when false. Null data or an empty job name leaves the row as it was.
     */
    public void setData(boolean isSelect, RecruitListItemEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getJobName())) {
            tvJob.setText(data.getJobName());
            tvJob.setTextColor(data.isSelect() ? getResources().getColor(R.color.fc_40a5fb) : getResources().getColor(R.color.txt_333333));
            ivSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Renders a department the same way, keyed on its department name.
     */
    public void setData(boolean isSelect, DepartmentEntity data) {
        if (data != null && !TextUtils.isEmpty(data.getDepartmentName())) {
            tvJob.setText(data.getDepartmentName());
            tvJob.setTextColor(data.isSelect() ? getResources().getColor(R.color.fc_40a5fb) : getResources().getColor(R.color.txt_333333));
            ivSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}

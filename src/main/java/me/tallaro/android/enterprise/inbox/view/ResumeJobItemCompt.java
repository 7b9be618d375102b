/*
 * Renders one job name in a list with an optional divider, as a vertical layout with scaled side
 * padding. setData shows or hides the divider, then sets the job name. The name's colour depends
 * on whether the entity is selected.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.inbox.RecruitListItemEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;

public class ResumeJobItemCompt extends AutoLinearLayout {

    @BindView(R.id.divider)
    View divider;
    @BindView(me.tallaro.android.enterprise.R.id.tvJob)
    TextView tvJob;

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
        int padding = AutoLayoutUtils.scaleWidth(30);
        // The scaled value pads left and right only.
        setPadding(padding, 0, padding, 0);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.compt_layout_resume_job_item, this);
        ButterKnife.bind(this);
    }

    public void setData(boolean visible, RecruitListItemEntity entity) {
        // Divider visibility is set before the entity check, so it applies even when the entity is
        // null or has no name.
        divider.setVisibility(visible ? VISIBLE : GONE);
        // A null entity or an empty job name leaves the previous text and colour in place.
        if (entity != null && !TextUtils.isEmpty(entity.getJobName())) {
            tvJob.setText(entity.getJobName());
            // A selected job uses the fc_40a5fb colour and any other uses txt_333333.
            tvJob.setTextColor(entity.isSelect() ? getResources().getColor(R.color.fc_40a5fb) :
                    getResources().getColor(R.color.txt_333333));
        }
    }
}

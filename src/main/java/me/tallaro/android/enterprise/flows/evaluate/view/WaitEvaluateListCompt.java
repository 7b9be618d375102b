/*
 * Shows one task waiting for the current user's evaluation: its title, when it was completed, the
 * creator's avatar, and a line with the creator's name and the task's start date.
 */
package me.tallaro.android.enterprise.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.base.utils.AvatarTextUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

/**
 * 待我评价 Item
 *         给别人评价 Item
 */

public class WaitEvaluateListCompt extends AutoLinearLayout {
    private AppCompatTextView tvTaskTitle = null;
    private AppCompatTextView tvTaskFinishTime = null;
    private AppCompatTextView tvTaskCreateIcon = null;
    private AppCompatTextView tvTaskCreateName = null;

    public WaitEvaluateListCompt(Context context) {
        this(context, null);
    }

    public WaitEvaluateListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_flow_wait_evalute, this);
        tvTaskTitle = (AppCompatTextView) getView(R.id.tv_task_title);
        tvTaskFinishTime = (AppCompatTextView) getView(R.id.tv_task_finish_time);
        tvTaskCreateIcon = (AppCompatTextView) getView(R.id.tv_task_create_icon);
        tvTaskCreateName = (AppCompatTextView) getView(R.id.tv_task_create_name);

    }


    /**
     * A null entity leaves the views unchanged.
     */
    public void setData(FlowWaitEvaluateEntity data) {
        if (data != null) {
            tvTaskTitle.setText(data.getMissionTitle());
            // The status time is shown as the completion time, followed by a completion suffix.
            tvTaskFinishTime.setText(TimeFormatter.format("M月d HH:mm", data.getStatusTime()) + " 完成");
            AvatarTextUtils.setNameAvatar(tvTaskCreateIcon, data.getCreateUserName());
            // The start date uses two-digit month and day, with no time.
            tvTaskCreateName.setText(data.getCreateUserName() + "发起的 " + TimeFormatter.format("MM月dd日", data.getMissStartTime()));

        }
    }
}

/*
 * Fills one row of the awaiting-evaluation list from a FlowWaitEvaluateEntity: mission title,
 * completion time, creator initials, and a line with the creator's name and the mission start
 * date. initView inflates and caches the widgets once, and setData rebinds them for each entity.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class WaitEvaluateListCompt extends AutoLinearLayout {

    private AppCompatTextView tvTaskTitle;
    private AppCompatTextView tvTaskFinishTime;
    private AppCompatTextView tvTaskCreateIcon;
    private AppCompatTextView tvTaskCreateName;

    public WaitEvaluateListCompt(Context context) {
        this(context, null);
    }

    public WaitEvaluateListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        View.inflate(getContext(), R.layout.item_flow_wait_evalute, this);

        this.tvTaskTitle = (AppCompatTextView) getView(R.id.tv_task_title);
        this.tvTaskFinishTime = (AppCompatTextView) getView(R.id.tv_task_finish_time);
        this.tvTaskCreateIcon = (AppCompatTextView) getView(R.id.tv_task_create_icon);
        this.tvTaskCreateName = (AppCompatTextView) getView(R.id.tv_task_create_name);

    }

    public void setData(FlowWaitEvaluateEntity entity) {

        // A null entity leaves the row showing whatever was bound before.
        if (entity != null) {

            tvTaskTitle.setText(entity.getMissionTitle());

            // The completion time comes from the status time and is followed by a label meaning
            // finished.
            tvTaskFinishTime.setText(DateUtils2.formatDate("M月d HH:mm", entity.getStatusTime()) + " 完成");

            TextAbbreviation.setAbbreviatedText(tvTaskCreateIcon, entity.getCreateUserName());

            // This line uses the start time, so the row shows two different dates.
            tvTaskCreateName.setText(entity.getCreateUserName() + "发起的 " +
                    DateUtils2.formatDate("MM月dd日", entity.getMissStartTime()));

        }

    }

}

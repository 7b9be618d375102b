/*
 * Shows one task as a calendar row: a white layout inflated from item_task_calendar, whose title,
 * time, state text and colored dot views are bound by ButterKnife during construction. setData
 * fills the title and picks which timestamp to show from the task status. It then hands the
 * status, executor status and role to setState. setState chooses the state text, text color and
 * dot drawable from the task status. For type 1, the executor status can then replace that choice
 * for every status except OVER and CLOSE.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

/**
 * 任务日历view
 */

public class TaskCalendarCompt extends AutoLinearLayout {

    /**
     * Assigned by ButterKnife.bind in init. Binding throws if the inflated layout lacks any of
     * these ids, so all four fields are non-null once construction finishes.
     */
    @BindView(me.tallaro.android.enterprise.R.id.tv_content)
    TextView tvContent;
    @BindView(me.tallaro.android.enterprise.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(me.tallaro.android.enterprise.R.id.tv_dot)
    View tvDot;

    public TaskCalendarCompt(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every instance inflates its layout and binds its views before
     * any setter can be called.
     */
    public TaskCalendarCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this as root, inflate attaches the layout's children to this view and returns this,
        // so the bind below searches this view's own subtree.
        View itemView = inflate(getContext(), R.layout.item_task_calendar, this);
        ButterKnife.bind(itemView);
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * A null entity returns at once, leaving every view with whatever it showed before.
     */
    public void setData(MissionsEntity data, int role) {
        if (data == null) {
            return;
        }
        tvContent.setText(data.getMissionTitle());
        String str;
        String timeStr;
        // ING, ACCEPT and CONFIRM show the end time through task_end_time_cal, while OVER and
        // CLOSE show the status time through task_over_time. An empty or any other status skips
        // both, so tvTime keeps its earlier text.
        if (!TextUtils.isEmpty(data.getStatus())) {
            switch (data.getStatus()) {
                case "ING":
                case "ACCEPT":
                case "CONFIRM":
                    timeStr = TimeFormatter.format("M月d日 HH:mm", data.getMissEndTime());
                    str = getResources().getString(R.string.task_end_time_cal, timeStr);
                    tvTime.setText(str);
                    break;
                case "OVER":
                case "CLOSE":
                    timeStr = TimeFormatter.format("M月d日 HH:mm", data.getStatusTime());
                    str = getResources().getString(R.string.task_over_time, timeStr);
                    tvTime.setText(str);
                    break;
            }
        }

        // The state views are always shown from here; role becomes the type that setState uses to
        // pick texts and to decide on the executor branch.
        setState(true, data.getStatus(), data.getExecutorStatus(), role);

    }

    /**
     * 根据任务状态显示状态文字和圆点颜色；type 为 1 时再按执行人状态区分
     */
    public void setState(boolean show, String status, String executorStatus, int type) {
        if (!show) {
            tvState.setVisibility(View.GONE);
            tvDot.setVisibility(View.GONE);
        } else {
            tvState.setVisibility(View.VISIBLE);
            tvDot.setVisibility(View.VISIBLE);
            String stateText = "";
            // A null status is mapped to an empty string because switching on a null String throws
            // NullPointerException. Empty or unknown statuses match no case, so stateText stays
            // empty and the color and dot keep their previous values unless the executor branch
            // below sets them.
            switch (status == null ? "" : status) {
                case "ING":
                    stateText = getResources().getString(R.string.task_img);
                    tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                    break;
                case "ACCEPT":
                    // ACCEPT picks the sponsor text when type is 1, whereas CONFIRM below picks
                    // its sponsor text when type is 0.
                    stateText = type == 1 ? getResources().getString(R.string.task_accept_my_sponsor)
                            : getResources().getString(R.string.task_accept_my_action);
                    tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                    break;
                case "CONFIRM":
                    tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                    stateText = type == 0 ? getResources().getString(R.string.task_confirm_my_sponsor)
                            : getResources().getString(R.string.task_confirm_my_action);
                    break;
                // OVER and CLOSE set their text and return early, so the executor branch below
                // never applies to them.
                case "OVER":
                    stateText = getResources().getString(R.string.task_over);
                    tvState.setTextColor(getResources().getColor(R.color.fc_40a5fb));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_40adfb);
                    tvState.setText(stateText);
                    return;
                case "CLOSE":
                    stateText = getResources().getString(R.string.task_close);
                    tvState.setTextColor(getResources().getColor(R.color.txt_999999));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_999999);
                    tvState.setText(stateText);
                    return;
            }
            /**
             * 以下任务对执行人单独区分
             */
            if (1 == type) {
                // Starts at 0, the ING case, which therefore needs no assignment. Any executor
                // status other than ING, OVER or ACCEPT, including null, becomes -1, matches no
                // case below and leaves the first switch's text and colors in place.
                int executorState = 0;
                switch (executorStatus == null ? "" : executorStatus) {
                    case "ING":
                        break;
                    case "OVER":
                        executorState = 2;
                        break;
                    case "ACCEPT":
                        executorState = 1;
                        break;
                    default:
                        executorState = -1;
                        break;
                }

                switch (executorState) {
                    case 0:
                        stateText = getResources().getString(R.string.task_img);
                        tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                        break;
                    case 1:
                        // type is already known to be 1 in this branch, so this always yields
                        // task_accept_my_sponsor.
                        stateText = type == 1 ? getResources().getString(R.string.task_accept_my_sponsor)
                                : getResources().getString(R.string.task_accept_my_action);
                        tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                        break;
                    case 2:
                        tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                        stateText = getResources().getString(R.string.task_confirm_my_action);
                        break;
                }
            }
            // Also reached for empty or unmatched statuses, where it writes an empty string.
            tvState.setText(stateText);
        }
    }

}

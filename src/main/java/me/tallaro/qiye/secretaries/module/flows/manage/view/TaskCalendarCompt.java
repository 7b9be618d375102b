/*
 * Renders one mission entry in a calendar-style list: a title, a time line, a colored status label
 * with a matching dot, and a connector line that is hidden for the last entry. setData picks which
 * timestamp to show from the mission status, then hands off to setState. setState chooses the
 * label text, text color and dot drawable, and at level 1 can override that choice from the
 * executor status.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskCalendarCompt extends AutoLinearLayout {

    /**
     * Status codes compared with both the mission status and the executor status; ACCEPT, ING and
     * CONFIRM make setData show the end time, while OVER and CLOSE make it show the status time.
     */
    private static final String STATUS_INGING = "ING";
    private static final String STATUS_CONFIRM = "CONFIRM";
    private static final String STATUS_ACCEPT = "ACCEPT";
    private static final String STATUS_OVER = "OVER";
    private static final String STATUS_CLOSE = "CLOSE";

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dot)
    View tvDot;
    @BindView(R.id.view_line)
    View viewLine;

    public TaskCalendarCompt(Context context) {
        this(context, null);
    }

    public TaskCalendarCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the parent attaches the layout and returns this, so binding the returned
        // view binds this layout.
        View view = inflate(getContext(), R.layout.item_task_calendar, this);
        ButterKnife.bind(view);
        setBackgroundColor(Color.WHITE);
    }

    public void setData(MissionsEntity missionsBean, int level, boolean isLastData) {

        // The connector line is set before the null check, so it follows isLastData even when the
        // bean is null.
        viewLine.setVisibility(isLastData ? GONE : VISIBLE);

        if (missionsBean != null) {
            tvContent.setText(missionsBean.getMissionTitle());
            // An empty status, or any status outside the five codes, leaves tvTime with whatever
            // text it already had.
            if (!TextUtils.isEmpty(missionsBean.getStatus())) {
                switch (missionsBean.getStatus()) {
                    case STATUS_ACCEPT:
                    case STATUS_INGING:
                    case STATUS_CONFIRM:
                        String endTime = DateUtils2.formatTime("M月d日 HH:mm", missionsBean.getMissEndTime());
                        tvTime.setText(getResources().getString(R.string.task_end_time_cal, endTime));
                        break;
                    case STATUS_OVER:
                    case STATUS_CLOSE:
                        String statusTime = DateUtils2.formatTime("M月d日 HH:mm", missionsBean.getStatusTime());
                        tvTime.setText(getResources().getString(R.string.task_over_time, statusTime));
                        break;

                }
            }

            // A null status becomes an empty string because setState switches on it; the first
            // argument is always true here, so this path always shows the label.
            setState(true, missionsBean.getStatus() == null ? "" : missionsBean.getStatus(), missionsBean.getExecutorStatus(), level);
        }

    }

    /**
     * @param status         任务状态
     * @param excutorStatus  执行状态
     */
    public void setState(boolean isMissionsType, String status, String excutorStatus, int level) {
        // status must be non-null, because a String switch throws NullPointerException on null.
        // A null excutorStatus is treated like an unknown one.
        if (!isMissionsType) {
            // When isMissionsType is false only the label is hidden; the dot, the color and the
            // text keep their earlier values.
            tvState.setVisibility(GONE);
        } else {
            tvState.setVisibility(VISIBLE);
            String showContent = "";
            // The first pass maps the mission status to text, color and dot. An unknown status
            // matches no case, which leaves showContent empty and the color and dot as they were.
            switch (status) {
                case STATUS_ACCEPT:
                    // The ACCEPT and CONFIRM labels depend on level: ACCEPT uses the sponsor text
                    // only at level 1, and CONFIRM uses it only at level 0.
                    showContent = level == 1 ? getResources().getString(R.string.task_accept_my_sponsor) : getResources().getString(R.string.task_accept_my_action);
                    tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                    break;
                case STATUS_CLOSE:
                    showContent = getResources().getString(R.string.task_close);
                    tvState.setTextColor(getResources().getColor(R.color.txt_999999));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_999999);
                    tvState.setText(showContent);
                    // CLOSE and OVER set their text and return here, so the level 1 executor
                    // mapping below never applies to them.
                    return;
                case STATUS_INGING:
                    showContent = getResources().getString(R.string.task_img);
                    tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                    break;
                case STATUS_CONFIRM:
                    tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                    showContent = level == 0 ? getResources().getString(R.string.task_confirm_my_sponsor) : getResources().getString(R.string.task_confirm_my_action);
                    break;
                case STATUS_OVER:
                    showContent = getResources().getString(R.string.task_over);
                    tvState.setTextColor(getResources().getColor(R.color.fc_40a5fb));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_40adfb);
                    tvState.setText(showContent);
                    return;
            }

            // Level 1 re-derives the state from the executor status. For example, status ING with
            // executor OVER first gets the green in-progress label, then becomes CONFIRM and ends
            // orange with the confirm-my-action text. A null or unknown executor status turns
            // status into an empty string, which matches no case below, so the first pass's text
            // and colors stand.
            if (1 == level) {
                // map the executor status onto the displayed state
                switch (excutorStatus == null ? "" : excutorStatus) {
                    case STATUS_ACCEPT:
                        status = STATUS_ACCEPT;
                        break;
                    case STATUS_INGING:
                        status = STATUS_INGING;
                        break;
                    case STATUS_OVER:
                        status = STATUS_CONFIRM;
                        break;
                    default:
                        status = "";
                        break;
                }
                switch (status) {
                    case STATUS_INGING:
                        showContent = getResources().getString(R.string.task_img);
                        tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                        break;
                    case STATUS_ACCEPT:
                        // Inside this branch level is always 1, so ACCEPT here always picks the
                        // sponsor text.
                        showContent = level == 1 ? getResources().getString(R.string.task_accept_my_sponsor) : getResources().getString(R.string.task_accept_my_action);
                        tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                        break;
                    case STATUS_CONFIRM:
                        tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                        showContent = getResources().getString(R.string.task_confirm_my_action);
                        break;
                }
            }
            // Only statuses other than CLOSE and OVER reach this line, since those two set their
            // text and returned.
            tvState.setText(showContent);

        }
    }
}

/*
 * Renders one task row in a task list. It inflates the row layout into itself, binds its child
 * views, and fills them from a MissionsEntity through setData. setData writes the creator, the
 * times, the title and the delay-request badge, then hands the status, the executor status and the
 * stored tab type to setState, which picks the state label, its text colour and the dot
 * background. The tab type is shared state: call setStatus before setData, because setData reads
 * typePosition instead of taking it as an argument.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 *  个人任务（列表中）
 */

public class TaskManageCompt extends AutoLinearLayout {

    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_delay_apply)
    TextView tvDelayApply;
    @BindView(R.id.tv_dot)
    View tvDot;

    /**
     * Tab type that setData passes to setState. It is 0 by default, and 1 turns on the
     * executor-status branch in setState.
     */
    public int typePosition = 0; //tab类型 0 我发起
    public TaskManageCompt(Context context) {
        this(context, null);
    }

    /**
     * Used when the view is inflated from XML, and the one-argument constructor also ends up here.
     * init runs here, so the children exist before any setData call.
     */
    public TaskManageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this view as root the layout is attached to it, so the returned view is this
        // component and ButterKnife binds the annotated fields on it.
        View view = inflate(getContext(), R.layout.item_task_manage, this);
        ButterKnife.bind(view);
    }

    public void setData(MissionsEntity item, boolean isShowState) {
        // A null item leaves every child view as it was.
        if (null != item) {
            autoFixText.setText(TextAbbreviation.abbreviate(item.getCreateUserName()));
            String endTime = DateUtils2.formatDate("M月d HH:mm", item.getMissEndTime());
            // The formatted end time fills the placeholder of the task_end_time string resource.
            // The sender line below works the same way with the creator's name.
            tvEndTime.setText(getResources().getString(R.string.task_end_time, endTime));
            String time = DateUtils2.formatTime("MM月dd日", item.getMissStartTime());
            tvTime.setText(time);
            tvName.setText(getResources().getString(R.string.task_sender, item.getCreateUserName()));
            tvContent.setText(item.getMissionTitle());
            // The delay-request badge shows only when there is at least one delay request and the
            // task is neither OVER nor CLOSE. For example, a count of 2 with status ING shows it,
            // and a count of 2 with status CLOSE hides it.
            tvDelayApply.setVisibility(item.getDelayApplyNum() == 0 || "OVER".equals(item.getStatus()) || "CLOSE".equals(item.getStatus()) ? GONE : VISIBLE);
            // Uses the stored typePosition, so the label depends on the last setStatus call.
            setState(isShowState, item.getStatus(), item.getExecutorStatus(), typePosition);
        }
    }

    /**
     * Only stores the tab type and does not redraw, so it takes effect on the next setData.
     */
    public void setStatus(int typePosition){
        this.typePosition = typePosition;
    }

    /**
     * 代办的发起人,负责人显示,confirm
     */
    public void setState(boolean showState, String status, String executorStatus, int type) {

        // With showState false the label is hidden and the dot is left untouched.
        if (!showState) {
            tvState.setVisibility(GONE);
        } else {
            tvState.setVisibility(VISIBLE);
            String state = "";
            // The task status picks a first label, colour and dot. OVER and CLOSE set their text
            // and return at once, while the other cases may still be overridden by the
            // executor-status branch below. An unknown status leaves the label empty and the
            // colours as they were.
            switch (status) {
                case "ING":
                    state = getResources().getString(R.string.task_img);
                    tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                    break;
                case "ACCEPT":
                    // Under ACCEPT, tab type 1 selects the sponsor text, while under CONFIRM below
                    // it is type 0 that selects it.
                    state = type == 1 ?
                            getResources().getString(R.string.task_accept_my_sponsor) :
                            getResources().getString(R.string.task_accept_my_action);
                    tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                    break;
                case "CONFIRM":
                    tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                    state = type == 0 ?
                            getResources().getString(R.string.task_confirm_my_sponsor) :
                            getResources().getString(R.string.task_confirm_my_action);
                    break;
                case "OVER":
                    state = getResources().getString(R.string.task_over);
                    tvState.setTextColor(getResources().getColor(R.color.fc_40a5fb));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_40adfb);
                    tvState.setText(state);
                    return;
                case "CLOSE":
                    state = getResources().getString(R.string.task_close);
                    tvState.setTextColor(getResources().getColor(R.color.txt_999999));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_999999);
                    tvState.setText(state);
                    return;
                default:
                    break;
            }
            //我参与的
            if (1 == type){
                TaskEnum taskEnum = null;
                switch (executorStatus){
                    case "ACCEPT":
                        taskEnum = TaskEnum.notAccept;
                        break;
                    case "ING":
                        taskEnum = TaskEnum.accept;
                        break;
                    case "OVER":
                        taskEnum = TaskEnum.confirm;
                        break;
                }
                if (taskEnum != null){
                    switch (taskEnum) {
                        case confirm:
                            tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                            tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                            state = getResources().getString(R.string.task_confirm_my_action);
                            break;
                        case accept:
                            state = getResources().getString(R.string.task_img);
                            tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                            tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                            break;
                        case notAccept:
                            state = type == 1 ?
                                    getResources().getString(R.string.task_accept_my_sponsor) :
                                    getResources().getString(R.string.task_accept_my_action);
                            tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                            tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The text is written once at the end, so it matches whichever branch last set state,
            // as the colours do.
            tvState.setText(state);
        }
    }

    //我参与的任务中执行人的状态
    private enum TaskEnum{
        notAccept, accept, confirm
    }
}

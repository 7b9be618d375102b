/*
 * Renders one mission row in a task management list: the publisher's avatar text and name, start
 * and end times, title, a delay-request marker, and a colored status label with a matching dot.
 * Callers set the viewer's role index with setStatus and then call setData. setData fills the
 * texts and passes status, executor status and that index to setState. setState picks the label
 * text, text color and dot background from the mission status; when the index is 1, it may
 * override them from the executor status. The index stays on the view between binds, so it must be
 * set again whenever the role changes.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionsEntity;
import me.tallaro.android.base.utils.NameUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

//任务管理item
public class TaskManageCompt extends AutoLinearLayout {
    @BindView(me.tallaro.android.enterprise.R.id.tv_content)
    TextView tvContent;//任务标题
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//结束日期
    @BindView(R.id.auto_fixText)
    AutoFitTextView autoFixText;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//发布人名称
    @BindView(me.tallaro.android.enterprise.R.id.tv_time)
    TextView tvTime;//发布时间
    @BindView(R.id.tv_state)
    TextView tvState;//任务状态
    @BindView(R.id.tv_delay_apply)
    TextView tvDelayApply;//延期申请
    @BindView(me.tallaro.android.enterprise.R.id.tv_dot)
    View tvDot;//圆点
    /**
     * The role index read by setData. It is 0 until setStatus changes it and persists across later
     * setData calls.
     */
    public int typePosition = 0;

    public TaskManageCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaskManageCompt(Context context) {
        this(context, null);
    }

    private void init() {
        // Because this is passed as root, inflate attaches the layout and returns this view, so
        // binding view binds this component's own fields.
        View view = inflate(getContext(), R.layout.item_task_manage, this);
        ButterKnife.bind(view);
    }

    //正常状态下时，不同角色的状态
    public void setData(MissionsEntity entity, boolean isShow) {
        if (entity != null) {
            // The avatar shows a form of the creator's name produced by NameUtils.formatName.
            autoFixText.setText(NameUtils.formatName(entity.getCreateUserName()));
            // The end time goes through formatTime with "M月d HH:mm" and is inserted into the
            // task_end_time string. The start time below uses format with "MM月dd日" and is shown as
            // is.
            String endTime = TimeFormatter.formatTime("M月d HH:mm", entity.getMissEndTime());
            tvEndTime.setText(getResources().getString(R.string.task_end_time, endTime));
            String startTime = TimeFormatter.format("MM月dd日", entity.getMissStartTime());
            tvTime.setText(startTime);
            tvName.setText(getResources().getString(R.string.task_sender, entity.getCreateUserName()));
            tvContent.setText(entity.getMissionTitle());
            // A zero delay-request count hides the marker; any other count shows it.
            tvDelayApply.setVisibility(entity.getDelayApplyNum() == 0 ? View.GONE : View.VISIBLE);
            // typePosition must already hold the right role, since it is read here rather than
            // passed in by the caller.
            setState(isShow, entity.getStatus(), entity.getExecutorStatus(), typePosition);
        }
    }

    /**
     * 设置任务类型的position
     *
     * @param position
     */
    public void setStatus(int position) {
        this.typePosition = position;
    }

    //任务状态
    public void setState(boolean isShow, String status, String exeStatus, int type) {
        // When isShow is false, the status work is skipped entirely, so the label and dot keep the
        // text and colors from previous binds while hidden.
        if (!isShow) {
            tvState.setVisibility(GONE);
            tvDot.setVisibility(GONE);
        } else {
            tvState.setVisibility(VISIBLE);
            tvDot.setVisibility(VISIBLE);
            // The label stays empty for any status no case matches, so it is cleared while its
            // color and dot keep their earlier values.
            String state = "";
            switch (status) {
                case "ING":
                    state = getResources().getString(R.string.task_img);
                    tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                    break;
                case "ACCEPT":
                    state = type == 1 ? getResources().getString(R.string.task_accept_my_sponsor) : getResources().getString(R.string.task_accept_my_action);
                    tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                    break;
                case "CONFIRM":
                    tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                    tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                    state = type == 0 ? getResources().getString(R.string.task_confirm_my_sponsor) : getResources().getString(R.string.task_confirm_my_action);

                    break;
                // OVER and CLOSE set the label and return at once, so the executor-status override
                // below never applies to them.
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
            }

            // Only role 1 consults the executor status, and its result replaces the one chosen
            // above. For example, status "ING" with exeStatus "OVER" and type 1 gives judge 2, so
            // the label becomes task_confirm_my_action in the f79c0d color.
            if (1 == type) {
                // A judge of -1 means no executor status matched; then no case runs and the
                // status-based label stands.
                int judge = -1;
                switch (exeStatus) {
                    case "ING":
                        judge = 0;
                        break;
                    case "ACCEPT":
                        judge = 1;
                        break;
                    case "OVER":
                        judge = 2;
                        break;
                }
                switch (judge) {
                    case 0:
                        state = getResources().getString(R.string.task_img);
                        tvState.setTextColor(getResources().getColor(R.color.sc_4bcc69));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_4bcc69);
                        break;
                    case 1:
                        // Inside this block type is always 1, so this ternary always picks
                        // task_accept_my_sponsor.
                        state = type == 1 ? getResources().getString(R.string.task_accept_my_sponsor) : getResources().getString(R.string.task_accept_my_action);
                        tvState.setTextColor(getResources().getColor(R.color.sc_fb3939));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_fb3939);
                        break;
                    case 2:
                        tvState.setTextColor(getResources().getColor(R.color.sc_f79c0d));
                        tvDot.setBackgroundResource(R.drawable.drawable_circle_f79c0d);
                        state = getResources().getString(R.string.task_confirm_my_action);
                        break;
                }
            }
            tvState.setText(state);
        }
    }


}

/*
 * Shows one read-only entry of a personal evaluation list: the task's origin and title, a
 * parent-task line for sub-tasks, compact scores, the self-description and a footer saying who
 * evaluated whom. The footer is chosen by combining the source type, "MISSIONSELF" or "MISSION",
 * with whether the target user id equals the logged-in user's id, giving four cases, each with its
 * own status icon, label and avatar name. Two getters give callers direct access to the
 * parent-task and title views.
 */
package me.tallaro.android.enterprise.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.base.utils.AvatarTextUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.widget.ScoreListMinLayout;

/**
 * 个人评价列表 Item
 */

public class PersonEvaluateListCompt extends AutoLinearLayout {
    private AppCompatTextView tvIsMainTask = null;
    private AppCompatTextView tvTaskFrom = null;
    private AppCompatTextView tvTaskContent = null;
    private AppCompatTextView tvComment = null;
    private AppCompatTextView tvNameIcon = null;
    private AppCompatTextView tvSponsor = null;
    private AppCompatImageView ivEvaluateStatus = null;
    private ScoreListMinLayout scoreListMinLayout = null;


    public PersonEvaluateListCompt(Context context) {
        this(context, null);
    }

    public PersonEvaluateListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_flow_person_evalute, this);

        tvTaskFrom = (AppCompatTextView) getView(R.id.tv_task_from);
        tvTaskContent = (AppCompatTextView) getView(R.id.tv_task_content);
        tvComment = (AppCompatTextView) getView(R.id.tv_comment);
        tvNameIcon = (AppCompatTextView) getView(R.id.tv_name_icon);
        tvSponsor = (AppCompatTextView) getView(R.id.tv_sponsor);
        tvIsMainTask = (AppCompatTextView) getView(R.id.tv_is_main_task);
        ivEvaluateStatus = (AppCompatImageView) getView(R.id.iv_evaluate_status);
        scoreListMinLayout = (ScoreListMinLayout) getView(R.id.score_layout);

    }

    /**
     * A null entry changes nothing, so a reused view keeps what it showed before.
     */
    public void setData(FlowPersonEvaluateEntity data) {
        if (data != null) {
            // Main tasks hide the parent line; sub-tasks show it, prefixed with the parent task's
            // title.
            if (data.isMainMission()) {
                tvIsMainTask.setVisibility(GONE);
            } else {
                tvIsMainTask.setVisibility(VISIBLE);
                tvIsMainTask.setText("主任务：" + data.getPMissionTitle());
            }
            tvTaskFrom.setText("来自" + data.getCreateUserName() + "发布的任务");
            tvTaskContent.setText(data.getMissionTitle());

            // Scores come only from the first element of the estimate detail, which must exist and
            // be a FlowEvaluateEntity.TempBean, or this line throws.
            scoreListMinLayout.setData(((FlowEvaluateEntity.TempBean) data.getEstimateDetail().get(0)).getItems());
            tvComment.setText(data.getSelfDescription());

            // A self-evaluation written by someone else: the icon marks it as theirs and the
            // footer and avatar use that person's name.
            if ("MISSIONSELF".equals(data.getSourceType()) && data.getToUserId() != (UserManager.getInstance().getUser().getId())) {
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_themselves);
                // Footer times use month, day, hours and minutes.
                tvSponsor.setText(data.getName() + "的自评  " + TimeFormatter.format("M月d日 HH:mm", data.getEvaluateTime()));
                AvatarTextUtils.setNameAvatar(tvNameIcon, data.getName());

            } else if ("MISSION".equals(data.getSourceType()) && (data.getToUserId() == (UserManager.getInstance().getUser().getId()))) {
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_me);
                tvSponsor.setText(data.getCreateUserName() + "评价我  " + TimeFormatter.format("M月d日 HH:mm", data.getEvaluateTime()));
                AvatarTextUtils.setNameAvatar(tvNameIcon, data.getCreateUserName());

            } else if ("MISSIONSELF".equals(data.getSourceType()) && data.getToUserId() == (UserManager.getInstance().getUser().getId())) {
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_myselves);
                tvSponsor.setText(getContext().getString(R.string.flow_my_evaluate) + " " + TimeFormatter.format("M月d日 HH:mm", data.getEvaluateTime()));
                AvatarTextUtils.setNameAvatar(tvNameIcon, data.getName());

            } else if ("MISSION".equals(data.getSourceType()) && data.getToUserId() != (UserManager.getInstance().getUser().getId())) {
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_others);
                tvSponsor.setText("我评价" + data.getName() + " " + TimeFormatter.format("M月d日 HH:mm", data.getEvaluateTime()));
                AvatarTextUtils.setNameAvatar(tvNameIcon, data.getCreateUserName());

            }


        }

    }

    /**
     * Returns the parent-task line view for callers that work on it directly.
     */
    public AppCompatTextView getTopMainTask() {
        return tvIsMainTask;
    }

    /**
     * Returns the task title view for callers that work on it directly.
     */
    public AppCompatTextView getCenterChildTask() {
        return tvTaskContent;
    }
}

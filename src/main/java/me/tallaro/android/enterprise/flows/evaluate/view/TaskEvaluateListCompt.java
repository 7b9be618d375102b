/*
 * Shows one received task evaluation: an origin line that tells main tasks from sub-tasks, the
 * task title, a star score with its level text from EvaluateLevelUtil, the evaluation comment, and
 * the publisher's avatar with the task start date. setData refills every view from the entity, and
 * two getters expose the parent-task and title views.
 */
package me.tallaro.android.enterprise.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
import me.tallaro.android.base.utils.AvatarTextUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.util.EvaluateLevelUtil;

/**
 * 任务评价Item
 */

public class TaskEvaluateListCompt extends AutoLinearLayout {
    private AppCompatTextView tvTaskFrom = null;
    private AppCompatTextView tvTaskContent = null;
    private AppCompatTextView tvScoreTitle = null;
    private AppCompatTextView tvScoreValue = null;
    private AppCompatTextView tvComment = null;
    private AppCompatTextView tvNameIcon = null;
    private AppCompatTextView tvSponsor = null;
    /**
     * Displays the evaluation's star value.
     */
    private StarBar starBarResult = null;
    private AppCompatTextView tvIsMainChildTask = null;

    private String[] leves = {"糟糕", "及格", "一般", "良好", "优秀"};


    public TaskEvaluateListCompt(Context context) {
        this(context, null);
    }

    public TaskEvaluateListCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.item_flow_task_evalute, this);
        tvTaskFrom = (AppCompatTextView) getView(R.id.tv_task_from);
        tvTaskContent = (AppCompatTextView) getView(R.id.tv_task_content);
        tvScoreTitle = (AppCompatTextView) getView(R.id.tv_score_title);
        tvScoreValue = (AppCompatTextView) getView(R.id.tv_score_value);
        tvComment = (AppCompatTextView) getView(R.id.tv_comment);
        tvNameIcon = (AppCompatTextView) getView(R.id.tv_name_icon);
        tvSponsor = (AppCompatTextView) getView(R.id.tv_sponsor);
        starBarResult = (StarBar) getView(R.id.star_bar);
        tvIsMainChildTask = (AppCompatTextView) getView(R.id.tv_is_main_task);
    }

    public void setData(FlowTaskEvaluateEntity data) {

        // A null entity leaves the views as they were.
        if (data != null) {

            // For a main task the origin line says task and the parent line is hidden; for a
            // sub-task it says sub-task and the parent line shows the parent task title.
            if (data.isMainMission()) {
                tvTaskFrom.setText("来自" + data.getCreateUserName() + "发布的任务");
                tvIsMainChildTask.setVisibility(GONE);

            } else {
                tvTaskFrom.setText("来自" + data.getCreateUserName() + "发布的子任务");
                tvIsMainChildTask.setVisibility(VISIBLE);
                tvIsMainChildTask.setText("主任务：" + data.getpMissionTitle());
            }

            tvTaskContent.setText(data.getMissionTitle());

            tvScoreTitle.setText(R.string.result);

            // New wrap-content params with a right margin of 20 are built on each bind, replacing
            // whatever the layout file set on the star bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            starBarResult.setLayoutParams(params);

            // The same star value drives the bar and the level text, so the two always agree.
            starBarResult.setStarMark(data.getEvaluateStar());
            tvScoreValue.setText(EvaluateLevelUtil.getLevelText(data.getEvaluateStar()));
            tvComment.setText(data.getEvaluateContent());

            // The avatar and sponsor line show the task's creator, labelled as publisher.
            AvatarTextUtils.setNameAvatar(tvNameIcon, data.getCreateUserName());
            // The start time is shown as two-digit month and day with no time part.
            tvSponsor.setText("來自" + data.getCreateUserName() + "（发布人） " + TimeFormatter.format("MM月dd日", data.getMissStartTime()));

        }
    }

    /**
     * Returns the parent-task line view for callers that handle it directly.
     */
    public AppCompatTextView getTopMainTaskTv() {
        return tvIsMainChildTask;
    }

    /**
     * Returns the task title view for callers that handle it directly.
     */
    public AppCompatTextView getCenterChildTaskTv() {
        return tvTaskContent;
    }


}

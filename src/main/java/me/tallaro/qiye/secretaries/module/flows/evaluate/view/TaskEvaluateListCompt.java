/*
 * Fills one row of a task-evaluation list from a FlowTaskEvaluateEntity. initView inflates the row
 * and caches its widgets once, and setData rebinds them for each entity. The row shows a source
 * line, a parent-mission line, the mission title, the star result with its level label, the
 * evaluation text, and the publisher with a date. Two getters expose the parent-mission and
 * mission-title views to callers.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

public class TaskEvaluateListCompt extends AutoLinearLayout {

    private AppCompatTextView tvTaskFrom = null;
    private AppCompatTextView tvTaskContent = null;
    private AppCompatTextView tvScoreTitle = null;
    private AppCompatTextView tvScoreValue = null;
    private AppCompatTextView tvComment = null;
    private AppCompatTextView tvNameIcon = null;
    private AppCompatTextView tvSponsor = null;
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

        View.inflate(getContext(), R.layout.item_flow_task_evalute, this);

        this.tvTaskFrom = (AppCompatTextView) getView(R.id.tv_task_from);
        this.tvTaskContent = (AppCompatTextView) getView(R.id.tv_task_content);
        this.tvScoreTitle = (AppCompatTextView) getView(R.id.tv_score_title);
        this.tvScoreValue = (AppCompatTextView) getView(R.id.tv_score_value);
        this.tvComment = (AppCompatTextView) getView(R.id.tv_comment);
        this.tvNameIcon = (AppCompatTextView) getView(R.id.tv_name_icon);
        this.tvSponsor = (AppCompatTextView) getView(R.id.tv_sponsor);
        this.starBarResult = (StarBar) getView(R.id.star_bar);
        this.tvIsMainChildTask = (AppCompatTextView) getView(R.id.tv_is_main_task);

    }

    public void setData(FlowTaskEvaluateEntity entity) {

        // A null entity leaves the row's previous content in place.
        if (entity != null) {

            // Main missions read as a task published by the creator and hide the parent line.
            // Sub-missions read as a subtask and show the parent mission title.
            if (entity.isMainMission()) {
                tvTaskFrom.setText("来自" + entity.getCreateUserName() + "发布的任务");
                tvIsMainChildTask.setVisibility(GONE);
            } else {
                tvTaskFrom.setText("来自" + entity.getCreateUserName() + "发布的子任务");
                tvIsMainChildTask.setVisibility(VISIBLE);
                tvIsMainChildTask.setText("主任务：" + entity.getpMissionTitle());
            }

            tvTaskContent.setText(entity.getMissionTitle());

            tvScoreTitle.setText(R.string.result);
            // New params are built on every bind, replacing the star bar's layout params with
            // wrap-content sizing and a fixed right margin of 20.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 20, 0);
            starBarResult.setLayoutParams(params);
            // The same star value drives both the bar and the level label, so the two stay in
            // agreement.
            starBarResult.setStarMark(entity.getEvaluateStar());
            tvScoreValue.setText(EvaluateLevel.levelName(entity.getEvaluateStar()));


            tvComment.setText(entity.getEvaluateContent());
            TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getCreateUserName());
            // The date shown here is the mission start time, not the evaluation time.
            tvSponsor.setText("來自" + entity.getCreateUserName() + "（发布人） " +
                    DateUtils2.formatDate("MM月dd日", entity.getMissStartTime()));

        }

    }

    //主任务
    public AppCompatTextView getTopMainTaskTv() {
        // Exposes the parent-mission view, which setData hides for main missions and shows for
        // sub-missions.
        return tvIsMainChildTask;
    }

    //子任务
    public AppCompatTextView getCenterChildTaskTv() {
        // Returns the mission-title view that setData fills.
        return tvTaskContent;
    }

}

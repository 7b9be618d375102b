/*
 * Fills one row of a person-evaluation list from a FlowPersonEvaluateEntity. initView inflates the
 * row and caches its widgets once, and each setData or setDataStatistics call rebinds them, so a
 * reused row shows the new entity's values. Both methods show the parent-mission line only for
 * sub-missions, along with the mission text, the first estimate detail's scores and the self
 * description. setData also picks a status icon and a sponsor line by comparing the source type
 * and target user with the signed-in user. setDataStatistics always credits the creator.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.widget.ScoreListMinLayout;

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

        View.inflate(getContext(), R.layout.item_flow_person_evalute, this);

        this.tvTaskFrom = (AppCompatTextView) getView(R.id.tv_task_from);
        this.tvTaskContent = (AppCompatTextView) getView(R.id.tv_task_content);
        this.tvComment = (AppCompatTextView) getView(R.id.tv_comment);
        this.tvNameIcon = (AppCompatTextView) getView(R.id.tv_name_icon);
        this.tvSponsor = (AppCompatTextView) getView(R.id.tv_sponsor);
        this.tvIsMainTask = (AppCompatTextView) getView(R.id.tv_is_main_task);
        this.ivEvaluateStatus = (AppCompatImageView) getView(R.id.iv_evaluate_status);
        this.scoreListMinLayout = (ScoreListMinLayout) getView(R.id.score_layout);

    }

    public void setData(FlowPersonEvaluateEntity entity) {

        // A null entity leaves the row's previous content in place. A non-null entity must carry
        // at least one estimate detail, because the scores come from the first one.
        if (entity != null) {

            //主任务
            if (entity.isMainMission()) {
                // A main mission has no parent, so the parent-title line is hidden. Otherwise the
                // line shows the parent mission title.
                tvIsMainTask.setVisibility(GONE);
            } else {
                tvIsMainTask.setVisibility(VISIBLE);
                tvIsMainTask.setText("主任务：" + entity.getPMissionTitle());
            }
            //任务来自人
            tvTaskFrom.setText("来自" + entity.getCreateUserName() + "发布的任务");

            //任务
            tvTaskContent.setText(entity.getMissionTitle());

            //评分
            scoreListMinLayout.setData(entity.getEstimateDetail().get(0).getItems());

            //评价
            tvComment.setText(entity.getSelfDescription());

            // The four branches cover each pairing of source type MISSIONSELF or MISSION with a
            // target user that is or is not the signed-in user. For example, MISSION with the
            // current user as target selects the "rated me" branch. Any other source type matches
            // no branch, so the icon, sponsor line and initials keep what the previous bind set.
            if ("MISSIONSELF".equals(entity.getSourceType())
                    && entity.getToUserId() != UserMgrImpl.getInstance().getUser().getId()) {
                //自评
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_themselves);
                // Someone else's self-evaluation: the line shows the evaluated person's name
                // followed by the evaluation time.
                tvSponsor.setText(entity.getName() + "的自评" + "  "
                        + DateUtils2.formatDate("M月d日 HH:mm", entity.getEvaluateTime()));
                TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getName());

            } else if ("MISSION".equals(entity.getSourceType())
                    && entity.getToUserId() == UserMgrImpl.getInstance().getUser().getId()) {
                //别人评我
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_me);
                // Another user rated the current user, so both the line and the initials use the
                // creator's name.
                tvSponsor.setText(entity.getCreateUserName() + "评价我" + "  "
                        + DateUtils2.formatDate("M月d日 HH:mm", entity.getEvaluateTime()));
                TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getCreateUserName());

            } else if ("MISSIONSELF".equals(entity.getSourceType())
                    && entity.getToUserId() == UserMgrImpl.getInstance().getUser().getId()) {
                //我的自评
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_myselves);
                // The current user's own self-evaluation uses a localized label instead of a name.
                tvSponsor.setText(getContext().getString(R.string.flow_my_evaluate) + " " +
                        DateUtils2.formatDate("M月d日 HH:mm", entity.getEvaluateTime()));
                TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getName());

            } else if ("MISSION".equals(entity.getSourceType())
                    && entity.getToUserId() != UserMgrImpl.getInstance().getUser().getId()) {
                //我评他人
                ivEvaluateStatus.setImageResource(R.mipmap.ic_evaluate_others);
                // The current user rated someone else. The line names the evaluated person, while
                // the initials come from the creator's name.
                tvSponsor.setText("我评价" + entity.getName() + " " +
                        DateUtils2.formatDate("M月d日 HH:mm", entity.getEvaluateTime()));
                TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getCreateUserName());

            }

        }

    }

    public void setDataStatistics(FlowPersonEvaluateEntity entity) {

        if (entity != null) {

            //主任务
            if (entity.isMainMission()) {
                tvIsMainTask.setVisibility(GONE);
            } else {
                tvIsMainTask.setVisibility(VISIBLE);
                tvIsMainTask.setText("主任务：" + entity.getPMissionTitle());
            }
            //任务来自人
            tvTaskFrom.setText("来自" + entity.getCreateUserName() + "发布的任务");

            //任务
            tvTaskContent.setText(entity.getMissionTitle());

            //评分
            scoreListMinLayout.setData(entity.getEstimateDetail().get(0).getItems());

            //评价
            tvComment.setText(entity.getSelfDescription());

            // Unlike setData, the sponsor line here always reads as the creator rating the current
            // user, with no time, and the status icon is left unchanged.
            tvSponsor.setText(entity.getCreateUserName() + "评价我");
            TextAbbreviation.setAbbreviatedText(tvNameIcon, entity.getCreateUserName());

        }

    }

    //主任务
    public AppCompatTextView getTopMainTask() {
        // Returns the parent-mission view itself, so changes a caller makes to it, such as
        // listeners, remain across later binds, which only reset its text and visibility.
        return tvIsMainTask;
    }

    //子任务
    public AppCompatTextView getCenterChildTask() {
        // Returns the mission-title view that the bind methods fill.
        return tvTaskContent;
    }

}

/*
 * A white row showing a person's name, its abbreviation, a department-and-job line and an optional
 * bottom divider. The four setData overloads fill the same views from interview appointment, offer
 * record, offer people and interview people entities. The first two read the department through
 * getDepartment and the last two through getDepName. Construction inflates and binds the views, so
 * setData must follow it.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.entity.recommendletter.InterviewPeopleEntity;
import me.tallaro.android.base.entity.recommendletter.OfferPeopleEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class InterviewItemCompt extends AutoConstraintLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.viewTemp)
    View viewTemp;
    @BindView(R.id.divider)
    View divider;


    public InterviewItemCompt(Context context) {
        this(context, null);
    }

    public InterviewItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterviewItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_interview_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Shared rule for every overload: a null entity changes nothing but the divider. An empty user
     * name leaves the previous name and abbreviation showing.
     */
    public void setData(InterviewAppointEntity entity, boolean showDivider) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUserName())) {
                TextAbbreviation.setAbbreviatedText(autoFixText, entity.getUserName());
                tvName.setText(entity.getUserName());
            }
            String postString = TextUtils.isEmpty(entity.getDepartment()) || TextUtils.isEmpty(entity.getJobName())
                    ? "" : entity.getDepartment() + "　" + entity.getJobName();
            if (!TextUtils.isEmpty(postString)) {
                tvPost.setText(postString);
            }
        }
        // Set outside the null check, so the divider follows showDivider even when the entity is
        // null.
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * Same steps as the interview overload, reading department and job from an offer record.
     */
    public void setData(OfferRecordEntity entity, boolean showDivider) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUserName())) {
                TextAbbreviation.setAbbreviatedText(autoFixText, entity.getUserName());
                tvName.setText(entity.getUserName());
            }
            String postString = TextUtils.isEmpty(entity.getDepartment()) || TextUtils.isEmpty(entity.getJobName())
                    ? "" : entity.getDepartment() + "　" + entity.getJobName();
            if (!TextUtils.isEmpty(postString)) {
                tvPost.setText(postString);
            }
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * Reads the department through getDepName; otherwise the same as the overloads above.
     */
    public void setData(OfferPeopleEntity entity, boolean showDivider) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUserName())) {
                TextAbbreviation.setAbbreviatedText(autoFixText, entity.getUserName());
                tvName.setText(entity.getUserName());
            }
            String postString = TextUtils.isEmpty(entity.getDepName()) || TextUtils.isEmpty(entity.getJobName())
                    ? "" : entity.getDepName() + "　" + entity.getJobName();
            if (!TextUtils.isEmpty(postString)) {
                tvPost.setText(postString);
            }
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    /**
     * Same steps as the offer people overload, applied to interview people.
     */
    public void setData(InterviewPeopleEntity entity, boolean showDivider) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getUserName())) {
                TextAbbreviation.setAbbreviatedText(autoFixText, entity.getUserName());
                tvName.setText(entity.getUserName());
            }
            String postString = TextUtils.isEmpty(entity.getDepName()) || TextUtils.isEmpty(entity.getJobName())
                    ? "" : entity.getDepName() + "　" + entity.getJobName();
            if (!TextUtils.isEmpty(postString)) {
                tvPost.setText(postString);
            }
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }
}

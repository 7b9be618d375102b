/*
 * Shows one entry of a resume's history as a padded, white, constraint-based view inflated from
 * its own layout. setJobData fills it from a work experience: time range, position, company and
 * work detail. setEduData reuses the same views for an education entry: the school goes in the
 * position slot, degree and specialty go in the company slot, and the detail view is hidden. Both
 * setters set the detail view's visibility even for a null entry, so whichever setter runs last
 * decides it.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;

public class ResumeJobExpCompt extends AutoConstraintLayout {

    @BindView(R.id.imgPoint)
    CircleImageView imgPoint;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(me.tallaro.android.enterprise.R.id.tvPost)
    TextView tvPost;
    @BindView(me.tallaro.android.enterprise.R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.layoutCompany)
    AutoLinearLayout layoutCompany;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    public ResumeJobExpCompt(Context context) {
        this(context, null);
    }

    public ResumeJobExpCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResumeJobExpCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The scaled value is applied as top and bottom padding only; the sides stay 0.
        int padding = AutoLayoutUtils.scaleHeight(30);
        setPadding(0, padding, 0, padding);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_resume_job_exp, this);
        ButterKnife.bind(this);
    }

    public void setJobData(ResumeDetailEntity.Resume.WorkExperience experience) {
        if (experience != null) {
            StringBuilder s = new StringBuilder();
            String entryTime = experience.getEntryTime();
            // Both times are joined with " - ", so entry "A" and leave "B" show "A - B". A null
            // time is appended by StringBuilder as the text "null".
            s.append(entryTime).append(" - ").append(experience.getLeaveTime());
            tvTime.setText(s.toString());
            String post = experience.getPosition();
            // An empty position, company or detail skips the setter, so the view keeps its
            // previous text.
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(post);
            }
            String companyName = experience.getCompanyName();
            if (!TextUtils.isEmpty(companyName)) {
                tvCompany.setText(companyName);
            }
            String detail = experience.getWorkContent();
            if (!TextUtils.isEmpty(detail)) {
                tvDetail.setText(detail);
            }
        }
        // Runs outside the null check, so work entries show the detail view even when the
        // experience is null.
        tvDetail.setVisibility(View.VISIBLE);
    }

    public void setEduData(ResumeDetailEntity.Resume.EduExperience experience) {
        if (experience != null) {
            StringBuilder s = new StringBuilder();
            String entryTime = experience.getEntryTime();
            s.append(entryTime).append(" - ").append(experience.getLeaveTime());
            tvTime.setText(s.toString());
            String school = experience.getSchoolName();
            if (!TextUtils.isEmpty(school)) {
                // The school name goes into the view that holds the position for work entries.
                tvPost.setText(school);
            }
            String edu = experience.getEducationName();
            String spec = experience.getSpecialty();
            StringBuilder builder = new StringBuilder();
            // A slash joins the two parts. For example, "Bachelor" with "Math" gives
            // "Bachelor/Math", the degree alone gives "Bachelor", and the specialty alone gives
            // "Math".
            if (!TextUtils.isEmpty(edu)) {
                builder.append(edu).append(TextUtils.isEmpty(spec) ? "" : "/");
            }
            if (!TextUtils.isEmpty(spec)) {
                builder.append(spec);
            }
            // Set even when both parts are empty, which clears any earlier company text.
            tvCompany.setText(builder.toString());
        }
        // Education entries have no detail text, so the view is hidden.
        tvDetail.setVisibility(View.GONE);
    }
}

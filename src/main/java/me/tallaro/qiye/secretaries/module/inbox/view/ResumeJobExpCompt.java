/*
 * Shows one timeline entry of a resume detail: a time range, a heading, a subtitle line and, for
 * work entries only, a detail text. setJobData fills it from a work experience and shows the
 * detail line. setEduData fills it from an education entry and hides the detail line, so one
 * layout serves both sections.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

public class ResumeJobExpCompt extends AutoConstraintLayout {

    @BindView(R.id.imgPoint)
    CircleImageView imgPoint;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvCompany)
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
        // Vertical padding of 30 design units, scaled to the screen by AutoLayoutUtils and set in
        // code before inflating.
        int margin = AutoLayoutUtils.scaleSize(30);
        setPadding(0, margin, 0, margin);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_resume_job_exp, this);
        ButterKnife.bind(this);
    }

    public void setJobData(ResumeDetailEntity.Resume.WorkExperience data) {
        if (data != null) {
            // The range is built from the values as given, e.g. entry "2015.09" and leave
            // "2019.06" give "2015.09 - 2019.06"; a null value would appear as "null".
            String time = data.getEntryTime() + " - " + data.getLeaveTime();
            tvTime.setText(time);

            String post = data.getPosition();
            // An empty position, company or content leaves that view's current text unchanged, so
            // a fresh view shows the layout's own text.
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(post);
            }

            String company = data.getCompanyName();
            if (!TextUtils.isEmpty(company)) {
                tvCompany.setText(company);
            }

            String detail = data.getWorkContent();
            if (!TextUtils.isEmpty(detail)) {
                tvDetail.setText(detail);
            }
        }
        // Runs even for null data, so the detail line is shown for every work entry.
        tvDetail.setVisibility(VISIBLE);
    }

    public void setEduData(ResumeDetailEntity.Resume.EduExperience data) {
        if (data != null) {
            String time = data.getEntryTime() + " - " + data.getLeaveTime();
            tvTime.setText(time);

            // The school name fills the heading slot that holds the position for work entries.
            String post = data.getSchoolName();
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(post);
            }

            String education = data.getEducationName();
            String specialty = data.getSpecialty();
            // The slash is added only when both parts exist: "Bachelor" and "Math" give
            // "Bachelor/Math", "Bachelor" alone gives "Bachelor", "Math" alone gives "Math", and
            // neither gives an empty subtitle.
            StringBuilder educationStr = new StringBuilder();
            if(!TextUtils.isEmpty(education)) {
                educationStr.append(education).append(TextUtils.isEmpty(specialty) ? "" : "/");
            }
            if(!TextUtils.isEmpty(specialty)) {
                educationStr.append(specialty);
            }
            tvCompany.setText(educationStr.toString());
        }
        // Education entries never show the detail line, even for null data.
        tvDetail.setVisibility(GONE);
    }
}

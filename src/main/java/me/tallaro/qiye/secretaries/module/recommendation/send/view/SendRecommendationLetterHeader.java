/*
 * A white header card for the letter form. fillValue fills it from a member entity: the company
 * comes from the current user manager, the name appears both as an abbreviated logo and in full, a
 * department and job line is shown or hidden, and the employment period is shown as two formatted
 * dates. The view fields are bound by ButterKnife in the constructor, so fillValue must only be
 * called after construction.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class SendRecommendationLetterHeader extends AutoConstraintLayout {

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_logo)
    AutoFitTextView tvLogo;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_department)
    TextView tvDepartment;

    @BindView(R.id.tv_position_time)
    TextView tvPositionTime;

    public SendRecommendationLetterHeader(Context context) {
        this(context,null);
    }

    public SendRecommendationLetterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.send_recommendation_letter_header,this);
        ButterKnife.bind(this);
        // The background is set in code after inflating, not taken from attributes.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Requires a non-null entity; each call overwrites all five views.
     */
    public void fillValue(MemberEntity entity){
        tvCompany.setText(UserMgrImpl.getInstance().getCompany());
        String name = entity.getUserName();
        // Sets the abbreviated text directly, where the row view uses
        // TextAbbreviation.setAbbreviatedText.
        tvLogo.setText(TextAbbreviation.abbreviate(name));
        tvName.setText(name);

        StringBuilder builder = new StringBuilder();
        String department = entity.getDepartmentName();
        if (!TextUtils.isEmpty(department)){
            builder. append(department);
        }
        String job = entity.getJobName();
        if (!TextUtils.isEmpty(job)){
            builder.append(" ").append(job);
        }
        // The same joining rule as the member row: department, then a space and the job; if both
        // are empty the line is hidden.
        if (!TextUtils.isEmpty(builder)){
            tvDepartment.setVisibility(VISIBLE);
            tvDepartment.setText(builder.toString());
        }else {
            tvDepartment.setVisibility(GONE);
        }

        // Both the entry and the leaving dates use the same year-month-day pattern.
        String startTime = DateUtils2.formatTime("yyyy-MM-dd",entity.getEntryDate());
        String endTime = DateUtils2.formatTime("yyyy-MM-dd",entity.getDimissionlDate());

        // %1s sets a minimum width of one character, so each date string is inserted whole and
        // unpadded after the fixed label prefix.
        tvPositionTime.setText(String.format("在职时间：%1s至%2s",startTime,endTime));

    }

}

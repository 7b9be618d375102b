/*
 * One row of the resume list showing the date received, the applied-for position, the candidate
 * name with its abbreviation, and a slash-joined summary of city, work years, education and
 * salary. For a non-null entity, setData rebuilds every text from a ResumeItemEntity each time the
 * row is bound. It writes empty strings for missing parts, so reused rows never keep text from
 * another entry.
 */
package me.tallaro.qiye.secretaries.module.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class ResumeItemCompt extends AutoLinearLayout {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    public ResumeItemCompt(Context context) {
        this(context, null);
    }

    public ResumeItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResumeItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The orientation is set before inflating so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.compt_layout_resume_item, this);
        ButterKnife.bind(this);
    }

    public void setData(ResumeItemEntity entity) {
        if (entity != null) {

            //new Date(long) 要求输入的参数必须为毫秒
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The entity time goes straight into Date, which expects milliseconds since the epoch,
            // and is shown as year-month-day.
            tvTime.setText(format.format(new Date(entity.getTime())));

            String postName = entity.getJobName();

            if (!TextUtils.isEmpty(postName)) {
                // Fills the job name into the resume_post_position format string.
                tvPost.setText(getResources().getString(R.string.resume_post_position, postName));
            } else {
                tvPost.setText("");
            }

            String fullName = entity.getUserName();

            if (!TextUtils.isEmpty(fullName)) {

                // The abbreviated form goes to autoFixText, while tvName gets the full name.
                TextAbbreviation.setAbbreviatedText(autoFixText, fullName);

                tvName.setText(fullName);
            } else {
                autoFixText.setText("");
                tvName.setText("");
            }

            // Each non-empty part is appended followed by a slash, e.g. city "A" and education
            // "B", with the rest empty, give "A/B/".
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(entity.getExpectCity())) {

                builder.append(entity.getExpectCity());
                builder.append("/");
            }

            if (!TextUtils.isEmpty(entity.getWorkYearName())) {

                builder.append(entity.getWorkYearName());
                builder.append("/");
            }

            if (!TextUtils.isEmpty(entity.getEducationName())) {

                builder.append(entity.getEducationName());
                builder.append("/");
            }

            if (!TextUtils.isEmpty(entity.getExpectSalaryName())) {

                builder.append(entity.getExpectSalaryName());
                builder.append("/");
            }

            // If anything was appended, the last character is always the trailing slash, so
            // removing it turns "A/B/" into "A/B"; with no parts the text is cleared.
            if (!TextUtils.isEmpty(builder.toString())) {

                builder.deleteCharAt(builder.length() - 1);
                tvInfo.setText(builder.toString());
            } else {
                tvInfo.setText("");
            }
        }
    }
}

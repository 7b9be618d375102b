/*
 * Renders one resume list row as a vertical layout inflated from its own layout. setData formats
 * the entity's time as a date and puts the job name into a string resource. It shows the
 * applicant's name in two views and joins up to four profile parts with slashes. Each field with
 * no value is set to empty text rather than skipped, so a reused row does not keep the previous
 * entity's values. A null entity leaves the row unchanged.
 */
package me.tallaro.android.enterprise.inbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.entity.inbox.ResumeItemEntity;
import me.tallaro.android.base.utils.NameTextUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class ResumeItemCompt extends AutoLinearLayout {

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(me.tallaro.android.enterprise.R.id.tvPost)
    TextView tvPost;

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;

    @BindView(me.tallaro.android.enterprise.R.id.tvName)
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
        // Orientation is set before inflating so the inflated children stack vertically.
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.compt_layout_resume_item, this);
        ButterKnife.bind(this);
    }


    /**
     * Nothing is written for a null entity, so the row keeps whatever it showed before.
     */
    public void setData(ResumeItemEntity entity) {
        if (entity != null) {
            // A new formatter is built on each bind; the pattern gives year-month-day with dashes.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The entity time is read as milliseconds since the epoch and is formatted in the
            // device's default time zone.
            Date date = new Date(entity.getTime());
            String format1 = format.format(date);
            tvTime.setText(format1);

            String post = entity.getJobName();
            // An empty value clears the text, so a recycled row does not keep the old one.
            if (!TextUtils.isEmpty(post)) {
                tvPost.setText(getResources().getString(R.string.resume_post_position, post));
            } else {
                tvPost.setText("");
            }

            String name = entity.getUserName();
            if (!TextUtils.isEmpty(name)) {
                // The auto-fit view gets its text through NameTextUtils, while tvName gets the
                // full name as is.
                NameTextUtils.setName(autoFixText, name);
                tvName.setText(name);
            } else {
                autoFixText.setText("");
                tvName.setText("");
            }
            // Each non-empty part is added with a trailing slash; for example, a city "A", no work
            // years, education "B" and no salary build "A/B/".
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
            String extra = builder.toString();
            // This runs only when at least one part was added; an entity with every part empty
            // clears tvInfo.
            if (!TextUtils.isEmpty(extra)) {
                // Removes the last slash, turning "A/B/" into "A/B".
                builder.deleteCharAt(builder.length() - 1);
                tvInfo.setText(builder.toString());
            } else {
                tvInfo.setText("");
            }
        }
    }
}

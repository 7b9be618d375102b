/*
 * Renders one job post card from a PostEntity passed to setData: name, publish state or time,
 * audit label, salary range and description. The delete icon forwards to an
 * OnRightMenuClickListener set by the host, and no other listener method is called here. The
 * constructor inflates and binds the views before attaching the delete listener.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.format.ThousandFormat;

public class PostCompt extends AutoLinearLayout {

    @BindView(R.id.tv_post_name)
    AppCompatTextView tvPostName;

    @BindView(R.id.tv_post_time)
    AppCompatTextView tvPostTime;

    @BindView(R.id.tv_post_salary)
    AppCompatTextView tvPostSalary;

    @BindView(R.id.tv_post_intro)
    AppCompatTextView tvPostIntro;

    @BindView(R.id.iv_delete)
    ImageView tvDelete;

    @BindView(R.id.tv_audit_status)
    AppCompatTextView tvAuditStatus;

    /**
     * May be null. The delete click checks it before calling.
     */
    OnRightMenuClickListener onRightMenuClickListener;

    public void setOnRightMenuClickListener(OnRightMenuClickListener onRightMenuClickListener) {
        this.onRightMenuClickListener = onRightMenuClickListener;
    }

    public PostCompt(Context context) {
        this(context, null);
    }

    public PostCompt(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        // Binding follows init so the inflated children exist, and tvDelete is used right after.
        ButterKnife.bind(this);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightMenuClickListener != null) {
                    onRightMenuClickListener.onDelete();
                }
            }
        });
    }

    private void init() {
        inflate(getContext(), R.layout.compt_post, this);
    }

    public void setData(PostEntity postEntity) {
        // A null entity leaves the card as it was.
        if (postEntity != null) {
            tvPostName.setText(postEntity.getJobName());
            // States 1 and 2 show the unpublished label in red with no audit label. Every other
            // state shows the release time.
            if ((postEntity.getState() == 1) || (postEntity.getState() == 2)) {
                tvPostTime.setTextColor(getResources().getColor(R.color.sc_e93b39));
                tvAuditStatus.setVisibility(GONE);
                tvPostTime.setText("未发布");
            } else {
                // getReleaseTime is treated as epoch milliseconds and shown as yyyy.MM.dd after
                // the label prefix.
                Date date = new Date((postEntity.getReleaseTime()));
                String format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
                tvPostTime.setTextColor(getResources().getColor(R.color.txtSubTitle2));
                tvPostTime.setText(String.format(Locale.getDefault(), "发布时间：%s", format));
                // Made visible first so the switch only has to hide it for state 0. A state
                // outside 0 and 3 to 5 keeps it visible with its earlier text and color.
                tvAuditStatus.setVisibility(VISIBLE);
                switch (postEntity.getState()) {
                    case 0:
                        tvAuditStatus.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_e93b39));
                        tvAuditStatus.setText("违规");
                        break;
                    case 4:
                        tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_4286f4));
                        tvAuditStatus.setText("审核中");
                        break;
                    case 5:
                        tvAuditStatus.setTextColor(getResources().getColor(R.color.sc_ff9d00));
                        tvAuditStatus.setText("审核失败");
                        break;
                }

            }

            int intSalaryCap = postEntity.getIntSalaryCap();
            int intSalaryLower = postEntity.getIntSalaryLower();

            // Only both bounds at zero count as unset. Lower 0 with cap 5000 still renders the
            // range string, lower first and then cap.
            if (intSalaryCap == 0 && intSalaryLower == 0) {
                tvPostSalary.setText(getResources().getString(R.string.job_not_set));
            } else {
                tvPostSalary.setText(getResources().getString(
                        R.string.job_salary, ThousandFormat.formatThousands(intSalaryLower), ThousandFormat.formatThousands(intSalaryCap)));
            }
            tvPostIntro.setText(postEntity.getJobDescriptionNoStyle());

        }

    }

    /**
     * The host's implementation receives delete clicks from this card through onDelete.
     */
    public interface OnRightMenuClickListener {
        void onDelete();

        void onEdit();

        void onPublish();
    }


}

/*
 * Shows one delay request from a MissionDelayEntity: applicant initials and name, creation time,
 * requested delay time, reason text and source mission title. The getApplyResult value picks the
 * controls. A pending request shows refuse and accept buttons when isCreateMe is true and a
 * waiting label otherwise, while the values OK and NOT show a pass or deny image. The two buttons
 * report to a Callback whose methods take no arguments, so the receiver must already know which
 * request this view shows.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionDelayEntity;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskHandlerDelayCompt extends AutoConstraintLayout {
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvUserName)
    TextView        tvUserName;
    @BindView(R.id.tvTime)
    TextView        tvTime;
    @BindView(R.id.tvDelaying)
    TextView        tvDelaying;
    @BindView(R.id.tvReason)
    TextView        tvReason;
    @BindView(R.id.tvDelayTime)
    TextView        tvDelayTime;
    @BindView(R.id.tvFromTask)
    TextView        tvFromTask;
    @BindView(R.id.imgStatus)
    ImageView       imgStatus;
    @BindView(R.id.tvRefuse)
    TextView        tvRefuse;
    @BindView(R.id.tvAccept)
    TextView        tvAccept;


    /**
     * Optional; while it is null, refuse and accept taps are ignored.
     */
    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public TaskHandlerDelayCompt(Context context) {
        this(context, null);
    }

    public TaskHandlerDelayCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskHandlerDelayCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_task_handler_delay, this);
        ButterKnife.bind(this);
        tvRefuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuse maps to deny. The callback is read at click time, so a later setCallback
                // still takes effect.
                if (callback != null)
                    callback.deny();
            }
        });

        tvAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.accept();
            }
        });
    }

    /**
     * A null entity changes nothing and leaves the previous contents in place.
     */
    public void setData(MissionDelayEntity entity, boolean isCreateMe) {
        if (entity != null) {
            TextAbbreviation.setAbbreviatedText(autoFixText, entity.getApplyUserName());
            // The creation time and the requested delay time use the same pattern through
            // DateUtils2.
            tvTime.setText(DateUtils2.formatTime("M月d日 HH:mm", entity.getGmtCreate()));
            tvUserName.setText(entity.getApplyUserName());
            // The reason line is filled from getApplyCount.
            tvReason.setText(entity.getApplyCount());
            tvDelayTime.setText(DateUtils2.formatTime("M月d日 HH:mm", entity.getDelayTime()));

            tvFromTask.setText(entity.getMissionTitle());
            // Comparing from the literal side keeps a null getApplyResult from throwing. A null or
            // any other value matches no branch and leaves the four status views as they were.
            if ("ING".equals(entity.getApplyResult())) {
                // isCreateMe true shows the two action buttons; false shows only the waiting
                // label.
                if (isCreateMe) {
                    tvDelaying.setVisibility(GONE);
                    tvRefuse.setVisibility(VISIBLE);
                    tvAccept.setVisibility(VISIBLE);
                } else {
                    tvDelaying.setVisibility(VISIBLE);
                    tvRefuse.setVisibility(GONE);
                    tvAccept.setVisibility(GONE);
                }
                // No status image is shown while the request is still open.
                imgStatus.setVisibility(GONE);
            } else if ("OK".equals(entity.getApplyResult())) {
                tvDelaying.setVisibility(GONE);
                tvRefuse.setVisibility(GONE);
                tvAccept.setVisibility(GONE);
                imgStatus.setVisibility(VISIBLE);
                imgStatus.setImageResource(R.mipmap.ic_task_delay_pass);
            } else if ("NOT".equals(entity.getApplyResult())) {
                tvDelaying.setVisibility(GONE);
                tvRefuse.setVisibility(GONE);
                tvAccept.setVisibility(GONE);
                imgStatus.setVisibility(VISIBLE);
                imgStatus.setImageResource(R.mipmap.ic_task_delay_deny);
            }
        }
    }

    /**
     * Actions for the two buttons; neither one carries the entity.
     */
    public interface Callback {
        void deny();

        void accept();
    }
}

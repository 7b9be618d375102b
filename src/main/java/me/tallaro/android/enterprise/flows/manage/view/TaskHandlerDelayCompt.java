/*
 * Shows one request to delay a mission as a card. It inflates its own layout, binds the child
 * views, and forwards taps on the accept and refuse views to a Callback. setData fills the texts
 * from a MissionDelayEntity. It then picks which controls show from the request's result and from
 * whether the viewer may answer. The click listeners read the callback field when tapped, so the
 * callback can be set or replaced at any time.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.MissionDelayEntity;
import me.tallaro.android.base.utils.NameUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class TaskHandlerDelayCompt extends AutoConstraintLayout {
    @BindView(R.id.tvTime)
    TextView tvTime;//时间
    @BindView(me.tallaro.android.enterprise.R.id.tvUserName)
    TextView tvUserName;//用户名称
    @BindView(me.tallaro.android.enterprise.R.id.tvReason)
    TextView tvReason;//理由
    @BindView(me.tallaro.android.enterprise.R.id.tvAccept)
    TextView tvAccept;//同意
    @BindView(me.tallaro.android.enterprise.R.id.tvRefuse)
    TextView tvRefuse;//拒绝
    @BindView(me.tallaro.android.enterprise.R.id.tvFromTask)
    TextView tvFromTask;//来自任务
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(me.tallaro.android.enterprise.R.id.imgStatus)
    ImageView imgStatus;
    @BindView(me.tallaro.android.enterprise.R.id.tvDelayTime)
    TextView tvDelayTime;//延期时间
    @BindView(me.tallaro.android.enterprise.R.id.tvDelaying)
    TextView tvDelaying;//正在延期
    /**
     * Receives accept and refuse taps; while it is null, taps do nothing.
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

    /**
     * Every constructor ends here, so each instance inflates and binds exactly once.
     */
    public TaskHandlerDelayCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating must come before ButterKnife.bind. The bind looks up the annotated views among
        // the inflated children and fails if one is missing.
        inflate(getContext(), R.layout.compt_layout_task_handler_delay, this);
        ButterKnife.bind(this);

        // The listeners are attached once and check callback only at tap time, so a callback set
        // after construction still receives taps.
        tvRefuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.deny();
                }
            }
        });
        tvAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.accept();
                }
            }
        });
    }

    /**
     * A null entity leaves the card as it was. For result "ING" with isRespond true, accept and
     * refuse show while the delaying label and status icon hide; with isRespond false, only the
     * delaying label shows. "OK" and "NOT" hide all three text controls and show the pass or deny
     * icon. Any other result keeps the visibility from an earlier call.
     */
    public void setData(MissionDelayEntity entity, boolean isRespond) {
        if (entity != null) {
            NameUtils.setName(autoFixText, entity.getApplyUserName());
            // The creation time and the requested delay time both use the pattern "M月d日 HH:mm",
            // that is, month, day, hours and minutes.
            tvTime.setText(TimeFormatter.format("M月d日 HH:mm", entity.getGmtCreate()));
            tvUserName.setText(entity.getApplyUserName());
            tvReason.setText(entity.getApplyCount());
            tvDelayTime.setText(TimeFormatter.format("M月d日 HH:mm", entity.getDelayTime()));
            tvFromTask.setText(entity.getMissionTitle());
            // The literal is on the left of equals, so a null result matches no branch instead of
            // throwing.
            if ("ING".equals(entity.getApplyResult())) {
                if (isRespond) {
                    tvDelaying.setVisibility(View.GONE);
                    tvRefuse.setVisibility(View.VISIBLE);
                    tvAccept.setVisibility(View.VISIBLE);
                } else {
                    tvDelaying.setVisibility(View.VISIBLE);
                    tvRefuse.setVisibility(View.GONE);
                    tvAccept.setVisibility(View.GONE);
                }
                imgStatus.setVisibility(View.GONE);
            } else if ("OK".equals(entity.getApplyResult())) {
                tvDelaying.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.mipmap.ic_task_delay_pass);
            } else if ("NOT".equals(entity.getApplyResult())) {
                tvDelaying.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.mipmap.ic_task_delay_deny);
            }
        }
    }

    /**
     * Implemented by the host screen to act on the two possible answers.
     */
    public interface Callback {
        void accept();

        void deny();
    }
}

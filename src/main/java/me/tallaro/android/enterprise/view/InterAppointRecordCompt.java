/*
 * Shows one interview-appointment or onboarding record as a row: a name, post, department, a
 * coloured status line, a time line and three tappable actions. After construction the caller
 * fills the row with either setInterviewData or setOfferData, which share the same state-to-status
 * mapping and evaluate handling and differ only in the time field and its prefix. Taps on
 * evaluate, phone and message are forwarded to a single OnItemTypeListener. That listener is
 * optional and may be attached at any time before the taps.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.InterviewAppointEntity;
import me.tallaro.android.base.entity.enterprise.OfferRecordEntity;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

/**
 * 面约/入职记录组件
 */

public class InterAppointRecordCompt extends AutoConstraintLayout {

    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvPost;
    private TextView tvDepartMent;
    private TextView tvStatus;
    private TextView tvTime;
    /**
     * Doubles as the evaluate button and the evaluated badge, because its checked state, its text
     * and its enabled flag are all driven by entity.isEvaluate() in both binders.
     */
    private CheckedTextView tvEvaluate;
    private TextView tvPhoneRemind;
    private TextView tvMessageRemind;
    /**
     * Receives the same user name as tvName in both binders.
     */
    private AutoFitTextView tvLogo;
    /**
     * Package-private and null until setOnItemTypeListener is called; every click handler below
     * checks for null, so taps made before a listener is set are silently dropped.
     */
    OnItemTypeListener onItemTypeListener;

    public void setOnItemTypeListener(OnItemTypeListener onItemTypeListener) {
        this.onItemTypeListener = onItemTypeListener;
    }

    /**
     * The callbacks carry no arguments, so the receiver has to keep track of which record this row
     * is showing in order to act on it.
     */
    public interface OnItemTypeListener {
        void onEvaluate();

        void onPhone();

        void onMessage();
    }

    public InterAppointRecordCompt(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end up here, and initView must run before initListener because the click
     * listeners are attached to the views that initView looks up.
     */
    public InterAppointRecordCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        // Adds the layout's children directly to this constraint layout, which is why the
        // findViewById calls that follow can find them on this view.
        inflate(getContext(), R.layout.view_item_inter_appoint, this);
        ivHead = (CircleImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvDepartMent = (TextView) findViewById(R.id.tv_department);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvEvaluate = (CheckedTextView) findViewById(R.id.tv_evaluate);
        tvPhoneRemind = (TextView) findViewById(R.id.tv_phone_remind);
        tvMessageRemind = (TextView) findViewById(R.id.tv_message_remind);
        tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);

    }

    private void initListener() {
        tvEvaluate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only while tvEvaluate is enabled, which the binders allow only for
                // records that are not yet evaluated.
                if (onItemTypeListener != null) {
                    onItemTypeListener.onEvaluate();
                }
            }
        });

        //电话
        tvPhoneRemind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemTypeListener != null) {
                    onItemTypeListener.onPhone();
                }
            }
        });
        //提醒
        tvMessageRemind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemTypeListener != null) {
                    onItemTypeListener.onMessage();
                }
            }
        });
    }

    /**
     * A null entity returns without touching any view, so the row keeps whatever the previous bind
     * left on screen.
     */
    public void setInterviewData(InterviewAppointEntity entity) {
        if (entity != null) {
            tvName.setText(entity.getUserName());
            tvPost.setText(entity.getJobName());
            tvDepartMent.setText(entity.getDepartment());
            tvLogo.setText(entity.getUserName());
            // States 0, 1, 2 and 3 map to unaccepted, accepted, expired and refused, and each sets
            // a left drawable, a label and a matching colour. Any other value skips the switch and
            // leaves tvStatus exactly as the last bind set it. For example, state 5 bound after a
            // refused record still shows refused.
            switch (entity.getState()) {
                case 0:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_00aeef, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_unaccepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
                    break;
                case 1:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_81c149, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_accepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
                    break;
                case 2:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_666666, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_expired);
                    tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
                    break;
                case 3:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_ff3300, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_refused);
                    tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
                    break;
            }
            // An evaluated record is shown checked with the text 已评价 and is disabled, so taps no
            // longer reach onEvaluate. An unevaluated record shows 评价 and stays clickable.
            tvEvaluate.setChecked(entity.isEvaluate());
            tvEvaluate.setText(entity.isEvaluate() ? "已评价" : "评价");
            tvEvaluate.setEnabled(!entity.isEvaluate());
            // The interview date is formatted with the pattern yyyy.MM.dd HH:mm and placed after
            // the 面约时间 (interview time) prefix.
            tvTime.setText(String.format("面约时间：%1s", TimeFormatter.format("yyyy.MM.dd HH:mm", entity.getInterviewDate())));
        }

    }

    /**
     * Mirrors setInterviewData for an offer record, using the same null guard, state mapping and
     * evaluate handling. The time line is built from getReportTime under the 入职时间 (onboarding
     * time) prefix.
     */
    public void setOfferData(OfferRecordEntity entity) {
        if (entity != null) {
            tvLogo.setText(entity.getUserName());
            tvName.setText(entity.getUserName());
            tvPost.setText(entity.getJobName());
            tvDepartMent.setText(entity.getDepartment());
            switch (entity.getState()) {
                case 0:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_00aeef, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_unaccepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
                    break;
                case 1:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_81c149, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_accepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
                    break;
                case 2:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.corner_666666, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_expired);
                    tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
                    break;
                case 3:
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_ff3300, 0, 0, 0);
                    tvStatus.setText(R.string.offer_status_refused);
                    tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
                    break;
            }
            tvEvaluate.setChecked(entity.isEvaluate());
            tvEvaluate.setText(entity.isEvaluate() ? "已评价" : "评价");
            tvEvaluate.setEnabled(!entity.isEvaluate());
            tvTime.setText(String.format("入职时间：%1s", TimeFormatter.format("yyyy.MM.dd HH:mm", entity.getReportTime())));
        }
    }
}

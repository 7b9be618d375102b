/*
 * Header for a statistics detail screen that shows a department, a time text and a state icon.
 * setData writes both texts and then passes the state code to setStateImg. setStateImg maps "ING",
 * "ACCEPT", "CONFIRM", "OVER" and "CLOSE" to their own mipmap icons and hides the icon for "ALL"
 * or any other code.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class StatisticsDetailHeadView extends AutoLinearLayout {
    @BindView(me.tallaro.android.enterprise.R.id.tv_department) TextView tvDepartment;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.iv_state) ImageView ivState;

    public StatisticsDetailHeadView(Context context) {
        this(context, null);
    }

    /**
     * There is no three-argument constructor, so both constructors here reach init with the
     * default style.
     */
    public StatisticsDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // inflate with this as root returns this view, so Butter Knife binds the fields against
        // the header itself.
        ButterKnife.bind(inflate(getContext(), me.tallaro.android.enterprise.R.layout.head_statistics_detail, this));
    }

    public void setData(String department, String time, String state) {
        tvDepartment.setText(department);
        tvTime.setText(time);
        setStateImg(state);
    }

    private void setStateImg(String state) {
        // state must not be null, because a switch on a null String throws NullPointerException.
        switch (state) {
            // Hiding with INVISIBLE keeps the icon's space, so the texts do not shift between
            // states.
            case "ALL":
                ivState.setVisibility(INVISIBLE);
                break;
            case "ING":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_img);
                break;
            case "ACCEPT":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_receive);
                break;
            case "CONFIRM":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_confirm);
                break;
            case "OVER":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_complete);
                break;
            case "CLOSE":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_task_close);
                break;
            default:
                ivState.setVisibility(INVISIBLE);
                break;
        }
    }
}

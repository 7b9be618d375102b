/*
 * A header that shows a department, a time text and an icon for a task state string. setData sets
 * both texts and then maps the state through a switch. ING, ACCEPT, CONFIRM, OVER and CLOSE each
 * show their own icon, while ALL and any other value hide the icon but keep its space.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class StatisticsDetailHeadView extends AutoLinearLayout {
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_state)
    ImageView ivState;

    public StatisticsDetailHeadView(Context context) {
        this(context,null);
    }

    /**
     * There is no three-argument constructor here, and both constructors reach init.
     */
    public StatisticsDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() { View rootView = inflate(getContext(), R.layout.head_statistics_detail, this);
        // Inflating with this view as the root returns that same root, so the binding targets this
        // header.
        ButterKnife.bind(rootView);
    }

    /**
     * state must not be null, because a Java switch on a null String throws NullPointerException.
     */
    public void setData(String department,String time,String state){
        tvDepartment.setText(department);
        tvTime.setText(time);
        setStateImg(state);
    }

    private void setStateImg(String state){
        switch (state){
            case "ALL":
                // INVISIBLE rather than GONE keeps the icon's space, so the texts do not shift
                // when it is hidden.
                ivState.setVisibility(INVISIBLE);
                break;
            case "ING":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.ic_task_img);
                break;
            case "ACCEPT":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.ic_task_receive);
                break;
            case "CONFIRM":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.ic_task_confirm);
                break;
            case "OVER":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.ic_task_complete);
                break;
            case "CLOSE":
                ivState.setVisibility(VISIBLE);
                ivState.setImageResource(R.mipmap.ic_task_close);
                break;
            default:
                ivState.setVisibility(INVISIBLE);
                break;
        }
    }

}

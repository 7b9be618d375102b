/*
 * Shows one sub-task row by inflating a fixed layout into itself, binding its title, time, people
 * and divider views, and letting setData fill them from a mission bean and toggle the divider.
 * Every constructor chains into the three-argument one, so each instance inflates and binds once.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.entity.task.TaskMySendDetailEntity;
import me.tallaro.android.base.utils.ChineseTextUtils;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class SubTaskItemCompt extends AutoConstraintLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.divider)
    View divider;

    public SubTaskItemCompt(Context context) {
        this(context, null);
    }

    public SubTaskItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTaskItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        // Inflation must come before binding, because the binder looks the bound ids up among this
        // view's children and fails when any of them is absent.
        inflate(getContext(), R.layout.compt_layout_sub_task_item, this);
        ButterKnife.bind(this);
    }

    public void setData(TaskMySendDetailEntity.CMissionBean cMissionsBean, boolean showDivider) {

        // A null bean leaves the three texts as they were, but the divider below is still updated.
        if (cMissionsBean != null) {
            SimpleDateFormat format = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
            ChineseTextUtils.setTextIfNotEmpty(tvTitle, cMissionsBean.getMissionTitle());
            ChineseTextUtils
                    .setTextIfNotEmpty(tvPeople, getResources().getString(R.string.task_detail_publisher, cMissionsBean.getCreateUserName()));
            // The end time goes to Date(long), so it is read as epoch milliseconds. It is shown as
            // month, day and 24-hour time in the China locale and inserted into a string resource.
            ChineseTextUtils.setTextIfNotEmpty(tvTime,
                    getResources().getString(R.string.task_detail_end_time, format.format(new Date(cMissionsBean.getMissEndTime()))));
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }
}

/*
 * Row for one child task. It shows the task title, a publisher line and an end-time line built
 * from string resources, plus a divider whose visibility the caller chooses for each row. Views
 * are bound by Butter Knife in init right after compt_layout_sub_task_item is inflated.
 */
package me.tallaro.android.enterprise.flows.manage.view;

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
import me.tallaro.android.base.utils.ViewTextUtils;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class SubTaskItemCompt extends AutoConstraintLayout {
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvPeople) TextView tvPeople;
    @BindView(R.id.divider) View divider;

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
        inflate(getContext(), R.layout.compt_layout_sub_task_item, this);
        ButterKnife.bind(this);
    }

    /**
     * showDivider is applied even when the entity is null, so the caller can still control the
     * divider for an empty row.
     */
    public void setData(TaskMySendDetailEntity.CMissionBean childMissionEntities, boolean showDivider) {
        if (childMissionEntities != null) {
            // A new formatter is made on each call with Locale.CHINA; pattern M月d日 HH:mm gives for
            // example 3月5日 14:07.
            SimpleDateFormat formatter = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);

            ViewTextUtils.setText(tvTitle, childMissionEntities.getMissionTitle());
            ViewTextUtils.setText(tvPeople, getResources().getString(R.string.task_detail_publisher,
                    childMissionEntities.getCreateUserName()));
            // new Date takes the end time as milliseconds since the epoch.
            ViewTextUtils.setText(tvTime, getResources().getString(R.string.task_detail_end_time,
                    formatter.format(new Date(childMissionEntities.getMissEndTime()))));
        }
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

}

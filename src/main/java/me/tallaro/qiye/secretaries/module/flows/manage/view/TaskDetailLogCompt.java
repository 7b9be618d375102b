/*
 * Shows one task log entry as a single line of text that combines who acted, what was logged and
 * how long ago, inflated from its own layout.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.TaskLogEntity;
import me.tallaro.android.base.utils.DateUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 任务详情日志
 */

public class TaskDetailLogCompt extends AutoLinearLayout {

    @BindView(R.id.tvLog)
    TextView tvLog;

    public TaskDetailLogCompt(Context context) {
        this(context, null);
    }

    /**
     * Unlike the file row, this constructor calls the two-argument super directly and runs init
     * itself.
     */
    public TaskDetailLogCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPadding(0, AutoLayoutUtils.scaleHeight(30), 0, 0);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_task_detail_log, this);
        ButterKnife.bind(this);

    }

    /**
     * Builds "<user> <log info> <relative time>" joined by single spaces; a null user or log info
     * is appended as the text null, and a null entity leaves the previous text.
     */
    public void setData(TaskLogEntity logEntity) {
        if (logEntity != null) {
            StringBuilder log = new StringBuilder();
            log.append(logEntity.getCreateUser()).append(" ")
                    .append(logEntity.getLogInfo()).append(" ")
                    .append(DateUtils.formatRelativeTime(logEntity.getGmtCreate()));
            tvLog.setText(log.toString());
        }
    }
}

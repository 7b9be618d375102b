/*
 * Shows one task log entry as a single line: the creator, the log text and the formatted creation
 * time, joined by single spaces.
 */
package me.tallaro.android.enterprise.flows.manage.view;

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

public class TaskDetailLogCompt extends AutoLinearLayout {
    @BindView(R.id.tvLog)
    TextView tvLog;

    public TaskDetailLogCompt(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so init runs for both XML inflation and
     * creation in code.
     */
    public TaskDetailLogCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPadding(0, AutoLayoutUtils.scaleHeight(30), 0, 0);
        setOrientation(HORIZONTAL);
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_task_detail_log, this);
        // Binding follows the inflate because it looks up the log TextView just added.
        ButterKnife.bind(this);
    }

    public void setData(TaskLogEntity entity) {
        // A null entity leaves the previous text in place.
        if (entity != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(entity.getCreateUser()).append(" ");
            builder.append(entity.getLogInfo()).append(" ");
            // For example, creator "admin" and log "closed the task" give "admin closed the task "
            // followed by the formatted time.
            builder.append(DateUtils.format(entity.getGmtCreate()));
            tvLog.setText(builder.toString());
        }

    }
}

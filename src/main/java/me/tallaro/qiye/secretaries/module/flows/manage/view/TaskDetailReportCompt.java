/*
 * Renders one task report as a white card: the constructor chain inflates its layout and binds its
 * child views, and setData then fills initials, author, comment, relative creation time and a
 * reply section from a TaskReportEntity. The reply and delete buttons forward clicks to a
 * ReportCallback, using the entity stored by the last non-null setData call, so data must be set
 * before those buttons can be tapped. Delete is hidden again on every setData call.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.task.TaskReportEntity;
import me.tallaro.android.base.utils.DateUtils;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskDetailReportCompt extends AutoConstraintLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvAuthor)
    TextView        tvAuthor;
    @BindView(R.id.tvComment)
    TextView        tvComment;
    @BindView(R.id.tvReply)
    TextView        tvReply;
    @BindView(R.id.tvTime)
    TextView        tvTime;
    @BindView(R.id.tvDelete)
    TextView        tvDelete;
    @BindView(R.id.layoutReply)
    AutoLinearLayout layoutReply;
    @BindView(R.id.tvReplyContent)
    TextView         tvReplyContent;

    /**
     * Set only by setData. Both click listeners read its id at click time, so they always see the
     * latest entity.
     */
    private TaskReportEntity reportEntity;

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional listener for reply and delete clicks; while it is null, taps do nothing.
     */
    ReportCallback callback;

    public TaskDetailReportCompt(Context context) {
        this(context, null);
    }

    public TaskDetailReportCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init runs exactly once per instance.
     */
    public TaskDetailReportCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_task_detail_report, this);
        // Must come after inflate, because the bound ids exist only once the layout has been added
        // as children.
        ButterKnife.bind(this);
        tvReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reply hands over both the report id and its getCureseName value.
                if (callback != null)
                    callback.onReportReply(reportEntity.getId(), reportEntity.getCureseName());

            }
        });

        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null)
                    callback.onReportDelete(reportEntity.getId());
            }
        });


    }

    public void setData(TaskReportEntity reportEntity, boolean isNetowrker) {
        if (reportEntity != null) {
            this.reportEntity = reportEntity;
            TextAbbreviation.setAbbreviatedText(autoFixText, reportEntity.getCureseName());
            tvAuthor.setText(reportEntity.getCureseName());
            if (!TextUtils.isEmpty(reportEntity.getCureseContent())) {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(reportEntity.getCureseContent());
            } else {
                tvComment.setVisibility(View.GONE);
            }
            // hasReply drives two views. The reply button is shown only when isNetowrker is true
            // and no reply exists: true/false shows it, while true/true or false with either value
            // hides it.
            boolean hasReply = reportEntity.isHasReplace();
            //下级汇报是否可以回复
            if (isNetowrker && !hasReply) {
                tvReply.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the button still occupies its space in the
                // layout.
                tvReply.setVisibility(View.INVISIBLE);
            }
            tvTime.setText(DateUtils.formatRelativeTime(reportEntity.getGmtCreate()));
            // The reply block appears only when a reply exists.
            layoutReply.setVisibility(hasReply ? View.VISIBLE : View.GONE);

            // An empty reply author name falls back to the fixed label 发起人.
            String replaceName = reportEntity.getReplaceName();
            if (TextUtils.isEmpty(replaceName))
                replaceName = "发起人";
            // Filled even when layoutReply is hidden. Name A with content B displays as A：B, with
            // a full-width colon.
            tvReplyContent.setText(replaceName + "：" + reportEntity.getReplaceContent());
            //不支持删除
            tvDelete.setVisibility(View.GONE);
        }

    }


    /**
     * Receives the two button actions; the ids passed are the report's getId value.
     */
    public interface ReportCallback {

        void onReportDelete(long id);

        void onReportReply(long id, String cName);
    }
}

/*
 * Shows one work record with its comments: a date range, the company, post and department, and a
 * collapsible list of evaluation rows. init inflates the layout, binds the children and attaches a
 * non-scrolling vertical list whose rows are CommentProgressCompt views. setData fills the header
 * fields and either hides the list or refills it and opens it. The tvExpand click toggles the list
 * open or closed, keeping its text and icon in step with the list's visibility.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.WarningItemDetailEntity;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

public class ZhimeCommentItemCompt extends AutoConstraintLayout {

    @BindView(R.id.tvCommentTime)
    TextView tvCommentTime;
    @BindView(R.id.tvCommentCompany)
    TextView tvCommentCompany;
    @BindView(R.id.tvCommentPost)
    TextView tvCommentPost;
    @BindView(R.id.tvCommentDepartment)
    TextView tvCommentDepartment;
    @BindView(R.id.tvExpand)
    TextView tvExpand;
    @BindView(R.id.listComment)
    RecyclerView listComment;

    /**
     * Holds the evaluation rows for the current record; it is cleared on every setData that has a
     * record.
     */
    private QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean.EvaluatesBean> mAdapter;
    private String unknown;

    public ZhimeCommentItemCompt(Context context) {
        this(context, null);
    }


    public ZhimeCommentItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhimeCommentItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Localised fallback for empty company, post, department or start time.
        unknown = getResources().getString(R.string.unknown);
        int paddding = AutoLayoutUtils.scale(30);
        // There is no bottom padding: 30 scaled units on the left, top and right, and 0 below.
        setPadding(paddding, paddding, paddding, 0);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_zhime_comment_item, this);
        ButterKnife.bind(this);
        mAdapter = new QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean.EvaluatesBean>(R.layout.compt_comment_progress) {
            @Override
            protected void onBindView(View itemView, int pos, WarningItemDetailEntity.RecordsBean.EvaluatesBean data) {
                CommentProgressCompt commentProgressCompt = (CommentProgressCompt) itemView;
                // Every row except the last draws a connecting line. With three rows, positions 0
                // and 1 get true and position 2 gets false.
                boolean showLine = mAdapter.getData().size() -1 > pos;
                commentProgressCompt.setData(data, showLine);
            }
        };
        // Vertical scrolling is disabled so the list does not scroll on its own inside the item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listComment.setLayoutManager(linearLayoutManager);
        listComment.setAdapter(mAdapter);
    }

    /**
     * A null record returns without touching any view, so the previous contents stay on screen.
     */
    public void setData(WarningItemDetailEntity.RecordsBean recordsBean) {
        if (recordsBean != null) {
            // The end date shows the "now" text unless the end time is positive. For example, an
            // end time of 0 gives "start - now".
            String startTime = DateUtils2.formatTime("yyyy.MM.dd", recordsBean.getStarTime());
            String entTime = getResources().getString(R.string.employee_detail_now);
            if (recordsBean.getEndTime() > 0) {
                entTime = DateUtils2.formatTime("yyyy.MM.dd", recordsBean.getEndTime());
            }
            // If formatting yields an empty string, the start falls back to unknown and the end
            // falls back to the "now" text.
            if (TextUtils.isEmpty(startTime)) {
                startTime = unknown;
            }
            if (TextUtils.isEmpty(entTime)) {
                entTime = getResources().getString(R.string.employee_detail_now);
            }
            tvCommentTime.setText(startTime + " - " + entTime);
            tvCommentCompany.setText(TextUtils.isEmpty(recordsBean.getCompanyName()) ? unknown : recordsBean.getCompanyName());
            tvCommentPost.setText(TextUtils.isEmpty(recordsBean.getPosition()) ? unknown : recordsBean.getPosition());
            tvCommentDepartment.setText(TextUtils.isEmpty(recordsBean.getDepartmentName()) ? unknown : recordsBean.getDepartmentName());
            List<WarningItemDetailEntity.RecordsBean.EvaluatesBean> evaluatesBeans = recordsBean.getEvaluates();
            // With no evaluations, the list is hidden and emptied. tvExpand keeps whatever text
            // and icon it had.
            if (ListUtils.isEmpty(evaluatesBeans)) {
                listComment.setVisibility(GONE);
                mAdapter.clear();
            } else {
                for (int i = 0; i < evaluatesBeans.size(); i++) {
                    // The record's lock flag is copied into every evaluation object in place, so
                    // each row can read it from its own bean.
                    evaluatesBeans.get(i).setLockedEvaluate(recordsBean.isLockedEvaluate());
                }
                // Clearing before addAll keeps a reused view from showing the previous record's
                // rows, and the list is shown open even where the view hid it for another record.
                mAdapter.clear();
                mAdapter.addAll(evaluatesBeans);
                listComment.setVisibility(VISIBLE);
                tvExpand.setText(R.string.employee_detail_comment_close);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_employee_detail_close, 0);
            }
        }
    }

    /**
     * Toggles according to the list's current visibility. The text and icon are changed together
     * so the button always describes the next action.
     */
    @OnClick({R.id.tvExpand})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvExpand) {
            if (listComment.getVisibility() == VISIBLE) {
                listComment.setVisibility(GONE);
                tvExpand.setText(R.string.employee_detail_comment_open);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_employee_detail_open, 0);
            } else {
                listComment.setVisibility(VISIBLE);
                tvExpand.setText(R.string.employee_detail_comment_close);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_employee_detail_close, 0);
            }
        }
    }
}

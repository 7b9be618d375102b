/*
 * Draws a white card for one work record: a date range, company, post and department. Below them
 * is an expandable list of evaluations drawn as CommentProgressCompt items. init inflates and
 * binds the layout, then attaches mAdapter to a vertical list that does not scroll. setData fills
 * the text and, when evaluations exist, replaces the adapter contents and opens the list. Tapping
 * tvExpand toggles the list. The list's visibility is the only open or closed state, and both
 * setData and onClick read or write it.
 */
package me.tallaro.android.enterprise.warning.view;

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
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

public class ZhimeCommentItemCompt extends AutoConstraintLayout {
    @BindView(me.tallaro.qiye.secretaries.R.id.tvCommentTime)
    TextView tvCommentTime;
    @BindView(R.id.tvCommentCompany)
    TextView tvCommentCompany;
    @BindView(R.id.tvCommentPost)
    TextView tvCommentPost;
    @BindView(me.tallaro.qiye.secretaries.R.id.tvCommentDepartment)
    TextView tvCommentDepartment;
    @BindView(R.id.listComment)
    RecyclerView listComment;
    @BindView(R.id.tvExpand)
    TextView tvExpand;

    /**
     * Localized placeholder used for an empty start date, company, post or department.
     */
    private String unknown;


    /**
     * Holds the current record's evaluations. setData replaces its contents only when the new list
     * is non-empty.
     */
    private QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean.EvaluatesBean> mAdapter;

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
        unknown = getResources().getString(me.tallaro.android.enterprise.R.string.unknown);
        int padding = AutoLayoutUtils.scale(30);
        // Zero bottom padding lets the expand control sit at the card's lower edge, while the
        // other three sides get 30 scaled units.
        setPadding(padding, padding, padding, 0);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), me.tallaro.android.enterprise.R.layout.compt_layout_zhime_comment_item, this);
        ButterKnife.bind(this);

        mAdapter = new QuickRecyclerAdapter<WarningItemDetailEntity.RecordsBean.EvaluatesBean>(me.tallaro.android.enterprise.R.layout.compt_comment_progress) {
            @Override
            protected void onBindView(View view, int position, WarningItemDetailEntity.RecordsBean.EvaluatesBean item) {
                // Items are inflated from compt_comment_progress and cast, so that layout's root
                // must be a CommentProgressCompt.
                CommentProgressCompt compt = (CommentProgressCompt) view;
                // every item but the last one is followed by another
                boolean hasPre = false;
                // With three items, positions 0 and 1 pass true and position 2 passes false.
                if (position < mAdapter.getData().size() - 1) {
                    hasPre = true;
                }
                compt.setData(item, hasPre);
            }

        };
        // Vertical scrolling is disabled, so the list shows all its rows within the card.
        listComment.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listComment.setAdapter(mAdapter);
    }

    /**
     * A null bean returns without changing any view, so the previous record stays on screen.
     */
    public void setData(WarningItemDetailEntity.RecordsBean bean) {
        if (bean != null) {
            String startTime = TimeFormatter.format("yyyy.MM.dd", bean.getStarTime());
            String endTime = getResources().getString(me.tallaro.android.enterprise.R.string.employee_detail_now);
            // An end time of zero or less keeps the localized "now" text, so an open-ended record
            // reads as start followed by "now".
            if (bean.getEndTime() > 0)
                endTime = TimeFormatter.format("yyyy.MM.dd", bean.getEndTime());

            // If formatting produces empty text, the start falls back to "unknown" and the end
            // falls back to "now".
            if (TextUtils.isEmpty(startTime)) {
                startTime = unknown;
            }
            if (TextUtils.isEmpty(endTime)) {
                endTime = getResources().getString(me.tallaro.android.enterprise.R.string.employee_detail_now);
            }

            // Displayed as start, a spaced hyphen, then end.
            tvCommentTime.setText(startTime + " - " + endTime);

            String companyName = unknown;
            if (!TextUtils.isEmpty(bean.getCompanyName())) {
                companyName = bean.getCompanyName();
            }
            tvCommentCompany.setText(companyName);

            String postName = unknown;
            if (!TextUtils.isEmpty(bean.getPosition())) {
                postName = bean.getPosition();
            }
            tvCommentPost.setText(postName);

            String departmentName = unknown;
            if (!TextUtils.isEmpty(bean.getDepartmentName())) {
                departmentName = bean.getDepartmentName();
            }
            tvCommentDepartment.setText(departmentName);

            List<WarningItemDetailEntity.RecordsBean.EvaluatesBean> evaluatesBeanList = bean.getEvaluates();
            // A null or empty list hides it, but the adapter keeps its previous items; a filled one
            // shows it open.
            if (ListUtils.isEmpty(evaluatesBeanList)) {
                listComment.setVisibility(GONE);
            } else {
                // Each evaluation receives the record's locked flag before it is handed to the
                // adapter. This changes the items in the bean's own list.
                for (int i = 0; i < evaluatesBeanList.size(); i++) {
                    evaluatesBeanList.get(i).setLockedEvaluate(bean.isLockedEvaluate());
                }
                // Clearing before addAll makes the new evaluations replace the old ones instead of
                // being appended.
                mAdapter.clear();
                mAdapter.addAll(evaluatesBeanList);
                listComment.setVisibility(VISIBLE);
                // Filling the list opens it, so the button is set to its close text and icon to
                // match.
                tvExpand.setText(me.tallaro.android.enterprise.R.string.employee_detail_comment_close);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, me.tallaro.android.enterprise.R.mipmap.ic_employee_detail_close, 0);
            }
        }
    }

    @OnClick({R.id.tvExpand})
    public void onClick(View view) {
        if (view.getId() == me.tallaro.android.enterprise.R.id.tvExpand) {
            // The toggle reads the list's current visibility. Anything other than VISIBLE,
            // including GONE after an empty setData, takes the opening branch.
            if (listComment.getVisibility() == VISIBLE) {
                listComment.setVisibility(GONE);
                tvExpand.setText(me.tallaro.android.enterprise.R.string.employee_detail_comment_open);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, me.tallaro.android.enterprise.R.mipmap.ic_employee_detail_open, 0);
            } else {
                listComment.setVisibility(VISIBLE);
                tvExpand.setText(me.tallaro.android.enterprise.R.string.employee_detail_comment_close);
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, me.tallaro.android.enterprise.R.mipmap.ic_employee_detail_close, 0);
            }
        }
    }
}

/*
 * Draws one white warning-list row: avatar text and name, a recommendation count, a view count and
 * a grid of status labels. init inflates and binds the layout, then wires a three-column grid of
 * label views to mAdapter. setData fills the name first, then derives the two counts and the label
 * set from the entity's sub-beans. A null entity hides the row instead. mAdapter is kept across
 * calls and rebuilt on every non-null setData.
 */
package me.tallaro.android.enterprise.warning.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.WarningListItemEntity;
import me.tallaro.android.base.utils.NameUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;

public class WarnningListItemCompt extends AutoLinearLayout {
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(me.tallaro.android.enterprise.R.id.tvName)
    TextView tvName;
    @BindView(me.tallaro.android.enterprise.R.id.recylerEvaluate)
    RecyclerView recylerEvaluate;
    @BindView(me.tallaro.android.enterprise.R.id.tvRecommendTimes)
    TextView tvRecommendTimes;
    @BindView(me.tallaro.android.enterprise.R.id.tvViewTimes)
    TextView tvViewTimes;

    private String unknown;


    /**
     * Holds the label strings shown in the grid. setLabels clears and refills it on every non-null
     * setData.
     */
    private QuickRecyclerAdapter<String> mAdapter;

    public WarnningListItemCompt(Context context) {
        this(context, null);
    }

    public WarnningListItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarnningListItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        unknown = getResources().getString(R.string.unknown);
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
        int padding = AutoLayoutUtils.scale(30);
        // The bottom padding is scaled from 20, while the other three sides use 30.
        setPadding(padding, padding, padding, AutoLayoutUtils.scale(20));
        inflate(getContext(), R.layout.compt_layout_warning_list_item, this);
        ButterKnife.bind(this);

        mAdapter = new QuickRecyclerAdapter<String>(R.layout.compt_evaluate_label) {
            @Override
            protected void onBindView(View view, int position, String item) {
                // Each item view is inflated from compt_evaluate_label and cast here, so that
                // layout's root must be an EvaluateLabelCompt or binding throws
                // ClassCastException.
                EvaluateLabelCompt compt = (EvaluateLabelCompt) view;
                compt.setData(item);
            }
        };
        // The grid has three columns and vertical scrolling turned off, so the labels never scroll
        // inside the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recylerEvaluate.setLayoutManager(gridLayoutManager);
        recylerEvaluate.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each label gets 10 scaled units of space on its right and bottom only. The last
                // column therefore also carries right spacing.
                int space = AutoLayoutUtils.scale(10);
                outRect.right = space;
                outRect.bottom = space;
            }
        });

        recylerEvaluate.setAdapter(mAdapter);
    }

    /**
     * A null entity hides the whole row. A later non-null entity makes the row visible again.
     */
    public void setData(WarningListItemEntity entity) {
        if (entity != null) {
            this.setVisibility(VISIBLE);
            String name = unknown;
            if (!TextUtils.isEmpty(entity.getUserName())) {
                name = entity.getUserName();
            }

            // Avatar text: last two characters of a Chinese name, otherwise the first two
            if (name.length() <= 2) {
                autoFixText.setText(name);
            } else {
                if (NameUtils.isChineseName(name)) {
                    String substringName = name.substring(name.length() - 2, name.length());
                    autoFixText.setText(substringName);
                } else {
                    autoFixText.setText(name.substring(0, 2));
                }
            }
            tvName.setText(name);

            WarningListItemEntity.RecommendsBean recommendsBean = entity.getRecommends();
            // Without recommends, the count shows "0".
            if (recommendsBean != null) {
                // Null recommends shows "0" directly, so setRecommend always gets a non-null bean.
                setRecommend(recommendsBean);
            } else {
                tvRecommendTimes.setText("0");
            }

            WarningListItemEntity.EvaluateWarningBean warningBean = entity.getEvaluateWarning();
            // warningBean may be null here, and both setCount and setLabels handle the null case
            // themselves.
            setCount(warningBean);
            setLabels(warningBean);
        } else {
            this.setVisibility(GONE);
        }
    }

    private void setRecommend(WarningListItemEntity.RecommendsBean bean) {
        // The count is the sum of workplace and social, with a negative total shown as 0. For
        // example, 3 and -5 sum to -2 and display "0", while 3 and 4 display "7".
        int times = bean.getWorkplace() + bean.getSocial();
        times = times < 0 ? 0 : times;
        tvRecommendTimes.setText(String.valueOf(times));
    }

    /**
     * A null bean or a negative count shows "0". Counts above 9999 are capped as text: 12000 shows
     * "9999+", while 9999 shows "9999".
     */
    private void setCount(WarningListItemEntity.EvaluateWarningBean bean) {
        if (bean != null) {
            int viewTimes = bean.getLOOKNUM();
            if (viewTimes < 0) {
                tvViewTimes.setText("0");
            } else if (viewTimes > 9999) {
                tvViewTimes.setText("9999+");
            } else {
                tvViewTimes.setText(String.valueOf(viewTimes));
            }
        } else {
            tvViewTimes.setText("0");
        }
    }

    /**
     * Adds one label for each positive count, in a fixed order: interview, offer, on job, changed
     * job, refused job, left job. Zero or negative counts add nothing. With INTERVIEW 2, OFFER 0
     * and ONJOB 1, the grid shows two labels: interview, then on job.
     */
    private void setLabels(WarningListItemEntity.EvaluateWarningBean bean) {
        // Clearing first keeps labels from a previously shown entity from piling up when the row
        // is filled again.
        mAdapter.clear();
        if (bean != null) {
            if (bean.getINTERVIEW() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_interview));
            }
            if (bean.getOFFER() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_offer));
            }
            if (bean.getONJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_onjob));
            }
            if (bean.getCHANGJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_changjob));
            }
            if (bean.getREFUSEJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_refusejob));
            }
            if (bean.getLEFTJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_leftjob) );
            }
            // If none of the six counts was positive, the grid shows a single no-movement label
            // rather than staying empty. A null bean gets that same single label.
            if (mAdapter.getData().size() == 0) {
                mAdapter.add(getResources().getString(R.string.employee_no_movement));
            }
        } else {
            mAdapter.add(getResources().getString(R.string.employee_no_movement));
        }

    }
}

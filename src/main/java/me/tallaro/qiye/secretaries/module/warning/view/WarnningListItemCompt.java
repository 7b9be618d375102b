/*
 * Shows one warning list entry: a two-character short label and the name, a recommendation count,
 * a view count and a grid of status labels. init builds the layout, binds the children and wires a
 * three-column, non-scrolling grid to an adapter of label strings. setData fans the entity out to
 * three helpers. setRecommend sums two counters, setCount caps the view count, and setLabels
 * rebuilds the adapter's list each call. Because the adapter is cleared before refilling, the same
 * view can be reused for different entities.
 */
package me.tallaro.qiye.secretaries.module.warning.view;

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
import me.tallaro.android.base.utils.ChineseTextUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;

/**
 * 预警查询
 */
public class WarnningListItemCompt extends AutoLinearLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.recylerEvaluate)
    RecyclerView recylerEvaluate;
    @BindView(R.id.tvRecommendTimes)
    TextView tvRecommendTimes;
    @BindView(R.id.tvViewTimes)
    TextView tvViewTimes;
    private QuickRecyclerAdapter<String> mAdapter;
    /**
     * Localised fallback text, read once in init, used when the user name is empty.
     */
    private String unknown;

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
        // Resources are read before inflating so unknown is ready for any setData call.
        unknown = getResources().getString(R.string.unknown);
        setBackgroundColor(Color.WHITE);
        setOrientation(HORIZONTAL);
        int padding30 = AutoLayoutUtils.scale(30);
        // The padding is 30 scaled units on three sides and 20 at the bottom.
        setPadding(padding30, padding30, padding30, AutoLayoutUtils.scale(20));
        inflate(getContext(), R.layout.compt_layout_warning_list_item, this);
        ButterKnife.bind(this);

        // Each grid cell is inflated from compt_evaluate_label and cast to EvaluateLabelCompt. The
        // cast holds only while that layout's root is that class.
        mAdapter = new QuickRecyclerAdapter<String>(R.layout.compt_evaluate_label) {
            @Override
            protected void onBindView(View itemView, int pos, String data) {
                ((EvaluateLabelCompt) itemView).setData(data);
            }
        };

        // Three labels per row. Vertical scrolling is turned off, so the grid does not scroll on
        // its own inside the row.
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
                // Every cell gets a gap of 10 scaled units on its right and below, including cells
                // in the last column and last row.
                outRect.right = AutoLayoutUtils.scale(10);
                outRect.bottom = outRect.right;
            }
        });

        recylerEvaluate.setAdapter(mAdapter);
    }

    /**
     * A null entity hides the whole item. A later non-null entity makes it visible again.
     */
    public void setData(WarningListItemEntity itemEntity) {
        if (itemEntity != null) {
            setVisibility(VISIBLE);
            // An empty or null user name falls back to unknown, so the short-label logic below
            // always sees a non-empty string.
            String name = TextUtils.isEmpty(itemEntity.getUserName()) ? unknown : itemEntity.getUserName();
            // The short label follows the same rule as the contact row. Two characters or fewer
            // are shown whole. A longer name with Chinese keeps its last two characters; any other
            // longer name keeps its first two, so "Alice" gives "Al".
            if (name.length() <= 2) {
                autoFixText.setText(name);
            } else {
                if (ChineseTextUtils.containsChinese(name)) {
                    String last2Name = name.substring(name.length() - 2, name.length());
                    autoFixText.setText(last2Name);
                } else {
                    autoFixText.setText(name.substring(0, 2));
                }
            }
            tvName.setText(name);
            WarningListItemEntity.RecommendsBean recommendsBean = itemEntity.getRecommends();
            // Without a recommends bean, the count shows "0".
            if (recommendsBean != null) {
                setRecommend(recommendsBean);
            } else {
                tvRecommendTimes.setText("0");
            }
            WarningListItemEntity.EvaluateWarningBean evaluateWarningBean = itemEntity.getEvaluateWarning();
            setCount(evaluateWarningBean);
            setLabels(evaluateWarningBean);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 设置推荐次数
     */
    private void setRecommend(WarningListItemEntity.RecommendsBean recommendsBean) {
        // Workplace and social counts are summed and clamped at zero. For example, 3 plus -5 gives
        // -2, which is shown as "0".
        int recommend = recommendsBean.getWorkplace() + recommendsBean.getSocial();
        if (recommend < 0) {
            recommend = 0;
        }
        tvRecommendTimes.setText(String.valueOf(recommend));
    }

    private void setCount(WarningListItemEntity.EvaluateWarningBean evaluateWarningBean) {
        if (evaluateWarningBean != null) {
            // A negative count shows "0" and anything above 9999 shows "9999+". So 12000 becomes
            // "9999+", while 9999 itself is shown as is.
            int viewTime = evaluateWarningBean.getLOOKNUM();
            if (viewTime < 0) {
                tvViewTimes.setText("0");
            } else {
                if (viewTime > 9999) {
                    tvViewTimes.setText("9999+");
                } else {
                    tvViewTimes.setText(String.valueOf(viewTime));
                }
            }
        } else {
            tvViewTimes.setText("0");
        }
    }

    private void setLabels(WarningListItemEntity.EvaluateWarningBean evaluateWarningBean) {
        // Clearing first keeps a reused view from showing the previous entity's labels.
        mAdapter.clear();
        if (evaluateWarningBean != null) {
            // Each counter above zero adds its label, in this fixed order. Several labels can
            // appear at once.
            if (evaluateWarningBean.getINTERVIEW() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_interview));
            }
            if (evaluateWarningBean.getOFFER() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_offer));
            }
            if (evaluateWarningBean.getONJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_onjob));
            }
            if (evaluateWarningBean.getCHANGJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_changjob));
            }
            if (evaluateWarningBean.getREFUSEJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_refusejob));
            }
            if (evaluateWarningBean.getLEFTJOB() > 0) {
                mAdapter.add(getResources().getString(R.string.employee_leftjob));
            }

            // If no counter was positive, a single "no movement" label is shown, so the grid is
            // never left empty.
            if (mAdapter.getData().size() == 0) {
                mAdapter.add(getResources().getString(R.string.employee_no_movement));
            }
        } else {
            // A missing evaluate bean gets the same single "no movement" label.
            mAdapter.add(getResources().getString(R.string.employee_no_movement));
        }
    }
}

/*
 * Lists scored criteria as editable rows; each row shows a name, a star bar and the level text
 * that EvaluateLevel derives from the score. setData hands the item list to the adapter. When the
 * user moves a row's stars, the listener writes the truncated mark into that adapter item and
 * rebinds the row, so the level text follows the new score. The score is changed on the item
 * object itself rather than on a copy.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import framework.utils.CollectionUtil;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

public class ScoreListLayout extends AutoFrameLayout {
    private RecyclerView rvScore = null;
    private QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean> mAdapter = null;
    /**
     * These views are reassigned on every bind, so they always point at the most recently bound
     * row, not at any particular row.
     */
    private AppCompatTextView tvTitle = null;
    private StarBar starBar = null;
    private AppCompatTextView tvValue = null;

    public ScoreListLayout(Context context) {
        this(context, null);
    }

    public ScoreListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAdapter();
    }

    private void initView() {
        inflate(getContext(), R.layout.compt_score_list, this);
        rvScore = (RecyclerView) getView(R.id.rv_score);
    }

    private void initAdapter() {
        mAdapter = new QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean>(R.layout.item_score_list) {
            @Override
            protected void onBindView(View itemView, final int position, FlowEvaluateEntity.TempBean.ItemsBean item) {
                tvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_score_title);
                starBar = (StarBar) itemView.findViewById(R.id.star_bar);
                tvValue = (AppCompatTextView) itemView.findViewById(R.id.tv_score_value);
                tvTitle.setText(item.getName());
                starBar.setStarMark(item.getScore());
                tvValue.setText(EvaluateLevel.levelName(item.getScore()));
                starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                    @Override
                    public void onStarChange(float mark) {
                        // RecyclerView does not allow change notifications while it is computing a
                        // layout, so a star change that arrives during layout is dropped and the
                        // score stays as it was.
                        if (!rvScore.isComputingLayout()) {
                            // The cast truncates the mark, for example 3.5 is stored as 3.
                            // position is the index captured when this row was bound.
                            mAdapter.getData().get(position).setScore((int) mark);
                            notifyItemChanged(position);
                        }
                    }
                });
            }

        };
        rvScore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvScore.setAdapter(mAdapter);
    }

    public void setData(List<FlowEvaluateEntity.TempBean.ItemsBean> entities) {
        // Lists that CollectionUtil.isEmpty reports as empty are ignored, so the rows shown before
        // stay in place.
        if (!CollectionUtil.isEmpty(entities)) {
            mAdapter.setDataList(entities);
        }
    }
}

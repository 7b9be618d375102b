/*
 * Shows scored criteria read-only in the same container layout as ScoreListLayout, but with a
 * compact row layout. Each row shows the name, the stars and the level text from EvaluateLevel. No
 * star listener is attached, so scores never change here. setData replaces the rows, and an item
 * decoration is added between them.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;

public class ScoreListMinLayout extends AutoFrameLayout {
    private RecyclerView rvScore = null;
    private QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean> mAdapter = null;

    public ScoreListMinLayout(Context context) {
        this(context, null);
    }

    public ScoreListMinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAdapter();
    }

    private void initView() {
        inflate(getContext(), R.layout.compt_score_list, this);
        rvScore = (RecyclerView) getView(R.id.rv_score);
    }

    private void initAdapter() {
        mAdapter = new QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean>(R.layout.item_score_list_min) {
            @Override
            protected void onBindView(View itemView, final int position, FlowEvaluateEntity.TempBean.ItemsBean item) {
                // The views are looked up as locals on each bind, so no state is shared between
                // rows.
                AppCompatTextView tvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_score_title);
                StarBar starBar = (StarBar) itemView.findViewById(R.id.star_bar);
                AppCompatTextView tvValue = (AppCompatTextView) itemView.findViewById(R.id.tv_score_value);
                tvTitle.setText(item.getName());
                starBar.setStarMark(item.getScore());
                tvValue.setText(EvaluateLevel.levelName(item.getScore()));
            }

        };
        rvScore.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        rvScore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvScore.setAdapter(mAdapter);
    }

    public void setData(List<FlowEvaluateEntity.TempBean.ItemsBean> entities) {
        // Only null is skipped. An empty list is still passed to the adapter, whereas
        // ScoreListLayout ignores empty lists.
        if (entities != null) {
            mAdapter.setDataList(entities);
        }
    }
}

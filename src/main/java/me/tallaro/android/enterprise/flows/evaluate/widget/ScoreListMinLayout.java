/*
 * Read-only, compact counterpart of the score list. It inflates the same container layout but
 * binds each score item to the item_score_list_min row, with a title, a star bar and a level text
 * from EvaluateLevelUtil. No star listener is set, so scores here are only displayed.
 */
package me.tallaro.android.enterprise.flows.evaluate.widget;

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
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.util.EvaluateLevelUtil;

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
        rvScore = getView(R.id.rv_score);
    }

    private void initAdapter() {
        mAdapter = new QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean>(R.layout.item_score_list_min) {
            @Override
            protected void onBindView(View view, final int position, FlowEvaluateEntity.TempBean.ItemsBean itemsBean) {
                // Views are looked up for each bound row and kept local, so every row shows its
                // own item.
                AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_score_title);
                StarBar starBar = (StarBar) view.findViewById(R.id.star_bar);
                AppCompatTextView tvValue = (AppCompatTextView) view.findViewById(R.id.tv_score_value);
                tvTitle.setText(itemsBean.getName());
                starBar.setStarMark(itemsBean.getScore());
                // The level text is computed from the same score the stars show, so the two agree
                // for each bound item.
                tvValue.setText(EvaluateLevelUtil.getLevel(itemsBean.getScore()));
            }
        };
        rvScore.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        rvScore.setLayoutManager(new LinearLayoutManager(getContext()));
        rvScore.setAdapter(mAdapter);
    }

    /**
     * 设置数据源
     *
     * @param itemsBeans
     */
    public void setData(List<FlowEvaluateEntity.TempBean.ItemsBean> itemsBeans) {
        // Only null is skipped; an empty list is still passed on to the adapter.
        if (itemsBeans != null) {
            mAdapter.setDataList(itemsBeans);
        }
    }
}

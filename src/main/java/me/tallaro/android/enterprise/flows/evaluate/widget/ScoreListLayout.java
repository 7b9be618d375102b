/*
 * Lists score items as editable rows, each with a title, a star bar and a level text that
 * EvaluateLevelUtil derives from the score. Star changes are written straight back into the item
 * objects held by the adapter. A caller that passed its list to setData can therefore read the
 * edited scores from those same objects afterwards. Each change rebinds its row, so the level text
 * follows the new score.
 */
package me.tallaro.android.enterprise.flows.evaluate.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import framework.util.CollectionUtils;

import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.util.EvaluateLevelUtil;

public class ScoreListLayout extends AutoFrameLayout {

    private RecyclerView rvScore = null;
    private QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean> mAdapter = null;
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
        // Inflates compt_score_list into this layout; initView must run before initAdapter because
        // the adapter is attached to the RecyclerView found here.
        inflate(getContext(), R.layout.compt_score_list, this);
        rvScore = getView(R.id.rv_score);
    }

    private void initAdapter() {
        mAdapter = new QuickRecyclerAdapter<FlowEvaluateEntity.TempBean.ItemsBean>(R.layout.item_score_list) {
            @Override
            protected void onBindView(View view, final int position, FlowEvaluateEntity.TempBean.ItemsBean itemsBean) {
                tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_score_title);
                starBar = (StarBar) view.findViewById(R.id.star_bar);
                tvValue = (AppCompatTextView) view.findViewById(R.id.tv_score_value);
                tvTitle.setText(itemsBean.getName());
                starBar.setStarMark(itemsBean.getScore());
                tvValue.setText(EvaluateLevelUtil.getLevel(itemsBean.getScore()));
                starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                    @Override
                    public void onStarChange(float mark) {
                        // RecyclerView throws if it is notified of a change while computing a
                        // layout, so a star change that arrives during layout is skipped.
                        if (!rvScore.isComputingLayout()) {
                            // The float mark is truncated to an int, so 3.5 stars are stored as 3.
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

    /**
     * 设置数据源
     *
     * @param itemsBeans
     */
    public void setData(List<FlowEvaluateEntity.TempBean.ItemsBean> itemsBeans) {
        // Lists that CollectionUtils.isEmpty reports as empty are ignored, and the rows already
        // shown stay as they are.
        if (!CollectionUtils.isEmpty(itemsBeans)) {
            mAdapter.setDataList(itemsBeans);
        }
    }
}

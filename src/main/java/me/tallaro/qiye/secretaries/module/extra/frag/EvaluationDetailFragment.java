/*
 * Shows a read-only view of an evaluation that arrives through the host activity's intent instead
 * of being fetched. init reads the type, the template list as JSON and a self-description, and
 * deserializes the list with Gson. It then builds the RecyclerView, the adapter and the footer,
 * and initData flattens every template's items into one list of rows. initData fills both the
 * adapter and the footer that init creates, so it must run after init has built them.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import framework.utils.CollectionUtil;
import framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.view.EvaluationDetailFooterComp;
import me.tallaro.qiye.secretaries.module.extra.view.EvaluationStarComp;

public class EvaluationDetailFragment extends BaseFragment {

    /**
     * Footer attached to the adapter below the rating rows; initData puts the self-description
     * text into it.
     */
    private EvaluationDetailFooterComp footerView;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluation;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean> recyclerAdapter;
    /**
     * Templates parsed from the intent JSON; each row's parent position is an index into this
     * list.
     */
    List<EvaluationTempleEntity> evaluationTempleEntities;
    private String type;
    String selfDescription;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A missing or empty type falls back to the offer type defined in
                // EvaluationFragment.
                type = intent.getStringExtra("type_extra");
                if (StringUtil.isEmpty(type)) {
                    type = EvaluationFragment.TYPE_OFFER;
                }
                String data = intent.getStringExtra("data_extra");
                selfDescription = intent.getStringExtra("selfDescription");
                Gson gson = new Gson();
                // The TypeToken carries the generic List type, so Gson builds
                // EvaluationTempleEntity objects instead of untyped maps.
                evaluationTempleEntities = gson.fromJson(data, new TypeToken<List<EvaluationTempleEntity>>() {
                }.getType());
            }
        }
        // The cast needs the host activity to be an EvaluationDetailActivity; any other host
        // throws ClassCastException here.
        EvaluationDetailActivity evaluationActivity = (EvaluationDetailActivity) getActivityCallback();
        evaluationActivity.getTitleBar().setTitle(getString(R.string.title_other_evaluation));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerAdapter = new QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean>(R.layout.item_evaluation_rating) {
            @Override
            protected void onBindView(View view, int position, EvaluationTempleEntity.ItemsBean entity) {
                if (view instanceof EvaluationStarComp) {
                    ((EvaluationStarComp) view).setData(entity);
                    ((EvaluationStarComp) view).setEditable(false);
                    // Only the last data row hides its divider: with 4 rows, positions 0 to 2 show
                    // it and position 3 does not.
                    boolean isShow = (position != recyclerAdapter.getData().size() - 1);
                    ((EvaluationStarComp) view).divideLineVisible(isShow);
                    // Adds 30 scaled width units of padding on the left and right, and none on top
                    // or bottom.
                    int leftPadding = AutoLayoutUtils.scaleWidth(30);
                    view.setPadding(leftPadding, 0, leftPadding, 0);
                }
            }
        };
        footerView = new EvaluationDetailFooterComp(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerAdapter.setFooterView(footerView);
        recyclerView.setAdapter(recyclerAdapter);
        initData();
    }

    private void initData() {
        List<EvaluationTempleEntity.ItemsBean> itemsBeans = new ArrayList<>();
        // Flattens the templates into one row list and records where each item came from.
        // Templates with no items are skipped, but the index still advances: item counts of 2, 0
        // and 1 give rows (0,0), (0,1) and (2,0).
        for (int i = 0; i < evaluationTempleEntities.size(); i++) {
            List<EvaluationTempleEntity.ItemsBean> items = evaluationTempleEntities.get(i).getItems();
            if (CollectionUtil.isEmpty(items)) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                EvaluationTempleEntity.ItemsBean itemsBean = items.get(j);
                itemsBean.setParentPosition(i);
                itemsBean.setChildPosition(j);
                itemsBeans.add(itemsBean);
            }
        }
        recyclerAdapter.setDataList(itemsBeans);
        footerView.setEvaluation(selfDescription);
    }

}

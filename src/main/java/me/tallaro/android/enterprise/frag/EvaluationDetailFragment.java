/*
 * Shows a read-only list of evaluation ratings handed over by the hosting activity, followed by a
 * footer holding a free-text self description. init reads the type, a JSON list of templates and
 * the description from the activity's Intent, and decodes the list with Gson. It then builds the
 * adapter and footer and calls initData, which flattens every template's items into one row list.
 * Each row is shown as a non-editable EvaluationStarComp, and only the last row hides its divider
 * line.
 */
package me.tallaro.android.enterprise.frag;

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

import framework.utils.CollectionUtils;
import framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.EvaluationDetailActivity;
import me.tallaro.android.enterprise.view.EvaluationDetailFooterComp;
import me.tallaro.android.enterprise.view.EvaluationStarComp;

public class EvaluationDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean> recyclerAdapter;
    /**
     * Falls back to "type_offer" when the extra is missing or empty.
     */
    private String type;
    private EvaluationDetailFooterComp footerView;
    /**
     * Decoded from the "data_extra" JSON in init; initData walks this list, so it has to be set
     * before initData runs.
     */
    List<EvaluationTempleEntity> evaluationTempleEntities;
    String selfDescription;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluation;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                type = intent.getStringExtra("type_extra");
                if (StringUtils.isEmpty((CharSequence) type)) {
                    type = "type_offer";
                }
                String data = intent.getStringExtra("data_extra");
                selfDescription = intent.getStringExtra("selfDescription");
                // The anonymous TypeToken subclass keeps the generic List<EvaluationTempleEntity>
                // type, so Gson builds typed elements for the list.
                evaluationTempleEntities = new Gson().fromJson(data, new TypeToken<List<EvaluationTempleEntity>>() {
                }.getType());
            }
        }
        // The cast requires the host to be an EvaluationDetailActivity; any other host throws
        // ClassCastException here.
        EvaluationDetailActivity activityCallback = (EvaluationDetailActivity) getActivityCallback();
        activityCallback.getTitleBar().setTitle(getString(R.string.title_other_evaluation));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdapter = new QuickRecyclerAdapter<EvaluationTempleEntity.ItemsBean>(R.layout.item_evaluation_rating) {
            @Override
            protected void onBindView(View view, int position, EvaluationTempleEntity.ItemsBean data) {
                if (view instanceof EvaluationStarComp) {
                    ((EvaluationStarComp) view).setData(data);
                    ((EvaluationStarComp) view).setEditable(false);
                    // With 3 rows, only position 2 equals size() - 1, so only that row hides its
                    // divider.
                    boolean starVisible = (position == recyclerAdapter.getData().size() - 1);
                    ((EvaluationStarComp) view).divideLineVisible(!starVisible);
                    // Padding is set again on every bind because row views are recycled; the width
                    // is scaled from 30 units, with no vertical padding.
                    int pad = AutoLayoutUtils.scaleWidth(30);
                    view.setPadding(pad, 0, pad, 0);
                }
            }
        };
        footerView = new EvaluationDetailFooterComp(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        recyclerAdapter.setFooterView(footerView);
        recyclerView.setAdapter(recyclerAdapter);
        // Runs last because it writes into both the adapter and the footer created above.
        initData();
    }

    private void initData() {
        // Flatten the items of all templates, remembering where each one came from
        List<EvaluationTempleEntity.ItemsBean> list = new ArrayList<>();
        // n advances even for templates that are skipped, so parentPosition always indexes
        // evaluationTempleEntities. For example, templates with 2, 0 and 1 items give rows (0,0),
        // (0,1), (2,0).
        for (int n = 0; n < evaluationTempleEntities.size(); n++) {
            EvaluationTempleEntity evaluationTempleEntity = evaluationTempleEntities.get(n);
            List<EvaluationTempleEntity.ItemsBean> items = evaluationTempleEntity.getItems();
            if (CollectionUtils.isEmpty(items)) continue;
            for (int i = 0; i < items.size(); i++) {
                EvaluationTempleEntity.ItemsBean itemsBean = items.get(i);
                itemsBean.setParentPosition(n);
                itemsBean.setChildPosition(i);
                list.add(itemsBean);
            }
        }
        // Replaces the adapter's rows with the flattened list.
        recyclerAdapter.setDataList(list);
        footerView.setEvaluation(selfDescription);
    }
}

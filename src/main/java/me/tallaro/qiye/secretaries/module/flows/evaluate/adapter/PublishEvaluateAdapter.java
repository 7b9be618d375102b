/*
 * Binds FlowEvaluateTemplateEntity items into FlowEvaluateCompt rows, giving each row its list
 * position as well as its template.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.adapter;

import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.view.FlowEvaluateCompt;

public class PublishEvaluateAdapter extends QuickRecyclerAdapter<FlowEvaluateTemplateEntity> {

    public PublishEvaluateAdapter() {
        super(R.layout.compt_flow_evaluate);
    }

    @Override
    protected void onBindView(View view, int position, FlowEvaluateTemplateEntity entity) {
        // A view of any other type is skipped without being bound.
        if (view instanceof FlowEvaluateCompt) {
            FlowEvaluateCompt evaluateCompt = (FlowEvaluateCompt) view;
            evaluateCompt.setData(position, entity);
        }
    }
}

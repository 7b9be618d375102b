/*
 * Binds evaluation template entities into rows of the compt_flow_evaluate layout, passing both the
 * row's view type and the entity to FlowEvaluateCompt.setData.
 */
package me.tallaro.android.enterprise.flows.evaluate.adapter;

import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.view.FlowEvaluateCompt;

public class PublishEvaluateAdapter extends QuickRecyclerAdapter<FlowEvaluateTemplateEntity> {
    public PublishEvaluateAdapter() {
        super(R.layout.compt_flow_evaluate);
    }

    @Override
    protected void onBindView(View view, int viewType, FlowEvaluateTemplateEntity entity) {
        // Views of any other class are skipped without binding.
        if (view instanceof FlowEvaluateCompt) {
            FlowEvaluateCompt compt = (FlowEvaluateCompt) view;
            compt.setData(viewType,entity);
        }
    }
}

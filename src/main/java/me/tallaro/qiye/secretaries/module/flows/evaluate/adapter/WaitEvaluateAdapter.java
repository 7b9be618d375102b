/*
 * Binds FlowWaitEvaluateEntity rows into WaitEvaluateListCompt views. Tapping anywhere on a row
 * opens TaskDetailActivity with the entity id and a "type" extra taken from the filter code set
 * through setType.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.view.WaitEvaluateListCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;

public class WaitEvaluateAdapter extends QuickRecyclerAdapter<FlowWaitEvaluateEntity> {

    private Context mContext;
    /**
     * The filter code is read when the row is clicked, so the value current at tap time decides
     * the extras.
     */
    private String type;

    public WaitEvaluateAdapter(Context context) {
        super(R.layout.compt_flow_wait_evaluate);
        this.mContext = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void onBindView(View view, int position, final FlowWaitEvaluateEntity entity) {
        if (view instanceof WaitEvaluateListCompt) {
            WaitEvaluateListCompt evaluateListCompt = (WaitEvaluateListCompt) view;
            evaluateListCompt.setData(entity);
            // The listener is set on the whole row view, unlike the task adapter, which sets it
            // only on a child text view.
            evaluateListCompt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                    intent.putExtra("task_id", entity.getId());
                    // "SEND" sends type 0 and "EXECUTOR" sends type 1. For null or any other code
                    // the "type" extra is omitted.
                    if ("SEND".equals(type)) {
                        intent.putExtra("type", 0);
                    } else if ("EXECUTOR".equals(type)) {
                        intent.putExtra("type", 1);
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

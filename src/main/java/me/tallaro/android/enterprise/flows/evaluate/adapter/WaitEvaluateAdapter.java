/*
 * Binds pending-evaluation entities into rows. A tap anywhere on a row opens TaskDetailActivity
 * for the entity's id, with a type extra derived from the filter string held in type.
 */
package me.tallaro.android.enterprise.flows.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowWaitEvaluateEntity;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.view.WaitEvaluateListCompt;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;

public class WaitEvaluateAdapter extends QuickRecyclerAdapter<FlowWaitEvaluateEntity> {
    private Context mContext;
    public WaitEvaluateAdapter(Context mContext) {
        super(R.layout.compt_flow_wait_evaluate);
        this.mContext = mContext;
    }

    /**
     * Set by setType and read only inside the click handler, so the latest value applies even to
     * rows bound earlier.
     */
    private String type;
    public void setType(String type){
        this.type = type;
    }
    @Override
    protected void onBindView(View view, int viewType, final FlowWaitEvaluateEntity entity) {
        if (view instanceof WaitEvaluateListCompt) {
            WaitEvaluateListCompt compt = (WaitEvaluateListCompt) view;
            compt.setData(entity);
            // The listener goes on the whole row view rather than a child view, and it is replaced
            // on every bind so recycled rows open the right task.
            compt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,TaskDetailActivity.class);
                    intent.putExtra("task_id",entity.getId());
                    // Same mapping as the task list: "SEND" gives 0, "EXECUTOR" gives 1, and
                    // anything else leaves the extra out.
                    if("SEND".equals(type)){
                        intent.putExtra("type",0);

                    }else if("EXECUTOR".equals(type)){
                        intent.putExtra("type",1);

                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

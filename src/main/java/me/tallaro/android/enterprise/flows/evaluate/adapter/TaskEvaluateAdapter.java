/*
 * Binds task-evaluation entities into rows and makes each row's task text open TaskDetailActivity
 * for that task. The type extra comes from a filter string that the owning screen sets through
 * setType.
 */
package me.tallaro.android.enterprise.flows.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.entity.enterprise.FlowTaskEvaluateEntity;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.view.TaskEvaluateListCompt;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;

public class TaskEvaluateAdapter extends QuickRecyclerAdapter<FlowTaskEvaluateEntity> {

    private  Context mContext;


    public TaskEvaluateAdapter(Context mContext) {
        super(R.layout.compt_flow_task_evaluate);
      this.mContext = mContext;

    }

    /**
     * Filter value such as "SEND" or "EXECUTOR". It is read when the row is clicked, not when it
     * is bound, so a later setType call also affects rows already on screen.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void onBindView(View view, int viewType, final FlowTaskEvaluateEntity entity) {
        if (view instanceof TaskEvaluateListCompt) {
            TaskEvaluateListCompt compt = (TaskEvaluateListCompt) view;
            compt.setData(entity);
            compt.getCenterChildTaskTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,TaskDetailActivity.class);
                    intent.putExtra("task_id",entity.getId());
                    // "SEND" maps to type 0 and "EXECUTOR" to type 1. Any other value, including
                    // null or "COPY", adds no type extra at all.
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

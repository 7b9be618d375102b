/*
 * Binds FlowPersonEvaluateEntity rows into PersonEvaluateListCompt views. Each row's centre
 * child-task view is made clickable, and a click opens TaskDetailActivity. The extras the click
 * sends depend on whether the adapter is in statistics mode and on whether the signed-in user
 * created the entry.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.view.PersonEvaluateListCompt;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDetailActivity;

public class PersonEvaluateAdapter extends QuickRecyclerAdapter<FlowPersonEvaluateEntity> {

    private Context mContext;
    /**
     * Set by setStatistics before the rows are bound. It picks which setData variant fills the row
     * and which extras a click sends.
     */
    private boolean isStatistics;

    public PersonEvaluateAdapter(Context context) {
        super(R.layout.compt_flow_person_evaluate);
        this.mContext = context;
    }

    public void setStatistics(boolean isStatistics) {
        this.isStatistics = isStatistics;
    }

    @Override
    protected void onBindView(View view, int position, final FlowPersonEvaluateEntity entity) {
        // Rows whose view is not a PersonEvaluateListCompt are left unbound.
        if (view instanceof PersonEvaluateListCompt) {
            PersonEvaluateListCompt evaluateListCompt = (PersonEvaluateListCompt) view;
            // In statistics mode the row is filled by setDataStatistics, and the click always
            // sends the entity's own id with type 2.
            if (isStatistics) {
                evaluateListCompt.setDataStatistics(entity);
                evaluateListCompt.getCenterChildTask().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TaskDetailActivity.class);
                        intent.putExtra("task_id", entity.getId());
                        intent.putExtra("type", 2);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                evaluateListCompt.setData(entity);
                evaluateListCompt.getCenterChildTask().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TaskDetailActivity.class);
                        // The signed-in user's id is compared with the entry's creator id. If they
                        // match, the click sends the mission id with type 0. Otherwise it sends
                        // the executor id with type 1.
                        if (UserMgrImpl.getInstance().getUser().getId() == entity.getCreateUserId()) {
                            intent.putExtra("task_id", entity.getMissionId());
                            intent.putExtra("type", 0);
                        } else {
                            intent.putExtra("task_id", entity.getExecutorId());
                            intent.putExtra("type", 1);
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}

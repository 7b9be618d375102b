/*
 * Binds person-evaluation entities into list rows and makes each row's task link open
 * TaskDetailActivity. The extras are chosen by comparing the signed-in user's id with the entity's
 * creator id.
 */
package me.tallaro.android.enterprise.flows.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.entity.enterprise.FlowPersonEvaluateEntity;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.view.PersonEvaluateListCompt;
import me.tallaro.android.enterprise.flows.manage.act.TaskDetailActivity;

public class PersonEvaluateAdapter extends QuickRecyclerAdapter<FlowPersonEvaluateEntity> {

    /**
     * Used both to build the detail Intent and to start it from row clicks.
     */
    private Context mContext;

    public PersonEvaluateAdapter(Context mContext) {
        super(R.layout.compt_flow_person_evaluate);
        this.mContext = mContext;
    }

    @Override
    protected void onBindView(View view, int viewType, final FlowPersonEvaluateEntity entity) {
        // Rows whose view is not a PersonEvaluateListCompt are left unbound, so the
        // compt_flow_person_evaluate layout has to inflate to that type.
        if (view instanceof PersonEvaluateListCompt) {
            PersonEvaluateListCompt compt = (PersonEvaluateListCompt) view;
            compt.setData(entity);
            // A new listener is set on every bind, so a recycled row opens the entity it currently
            // shows. The entity is final so the anonymous class can capture it.
            compt.getCenterChildTask().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,TaskDetailActivity.class);
                    // When the user is the creator, the mission id goes out with type 0. Otherwise
                    // the executor id goes out under the same task_id key with type 1.
                    if(UserManager.getInstance().getUser().getId() == entity.getCreateUserId()){
                        // 当前用户是创建者
                        intent.putExtra("task_id",entity.getMissionId());
                        intent.putExtra("type",0);

                    }else{
                        // 当前用户是执行者
                        intent.putExtra("task_id",entity.getExecutorId());
                        intent.putExtra("type",1);

                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }
}

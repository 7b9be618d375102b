/*
 * Shows the task tab, whose two header icons open task search or task publishing. Click routing to
 * onClick is wired by TaskTabFragment_ViewBinding.
 */
package me.tallaro.qiye.secretaries.app.frags;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskManageSearchActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;

public class TaskTabFragment extends BaseLazyFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_tab;
    }

    @OnClick({R.id.imgSearchTask, R.id.imgAddTask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearchTask:
                startActivity(new Intent(getContext(), TaskManageSearchActivity.class));
                break;
            case R.id.imgAddTask:
                Intent flowIntent = new Intent(getContext(), TaskPublishActivity.class);
                // The publish screen is told it is creating a main task through this boolean
                // extra.
                flowIntent.putExtra("task_is_main_task", true);
                startActivity(flowIntent);
                break;
        }
    }
}

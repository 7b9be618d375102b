/*
 * Hosts the task management screen: sets the title, embeds a TaskManageFrag in R.id.container, and
 * routes the back, search and publish buttons to finishing the activity or starting
 * TaskManageSearchActivity and TaskPublishActivity.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskManageSearchActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskPublishActivity;

public class TaskSearchFrag extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_search;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        tvTitle.setText("任务管理");
        // Adds the child only when the container is empty, so a recreated fragment does not stack
        // a second copy on the restored one; commitAllowingStateLoss lets the commit proceed even
        // after state has been saved.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, new TaskManageFrag()).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.imgBack)
    public void onClickBack(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.imgTaslSearcj)
    public void onClickTaskSearch(View view) {
        startActivity(new Intent(getContext(), TaskManageSearchActivity.class));
    }

    @OnClick(R.id.imgRightIcon)
    public void onClickTaskPublish(View view) {
        startActivity(new Intent(getContext(), TaskPublishActivity.class));
    }
}

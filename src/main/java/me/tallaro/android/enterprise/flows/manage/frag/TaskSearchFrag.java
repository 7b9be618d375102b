/*
 * Hosts the task management screen: it sets a fixed title, places TaskManageFrag in
 * R.id.container, and wires three header buttons to leave, open search or open publishing.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.act.TaskManageSearchActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskPublishActivity;

public class TaskSearchFrag extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_search;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        tvTitle.setText("任务管理");
        // When the host is recreated, the child fragment manager restores TaskManageFrag on its
        // own, so it is added only when the container is empty; otherwise a second copy would
        // stack in it.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            // commitAllowingStateLoss does not throw if the state was already saved, but then this
            // add may be lost when the state is restored.
            getChildFragmentManager().beginTransaction().add(R.id.container, new TaskManageFrag()).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.imgBack)
    public void onClickBack(View view){
        // Back finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.imgTaslSearcj)
    public void onClickTaskSearch(View view){
        startActivity(new Intent(getContext(), TaskManageSearchActivity.class));
    }

    @OnClick(R.id.imgRightIcon)
    public void onClickTaskPublish(View view){
        startActivity(new Intent(getContext(), TaskPublishActivity.class));
    }


}

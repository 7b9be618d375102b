/*
 * Wraps one TaskManageItemFrag beneath a header that opens that list's state filter. init forwards
 * the type and is_search arguments to a new child list, hides the header in search mode, and adds
 * the child into fragment_container. A header click asks the child to show its state popup
 * anchored on headLine and to write the chosen label into tvSelectState.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class TaskManageTypeFrag extends BaseFragment {


    @BindView(R.id.ll_head)
    AutoLinearLayout llHead;
    @BindView(R.id.head_line)
    View headLine;
    @BindView(R.id.tv_select_state)
    TextView tvSelectState;


    private TaskManageItemFrag frag;
    private boolean isSearch;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_manage_type;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        isSearch = getArguments().getBoolean(TaskManageFrag.IS_SEARCH);
        llHead.setVisibility(isSearch? View.GONE : View.VISIBLE);
        frag = new TaskManageItemFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(TaskManageFrag.TYPE, getArguments().getInt(TaskManageFrag.TYPE));
        bundle.putBoolean(TaskManageFrag.IS_SEARCH,isSearch);
        frag.setArguments(bundle);
        // Each init adds a new child. commitAllowingStateLoss lets the add go through even after
        // state has been saved, at the cost of that add not being restored.
        getChildFragmentManager().beginTransaction().add(me.tallaro.android.base.R.id.fragment_container, frag)
                .commitAllowingStateLoss();
    }


    @OnClick(R.id.ll_head)
    public void onClickHead(View view) {
        // frag is null until init has run, so an earlier click does nothing.
        if (frag != null) {
            frag.updateState(headLine, tvSelectState);
        }
    }
}

/*
 * Shows a new TaskExectorListFrag through getAttachFragment and, in init, sets the fixed title 执行人
 * (executor) on this titled fragment screen.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskExectorListFrag;

public class TaskExectorListActivity extends FragmentTitleActivity {


    @Override
    public BaseFragment getAttachFragment() {
        return new TaskExectorListFrag();
    }

    @Override
    public void init() {
        setCmTitle("执行人");
    }
}

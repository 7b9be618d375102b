/*
 * Screen that hosts a TaskExectorListFrag under a fixed executor-list title set in init; the
 * fragment does all the work.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskExectorListFrag;

/**
 * 执行人列表
 */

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

/*
 * Screen that hosts a TaskSearchFrag; init is empty, so the fragment does all the work.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskSearchFrag;

public class TaskManageActivity extends FragmentBaseActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new TaskSearchFrag();
    }

    @Override
    public void init() {}

}

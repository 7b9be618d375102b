/*
 * Attaches a new TaskSearchFrag. init is empty, so this class adds nothing to the screen beyond
 * supplying that fragment.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskSearchFrag;

public class TaskManageActivity extends FragmentBaseActivity {


    @Override
    public BaseFragment getAttachFragment() {
        return new TaskSearchFrag();
    }

    @Override
    public void init() {

    }
}

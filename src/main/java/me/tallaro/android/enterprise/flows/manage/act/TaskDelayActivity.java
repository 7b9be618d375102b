/*
 * Hosts TaskDelayFragment under a title bar whose text comes from the task_delay_title string
 * resource.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.frag.TaskDelayFragment;

/**
 *
 * desc   : 任务延期(结束时间)
 */
public class TaskDelayActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new TaskDelayFragment();
    }

    @Override
    public void init() {
        setCmTitle(R.string.task_delay_title);
    }
}

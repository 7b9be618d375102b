/*
 * Screen that hosts a TaskDelayFragment under a title from the task_delay_title string resource;
 * the fragment does all the work.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskDelayFragment;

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

/*
 * Hosts a new TaskHandlerDelayFrag, picks one of two title strings from the task_is_author intent
 * extra, and turns off the title bar spacing.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.frag.TaskHandlerDelayFrag;

public class TaskHandlerDelayActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new TaskHandlerDelayFrag();
    }

    @Override
    public void init() {
        // A null intent and an absent extra both count as the author case and select
        // handler_delay_title. Only an explicit false selects task_delay_ing.
        boolean isAuthor = getIntent() != null ? getIntent().getBooleanExtra("task_is_author", true) : true;
        setCmTitle(isAuthor? R.string.handler_delay_title : R.string.task_delay_ing);
        setTitleBarSpace(false);
    }
}

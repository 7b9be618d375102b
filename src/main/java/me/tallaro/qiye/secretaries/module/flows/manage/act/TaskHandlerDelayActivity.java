/*
 * Hosts a TaskHandlerDelayFrag and chooses between two titles depending on the task_is_author
 * intent flag.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskHandlerDelayFrag;

public class TaskHandlerDelayActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new TaskHandlerDelayFrag();
    }

    @Override
    public void init() {
        boolean isAuthor;
        // With no intent, or with an intent lacking task_is_author, the viewer is treated as the
        // author and gets handler_delay_title; false gives task_delay_ing.
        if (getIntent() == null) {
            isAuthor = true;
        } else {
            isAuthor = getIntent().getBooleanExtra("task_is_author", true);
        }

        setCmTitle(isAuthor ? R.string.handler_delay_title : R.string.task_delay_ing);
        setTitleBarSpace(false);
    }

}

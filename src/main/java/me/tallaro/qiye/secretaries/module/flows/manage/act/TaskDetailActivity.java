/*
 * Hosts a single TaskDetailFrag and lets it see every touch event before the activity's normal
 * dispatch.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import android.view.MotionEvent;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskDetailFrag;

public class TaskDetailActivity extends FragmentBaseActivity{

    private TaskDetailFrag taskDetailFrag;

    @Override
    public BaseFragment getAttachFragment() {
        // Created once and cached, so dispatchTouchEvent always reaches the same fragment that was
        // attached.
        if (taskDetailFrag == null) {
            taskDetailFrag = new TaskDetailFrag();
        }
        return taskDetailFrag;
    }

    @Override
    public void init() {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment gets each event first. Its handling does not stop the activity, which still
        // dispatches the event normally.
        if (taskDetailFrag != null) {
            taskDetailFrag.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}

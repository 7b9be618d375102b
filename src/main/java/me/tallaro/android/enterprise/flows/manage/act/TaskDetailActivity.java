/*
 * Hosts a single TaskDetailFrag and passes every touch event to it before normal dispatch.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import android.view.MotionEvent;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskDetailFrag;

/**
 * desc   : 任务详情
 */
public class TaskDetailActivity extends FragmentBaseActivity {


    private TaskDetailFrag taskDetailFrag;

    @Override
    public BaseFragment getAttachFragment() {
        // Created once and reused, so the touch forwarding below reaches the same fragment that
        // was returned here.
        if (taskDetailFrag == null) {
            taskDetailFrag = new TaskDetailFrag();
        }
        return taskDetailFrag;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (taskDetailFrag != null) {
            taskDetailFrag.dispatchTouchEvent(ev);
        }
        // The fragment's handling does not consume the event; the activity's own dispatch result
        // is returned.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Hosts TaskCalendarFrag with a right-hand title action; a tap on that action is passed to the
 * held fragment's geToTaskReport.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskCalendarFrag;

/**
 * desc   : 任务日历 Activity
 */
public class TaskCalendarActivity extends FragmentTitleActivity {

    private TaskCalendarFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        // The reference is kept so onRightTextClick can reach the fragment; until this runs, frag
        // is null and a click is ignored.
        return frag = new TaskCalendarFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitleRightText("报表");
        setCmTitle("任务日历");

    }

    @Override
    public void onRightTextClick() {
        if (frag != null) {
            frag.geToTaskReport();
        }
    }


}

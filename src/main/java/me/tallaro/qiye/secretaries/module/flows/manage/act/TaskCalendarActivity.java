/*
 * Task calendar screen that hosts a TaskCalendarFrag and forwards clicks on the right-hand report
 * text in the title bar to the fragment's geToTaskReport.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskCalendarFrag;

public class TaskCalendarActivity extends FragmentTitleActivity {
    /**
     * Kept from getAttachFragment so onRightTextClick can reach the fragment; the null check skips
     * a click that comes before the fragment exists.
     */
    private TaskCalendarFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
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

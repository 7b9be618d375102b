/*
 * Screen that shows the task report fragment under a title bar labelled 任务报表; the base activity
 * asks getAttachFragment for its content and calls init for setup.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskReportFrag;

public class TaskReportActivity extends FragmentTitleActivity{
    /**
     * Keys for Intent extras, public so that code starting this screen can use the same strings.
     */
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_DEP_NAME = "extra_dep_name";
    public static final String EXTRA_AUTO_NAME = "extra_auto_name";
    public static final String EXTRA_TYPE_ID = "extra_type_id";

    @Override
    public BaseFragment getAttachFragment() {

        return new TaskReportFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle("任务报表");
    }
}

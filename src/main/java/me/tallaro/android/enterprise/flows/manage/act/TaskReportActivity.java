/*
 * Task report screen. It attaches a new TaskReportFrag, turns off the title bar spacing and sets
 * the title 任务报表 (task report). The public EXTRA_ constants are intent extra key names, and
 * nothing in this class reads them.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskReportFrag;

/**
 * 任务报表
 */
public class TaskReportActivity extends FragmentTitleActivity {

    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_TYPE = "extra_type";        //任务来源
    public static final String EXTRA_TYPE_ID = "extra_type_id";  //任务来源Id
    public static final String EXTRA_DEP_NAME = "extra_dep_name";
    public static final String EXTRA_AUTO_NAME = "extra_auto_name";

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

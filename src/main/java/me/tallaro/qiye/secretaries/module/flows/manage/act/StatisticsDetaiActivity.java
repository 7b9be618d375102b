/*
 * Screen that hosts a StatisticsDetailFrag under a fixed report-detail title. It declares the
 * intent keys callers use to pass report parameters, plus the SEND and EXECUTOR values, but the
 * activity itself reads none of these extras.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.StatisticsDetailFrag;

/**
 * @describe 报表详情
 */

public class StatisticsDetaiActivity extends FragmentTitleActivity {


    public static final String EXTRA_TYPE_POSITON = "extra_type_position";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_SEND     = "extra_send";
    public static final String EXTRA_DEGREE     = "extra_degree";
    public static final String EXTRA_DEP_ID     = "extra_dep_id";
    public static final String EXTRA_STATE_TYPE     = "extra_state_type";

    /**
     * Two fixed string values published with the keys above; this class only declares them.
     */
    public static final String SEND = "SEND";
    public static final String EXECUTOR = "EXECUTOR";
    public static final String EXTRA_YEAR = "extra_year";
    public static final String EXTRA_MONTH = "extra_month";

    @Override
    public BaseFragment getAttachFragment() {
        return new StatisticsDetailFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle("报表详情");
    }

}

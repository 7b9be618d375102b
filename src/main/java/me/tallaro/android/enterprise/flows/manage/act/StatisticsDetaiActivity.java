/*
 * Hosts StatisticsDetailFrag under a title bar headed with the report-details title. It also
 * defines the intent extra keys for this screen and the SEND and EXECUTOR type values.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.StatisticsDetailFrag;

public class StatisticsDetaiActivity extends FragmentTitleActivity {

    public static final String EXTRA_SEND = "extra_send";
    public static final String EXTRA_STATE_TYPE = "extra_state_type";
    public static final String EXTRA_TYPE_POSITON = "extra_type_position";
    public static final String EXTRA_YEAR = "extra_year";
    public static final String EXTRA_MONTH = "extra_month";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_DEGREE = "extra_degree";
    public static final String EXTRA_DEP_ID = "extra_dep_id";


    /**
     * Type values, distinct from the extra keys above, which are lowercase and prefixed with
     * extra_.
     */
    public static final String SEND = "SEND";
    public static final String EXECUTOR = "EXECUTOR";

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

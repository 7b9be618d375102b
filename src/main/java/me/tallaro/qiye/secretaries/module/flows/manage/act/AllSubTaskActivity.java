/*
 * Screen that hosts an AllSubTaskFragment under a title bar, with the title taken from the
 * task_detail_sub_title string resource and the title bar spacing turned off in init.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.AllSubTaskFragment;

public class AllSubTaskActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new AllSubTaskFragment();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle(R.string.task_detail_sub_title);
    }

}

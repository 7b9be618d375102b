/*
 * Hosts AllSubTaskFragment under the shared title bar; init sets the title from the
 * task_detail_sub_title string resource and switches off the title bar space.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.frag.AllSubTaskFragment;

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

/*
 * Supplies a new TaskPersonChoiceFrag and sets the fixed title 添加成员 (add members) on this titled
 * fragment screen.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskPersonChoiceFrag;

public class TaskPersonChoiceActivity extends FragmentTitleActivity {


    @Override
    public BaseFragment getAttachFragment() {
        return new TaskPersonChoiceFrag();
    }

    @Override
    public void init() {
        setCmTitle("添加成员");
    }

}

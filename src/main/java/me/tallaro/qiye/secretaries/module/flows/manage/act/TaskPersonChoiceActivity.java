/*
 * Screen that hosts a TaskPersonChoiceFrag under a fixed add-members title set in init.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskPersonChoiceFrag;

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

/*
 * Opens a TaskManageFrag in search mode by passing it an is_search argument set to true; the
 * activity adds nothing else.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskManageFrag;

public class TaskManageSearchActivity extends FragmentBaseActivity {

    private TaskManageFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        frag = new TaskManageFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_search", true);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void init() {

    }

}

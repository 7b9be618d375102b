/*
 * Reuses TaskManageFrag in search mode. getAttachFragment builds it, keeps it in the frag field
 * and passes is_search=true through its argument Bundle.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.flows.manage.frag.TaskManageFrag;

public class TaskManageSearchActivity extends FragmentBaseActivity {

    /**
     * Replaced by a fresh instance each time getAttachFragment runs. No other member reads it.
     */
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

/*
 * Hosts WelfareFrag and switches it between view mode and edit mode from the title bar's right
 * text.
 */
package me.tallaro.android.enterprise.invitation.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.frag.WelfareFrag;

public class WelfareActivity extends FragmentTitleActivity {
    private WelfareFrag frag;
    private boolean isEdit;

    @Override
    public BaseFragment getAttachFragment() {
        return frag = new WelfareFrag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.jobs_welfare);
        setCmTitleRightText(R.string.jobs_edit);
    }

    @Override
    public void onRightTextClick() {
        // Each tap flips isEdit, shows the finish label while editing and the edit label
        // otherwise, then passes the new mode to the fragment. isEdit starts false, which matches
        // the initial edit label.
        isEdit = !isEdit;
        setCmTitleRightText(isEdit ? R.string.aliwx_finish : R.string.jobs_edit);
        frag.setEdit(isEdit);
    }
}

/*
 * Hosts WelfareFrag and uses the title bar's right text as an edit toggle. Each click flips
 * isEdit, switches the label and passes the new mode to the fragment.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.frag.WelfareFrag;

public class WelfareActivity extends FragmentTitleActivity {

    public static final String KEY_SELECT_TAG = "select_tag";

    private WelfareFrag frag;
    /**
     * Starts false, matching the edit label set in init.
     */
    private boolean isEdit;

    @Override
    public BaseFragment getAttachFragment() {
        frag = new WelfareFrag();
        return frag;
    }

    @Override
    public void init() {
        setCmTitle(R.string.jobs_welfare);
        setCmTitleRightText(R.string.jobs_edit);
    }

    @Override
    public void onRightTextClick() {
        // The first click enters edit mode and shows the finish label. The next click returns to
        // the edit label. The fragment always receives the same value the label reflects.
        isEdit = !isEdit;
        setCmTitleRightText(isEdit ? R.string.aliwx_finish : R.string.jobs_edit);
        frag.setEdit(isEdit);
    }
}

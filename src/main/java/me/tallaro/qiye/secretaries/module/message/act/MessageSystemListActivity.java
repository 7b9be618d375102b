/*
 * A screen listing system or job messages, with a clear-all action in the title bar. The
 * MESSAGE_TYPE extra picks the title and the confirmation text. When the user confirms in the
 * dialog, the attached MessageSystemListFrag clears that category.
 */
package me.tallaro.qiye.secretaries.module.message.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.message.MessageConstant;
import me.tallaro.qiye.secretaries.module.message.frag.MessageSystemListFrag;

public class MessageSystemListActivity extends FragmentTitleActivity {

    /**
     * Holds the fragment created in getAttachFragment so that onRightTextClick can ask it to clear
     * the messages.
     */
    MessageSystemListFrag frag;
    private String type = "";

    @Override
    public BaseFragment getAttachFragment() {
        return frag = new MessageSystemListFrag();
    }

    @Override
    public void init() {
        type = getIntent().getStringExtra(MessageConstant.Extra.MESSAGE_TYPE);
        // A missing extra leaves type null, and the constant-first equals then picks the system
        // title.
        if ("JOB".equals(type)) {
            setCmTitle(getString(R.string.message_job));
        } else {
            setCmTitle(getString(R.string.message_sys));
        }
        setCmTitleRightText(getString(R.string.message_clear_all));
    }

    @Override
    public void onRightTextClick() {
        // The null check skips the dialog if no fragment has been attached yet.
        if (frag != null) {
            String msg = "JOB".equals(type) ? getString(R.string.message_delete_all_job) :
                    getString(R.string.message_delete_all_sys);
            CmDialogFragment dialog = CmDialogFragment.getInstance(
                    getString(R.string.delete),
                    msg,
                    getString(R.string.cancel),
                    getString(R.string.confirm));
            dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                @Override
                public void onPrimaryClick() {
                    // Dismisses the dialog before the clear request starts, so the dialog does not
                    // wait on the network.
                    dialog.dismiss();
                    frag.clearMessage();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }
}

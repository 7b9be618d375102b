/*
 * A screen listing task messages, with a clear-all action. The attached MessageTaskListFrag is
 * kept so that a confirmed delete dialog can call its clearMessage.
 */
package me.tallaro.qiye.secretaries.module.message.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.message.frag.MessageTaskListFrag;

public class MessageTaskListActivity extends FragmentTitleActivity {

    private MessageTaskListFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        return frag = new MessageTaskListFrag();
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.message_task));
        setCmTitleRightText(getString(R.string.message_clear_all));
    }

    @Override
    public void onRightTextClick() {
        // Without an attached fragment there is nothing to clear, so no dialog is shown.
        if (frag != null) {
            CmDialogFragment dialog = CmDialogFragment.getInstance(
                    getString(R.string.delete),
                    getString(R.string.message_delete_all_task),
                    getString(R.string.cancel),
                    getString(R.string.confirm));
            dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                @Override
                public void onPrimaryClick() {
                    // The dialog closes first, and then the fragment asks the server to clear the
                    // MISSION messages.
                    dialog.dismiss();
                    frag.clearMessage();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }
}

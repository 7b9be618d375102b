/*
 * Screen for publishing a new task. It hosts one TaskPublishFrag and restyles the title bar so
 * that a Cancel text replaces the back arrow and a right-hand publish text triggers the fragment's
 * publish. Tapping Cancel opens a confirm dialog, and the dialog's primary button finishes the
 * activity without keeping the draft.
 */
package me.tallaro.android.enterprise.flows.manage.act;

import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.frag.TaskPublishFrag;

/**
 * 新增任务
 */
public class TaskPublishActivity extends FragmentTitleActivity {

    /**
     * Kept so that onRightTextClick calls publish on the same fragment that was attached.
     */
    private TaskPublishFrag taskPublishFrag;

    @Override
    public BaseFragment getAttachFragment() {
        // Created lazily, so repeated calls return the one existing instance instead of building a
        // second fragment.
        if (taskPublishFrag == null) {
            taskPublishFrag = new TaskPublishFrag();
        }
        return taskPublishFrag;
    }

    @Override
    public void init() {
        setTitleBar();
    }


    private void setTitleBar() {
        setTitleBarSpace(false);
        TextView cancel = getTitleBar().getLeftText();
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(R.string.cancel);
        // With the back arrow hidden, Cancel is the only left-side title bar control.
        getTitleBar().getImgBack().setVisibility(View.GONE);
        setCmTitle(R.string.task_publish_title);
        setCmTitleRightText(R.string.task_publish);
        // One colour resource is shared by the Cancel text and the right-hand publish text.
        int color = getResources().getColor(R.color.fc_40a5fb);
        cancel.setTextColor(color);
        getTitleBar().getRightText().setTextColor(color);

        // Cancel does not finish directly. It always goes through the confirm dialog first.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }
        });
    }

    /**
     * The right-hand title text hands publishing to the fragment. This activity does no validation
     * or submission itself.
     */
    @Override
    public void onRightTextClick() {
        // The field is null until getAttachFragment has run, so a tap before that is a no-op.
        if (taskPublishFrag != null) {
            taskPublishFrag.publish();
        }
    }


    private void showCloseDialog() {
        // The dialog has no title, and its message asks whether to cancel publishing because the
        // draft will not be saved. Only the primary listener is set, and it calls finish. The tag
        // Close names the dialog in the fragment manager.
        CmDialogFragment.getInstance(null, "确定取消发布该任务？草稿将无法保存。", getString(R.string.cancel),
                getString(R.string.cm_ok)).setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                finish();
            }
        }).show(getSupportFragmentManager(), "Close");
    }
}

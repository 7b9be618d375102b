/*
 * Task publishing screen that hosts one TaskPublishFrag and replaces the usual back icon with a
 * Cancel text. The right title text calls the fragment's publish. Cancel and the system back key
 * both go through showCloseDialog, which either caches the draft and closes at once or asks for
 * confirmation first, depending on two intent flags.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskPublishFrag;

public class TaskPublishActivity extends FragmentTitleActivity {

    private TaskPublishFrag taskPublishFrag;


    @Override
    public BaseFragment getAttachFragment() {
        // Created once and kept, so the title-bar actions and showCloseDialog all reach the same
        // fragment.
        if (taskPublishFrag == null) {
            taskPublishFrag = new TaskPublishFrag();
        }
        return taskPublishFrag;
    }

    @Override
    public void init() {
        setTitleBar();
    }

    /**
     * Hides the back icon and shows Cancel in its place, so leaving by the title bar also passes
     * through showCloseDialog.
     */
    private void setTitleBar() {
        setTitleBarSpace(false);
        TextView leftText = getTitleBar().getLeftText();
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.cancel);
        getTitleBar().getImgBack().setVisibility(View.GONE);
        setCmTitle(R.string.task_publish_title);
        setCmTitleRightText(R.string.task_publish);
        int color = getResources().getColor(R.color.fc_40a5fb);
        leftText.setTextColor(color);
        getTitleBar().getRightText().setTextColor(color);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    @Override
    public void onRightTextClick() {
        if (taskPublishFrag != null) {
            taskPublishFrag.publish();
        }
    }

    private void showCloseDialog() {
        // In the default case, a main task that is not being edited, the form is saved through
        // saveCache and the screen closes without asking. Any other flag combination shows a
        // dialog, and only its primary button finishes the screen.
        if (getIntent().getBooleanExtra("task_is_main_task", true) && !getIntent().getBooleanExtra("task_is_edit_mode", false)) {
            taskPublishFrag.saveCache();
            finish();
        } else {
            CmDialogFragment.getInstance(null, getString(R.string.task_publish_dialog_content), getString(R.string.cancel), getString(R.string.cm_ok))
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            finish();
                        }
                    })
                    .show(getSupportFragmentManager(), "Close");
        }
    }

}

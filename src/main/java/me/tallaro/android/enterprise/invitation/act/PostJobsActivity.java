/*
 * Hosts PostJobsFrag with a Cancel button in place of the back arrow and a publish button on the
 * right. The post_jobs_type extra picks the title. Leaving by Cancel, the back arrow or system
 * back always goes through showDialog, which asks whether to save a partly filled new post before
 * closing.
 */
package me.tallaro.android.enterprise.invitation.act;

import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.frag.PostJobsFrag;

/**
 * 发布职位/编辑职位/查看职位 Activity
 */
public class PostJobsActivity extends FragmentTitleActivity {
    private PostJobsFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        // Creates the fragment once and keeps it, so onRightTextClick and showDialog reach the
        // same instance that was attached.
        if (frag == null) {
            frag = new PostJobsFrag();
        }
        return frag;
    }

    @Override
    public void init() {
        TextView leftText = getTitleBar().getLeftText();
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.cancel);
        getTitleBar().getImgBack().setVisibility(View.GONE);
        setCmTitleRightText(R.string.task_publish);

        // Any value other than type_detail or type_edit, including no extra at all, gets the
        // publish title.
        String type = getIntent().getStringExtra("post_jobs_type");
        if ("type_detail".equals(type)) {
            setCmTitle(getString(R.string.jobs_look_info));
        } else if ("type_edit".equals(type)) {
            setCmTitle(getString(R.string.jobs_edit_info));
        } else {
            setCmTitle(getString(R.string.jobs_publish_info));
        }
    }

    @Override
    public void onRightTextClick() {
        if (frag != null) {
            frag.post();
        }
    }
    @Override
    public void onBackClick() {
        showDialog();
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog() {
        // Closes at once, with no prompt, when isAllNull reports an empty form or when the extra
        // is type_edit or type_detail.
        if (frag.isAllNull() || getIntent().getStringExtra("post_jobs_type").equals("type_edit") || getIntent().getStringExtra("post_jobs_type").equals("type_detail")) {
            finish();
            return;
        }
        final CmDialogFragment dialog = CmDialogFragment.getInstance(null, getString(R.string.jobs_dialog_content), getString(R.string.cancel), getString(R.string.confirm));
        // Only the confirm button saves. It stores the form through frag.save, then finishes the
        // activity and dismisses the dialog.
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                frag.save();
                finish();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
}

/*
 * Hosts PostJobsFrag for creating a job post or, when the boolean extra "type_edit" is true,
 * editing one. init swaps the back arrow for a visible cancel text, sets the publish label on the
 * right and picks the title by mode. The right text calls frag.post(), and cancel text, title-bar
 * back and system back all route to showDialog. In create mode that saves through the fragment and
 * finishes. In edit mode it asks for confirmation first.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.frag.PostJobsFrag;

public class PostJobsActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        // Created once and reused, so the frag field is the same instance the activity shows and
        // can call post and save on.
        if (frag == null) frag = new PostJobsFrag();
        return frag;
    }
    private PostJobsFrag frag;

    @Override
    public void init() {
          TextView leftText = getTitleBar().getLeftText();
             leftText.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     showDialog();
                 }
             });
             leftText.setVisibility(View.VISIBLE);
             leftText.setText(R.string.cancel);
            getTitleBar().getImgBack().setVisibility(View.GONE);
            setCmTitleRightText(R.string.task_publish);

        if (getIntent().getBooleanExtra("type_edit",false)){
            setCmTitle(getString(R.string.jobs_edit_info));
        }else{
            setCmTitle(getString(R.string.jobs_publish_info));
        }
    }

    @Override
    public void onRightTextClick() {
        // frag stays null until getAttachFragment has run, so the check keeps an early click from
        // throwing.
        if (frag != null) {
            frag.post();
        }
    }
    @Override
    public void onBackClick() {
    showDialog();
    }

    /**
     * super is not called, so system back never closes the screen directly and always takes the
     * showDialog path.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog(){
        // Create mode calls frag.save() and leaves at once. Edit mode shows a dialog whose primary
        // button finishes without saving.
        if(!getIntent().getBooleanExtra("type_edit",false)){
            frag.save();
            finish();
        }else{
            CmDialogFragment.getInstance(null,getString(R.string.jobs_dialog_content),
                    getString(R.string.cancel), "放弃")
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            finish();
                        }
                    }).show(getSupportFragmentManager(),"");

        }
    }



}

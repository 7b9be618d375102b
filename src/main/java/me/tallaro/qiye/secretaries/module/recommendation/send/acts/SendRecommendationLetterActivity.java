/*
 * Hosts the letter-composing screen. getAttachFragment creates the SendRecommendationLetterFrag
 * and keeps it in frag, and init replaces the back arrow with a cancel text and adds a send text
 * on the right. The cancel text and the system back key both go through backClick. Sending hands
 * off to frag.submit, so getAttachFragment must have run before either handler reads frag.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.acts;

import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.recommendation.send.frag.SendRecommendationLetterFrag;

public class SendRecommendationLetterActivity extends FragmentTitleActivity {

    public final static String KEY_EXTRA = "extra";
    /**
     * Set only in getAttachFragment; backClick and onRightTextClick both dereference it without a
     * null check.
     */
    private SendRecommendationLetterFrag frag;

    @Override
    public BaseFragment getAttachFragment() {
        frag = new SendRecommendationLetterFrag();
        return frag;
    }

    @Override
    public void init() {
        setCmTitle(getString(R.string.send_recommend_letter));
        TextView textView = getTitleBar().getLeftText();
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.cancel);
        getTitleBar().getImgBack().setVisibility(View.GONE);
        setCmTitleRightText(R.string.send);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
    }


    /**
     * Asks for confirmation only when the fragment reports edits. The primary (confirm) button
     * finishes the activity and the cancel button leaves it open; with no edits it finishes at
     * once.
     */
    private void backClick() {
        if (frag.hasOperate()) {
            CmDialogFragment.getInstance(null, "推荐信尚未编辑完成\n确定返回？", getString(R.string.cancel),
                    getString(R.string.confirm))
                    .setOnPrimaryListener(() -> {
                        SendRecommendationLetterActivity.this.finish();
                    }).show(getSupportFragmentManager(), "");
        } else {
            finish();
        }

    }

    /**
     * Routed through backClick so the hardware back key gets the same unsaved-edit prompt as the
     * cancel text.
     */
    @Override
    public void onBackPressed() {
        backClick();
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        frag.submit();
    }
}

/*
 * Shows the success screen after a letter is sent. The back icon is cleared and a done text sits
 * on the right. Tapping it closes this screen and unwinds the activity stack down to
 * RecommendationMainActivity.
 */
package me.tallaro.qiye.secretaries.module.recommendation.send.acts;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.qiye.secretaries.module.recommendation.RecommendationMainActivity;
import me.tallaro.qiye.secretaries.module.recommendation.send.frag.SendRecommendationLetterResultFrag;

public class SendRecommendationLetterResultActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new SendRecommendationLetterResultFrag();
    }

    @Override
    public void init() {
        setCmTitle("发送成功");
        setCmTitleRightText("完成");
        getTitleBar().setBackIcon(0);
        setTitleBarSpace(false);
    }

    /**
     * Returning true reports every back click as already handled by this screen.
     */
    @Override
    protected boolean onBackClickHandled() {
        return true;
    }

    /**
     * finish runs first, then finishUntil closes the remaining screens above
     * RecommendationMainActivity.
     */
    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        finish();
        ActivityStack.getInstance().finishUntil(RecommendationMainActivity.class);
    }
}

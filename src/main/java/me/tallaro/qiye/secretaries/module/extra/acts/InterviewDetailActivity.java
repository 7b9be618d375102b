/*
 * Hosts InterviewDetailFragment under the interview_detail_title title and passes the launching
 * Intent's offer id on to it as a fragment argument.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.frag.InterviewDetailFragment;

public class InterviewDetailActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        InterviewDetailFragment fragment = new InterviewDetailFragment();
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // The extra_offer_id key is copied unchanged. Without that extra the fragment receives
            // 0.
            bundle.putLong("extra_offer_id",
                    getIntent().getLongExtra("extra_offer_id", 0));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void init() {
        setCmTitle(R.string.interview_detail_title);
    }
}

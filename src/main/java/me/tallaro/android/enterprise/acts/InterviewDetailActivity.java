/*
 * A titled host for an InterviewDetailFragment. It forwards the long extra_offer_id from the
 * launching intent to the fragment as its arguments.
 */
package me.tallaro.android.enterprise.acts;

import android.os.Bundle;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.frag.InterviewDetailFragment;

/**
 * 面谈详情
 */

public class InterviewDetailActivity extends FragmentTitleActivity {
    @Override
    public void init() {
        setCmTitle(R.string.interview_detail_title);
    }

    @Override
    public BaseFragment getAttachFragment() {
        InterviewDetailFragment fragment = new InterviewDetailFragment();
        // Copies extra_offer_id under the same key, with 0 used when the intent lacks it, so the
        // fragment must treat 0 as no id. If there is no intent, the fragment gets no arguments at
        // all.
        if (getIntent() != null) {
            Bundle args = new Bundle();
            args.putLong("extra_offer_id", getIntent().getLongExtra("extra_offer_id", 0));
            fragment.setArguments(args);
        }

        return fragment;
    }
}

/*
 * Hosts an InterviewOfferSearchFrag without a title bar, and defines the extra key and values that
 * choose between interview and offer search.
 */
package me.tallaro.android.enterprise.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.frag.InterviewOfferSearchFrag;

/**
 * 面谈、Offer输入检索
 */

public class InterviewOfferSearchActivity extends FragmentBaseActivity {
    /**
     * TYPE is the extra key, and TYPE_INTERVIEW and TYPE_OFFER are its possible values. Nothing in
     * this class reads them.
     */
    public static final String TYPE = "type";
    public static final String TYPE_INTERVIEW = "type_interview";
    public static final String TYPE_OFFER = "type_offer";

    @Override
    public void init() {

    }

    @Override
    public BaseFragment getAttachFragment() {
        return new InterviewOfferSearchFrag();
    }
}

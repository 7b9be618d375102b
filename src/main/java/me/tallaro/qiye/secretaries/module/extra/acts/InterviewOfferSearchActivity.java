/*
 * Hosts InterviewOfferSearchFrag with no extra setup.
 */
package me.tallaro.qiye.secretaries.module.extra.acts;

import me.tallaro.android.base.activity.FragmentBaseActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.extra.frag.InterviewOfferSearchFrag;

public class InterviewOfferSearchActivity extends FragmentBaseActivity {
    /**
     * TYPE is the extra key, and TYPE_INTERVIEW and TYPE_OFFER are its values. These are the same
     * strings as EvaluationDetailActivity's constants of the same names.
     */
    public static final String TYPE = "type";
    public static final String TYPE_INTERVIEW = "type_interview";
    public static final String TYPE_OFFER = "type_offer";

    @Override
    public BaseFragment getAttachFragment() {
        return new InterviewOfferSearchFrag();
    }

    @Override
    public void init() {

    }
}

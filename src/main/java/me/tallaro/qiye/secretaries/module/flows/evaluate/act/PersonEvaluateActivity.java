/*
 * Shows PersonEvaluateFragment under a title bar whose right text is a publish action. Both the
 * back control and that right text are passed on to an OnPublishClickListener that the hosted
 * fragment can register through setOnPublishClickListener.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.frag.PersonEvaluateFragment;

public class PersonEvaluateActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new PersonEvaluateFragment();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitle(R.string.flow_evaluate);
        setCmTitleRightText(R.string.flow_publish);
    }

    @Override
    protected boolean onBackClickHandled() {
        // Back reports cancel to the listener when one exists.
        if (onPublishClickListener != null) {
            onPublishClickListener.onCancel();
        }
        // Returns true whether or not a listener is set.
        return true;
    }

    @Override
    public void onRightTextClick() {
        if (onPublishClickListener != null) {
            onPublishClickListener.onPublish();
        }
    }

    /**
     * Stays null until setOnPublishClickListener is called, so both click paths check it before
     * use.
     */
    OnPublishClickListener onPublishClickListener;

    public void setOnPublishClickListener(OnPublishClickListener onPublishClickListener) {
        this.onPublishClickListener = onPublishClickListener;
    }

    public interface OnPublishClickListener {
        void onPublish();
        void onCancel();
    }
}

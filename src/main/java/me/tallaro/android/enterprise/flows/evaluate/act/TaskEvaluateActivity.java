/*
 * Hosts the task-evaluation screen in a title activity with a publish text button on the right.
 * Back and publish taps go to whatever listener the attached fragment registers.
 */
package me.tallaro.android.enterprise.flows.evaluate.act;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.evaluate.frag.TaskEvaluateFragment;

public class TaskEvaluateActivity extends FragmentTitleActivity {

    /**
     * Null until setOnPublishClickListener is called; both title actions do nothing while it is
     * null.
     */
    OnPublishClickListener onPublishClickListener;

    @Override
    public BaseFragment getAttachFragment() {
        return new TaskEvaluateFragment();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);

        setCmTitle(R.string.flow_evaluate);
        setCmTitleRightText(R.string.flow_publish);
    }


    @Override
    protected boolean onBackClickHandled() {

        if (onPublishClickListener != null) {
            onPublishClickListener.onCancel();
        }
        // Reports the back click as handled whether or not a listener exists, so any closing of
        // the screen is left to onCancel.
        return true;
    }

    @Override
    public void onRightTextClick() {
        if (onPublishClickListener != null) {

            onPublishClickListener.onPublish();
        }
    }

    public void setOnPublishClickListener(OnPublishClickListener listener) {
        this.onPublishClickListener = listener;
    }


    public interface OnPublishClickListener {
        void onCancel();

        void onPublish();
    }
}

/*
 * Edits or previews a company introduction passed in through the host activity's intent, and
 * returns the edited text to the caller as an activity result. init reads the "state" and
 * "intro_content" extras and fills the text box; in PREVIEW state it disables the box and hides
 * save. Saving puts the trimmed text under INTRODUCE_EXTRA with RESULT_OK and finishes the
 * activity.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseIntroActivity;

public class EnterpriseIntroFragment extends BaseFragment<EnterpriseIntroActivity> {

    /**
     * The key under which the saved introduction is placed in the result intent.
     */
    public static final String INTRODUCE_EXTRA = "introduce";

    @BindView(R.id.et_intro)
    AppCompatEditText etIntro = null;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave = null;

    private int mState = 0;
    private String introduce = null;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_intro;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Only PREVIEW is read-only. Any other value, including a missing extra (0), allows
        // editing.
        mState = getActivityCallback().getIntent().getIntExtra("state", 0);
        introduce = getActivityCallback().getIntent().getStringExtra("intro_content");
        etIntro.setText(introduce);
        if (mState == EnterpriseDataCompleteFragment.PREVIEW) {
            //只读状态
            etIntro.setHint(R.string.no_enterprise_introduce);
            etIntro.setEnabled(false);
            btnSave.setVisibility(View.GONE);
        } else {
            //普通编辑状态
            etIntro.setHint(getString(R.string.please_input_enterprise_intro));
        }
    }

    @OnClick({R.id.btn_save})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                //保存
                Intent intent = new Intent();
                // The text is trimmed, so input made only of whitespace comes back as an empty
                // string. Leaving without pressing save sets no result here.
                intent.putExtra(INTRODUCE_EXTRA, etIntro.getText().toString().trim());
                getActivityCallback().setResult(Activity.RESULT_OK, intent);
                getActivityCallback().finish();
                break;
            default:break;
        }
    }
}

/*
 * Activity routed at /job/JobDetailV2Activity. It hosts JobDetailV2Frag under a titled bar and
 * shares the job when the right title text is tapped. init sets that right text to empty, so
 * sharing stays off until other code gives it a value.
 */
package me.tallaro.android.enterprise.invitation.act;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.frag.JobDetailV2Frag;

@Route(path = "/job/JobDetailV2Activity")
public class JobDetailV2Activity extends FragmentTitleActivity {

    /**
     * Intent extra holding the job id as a long; if the extra is missing, 0 is used.
     */
    public static final String EXTRA_JOB_ID  = "extra_job_id";

    @Override
    public BaseFragment getAttachFragment() {
        return new JobDetailV2Frag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.job_detail_title);
        setCmTitleRightText("");
        setTitleBarSpace(false);
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        if (!TextUtils.isEmpty(getTitleBar().getRightText().getText().toString())) {
            onShare();
        }
    }

    public void onShare() {
        // The job id is sent as a decimal string, so 42L becomes "42". The listener ignores
        // completion, errors and cancellation alike.
        SharePlatformDialog.doShareWithType(this, SharePlatformDialog.ShareType.RECRUIT_SHARE, String.valueOf(getIntent().getLongExtra(EXTRA_JOB_ID, 0)), new PlatformActionListener() {
            @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}
            @Override public void onError(Platform platform, int i, Throwable throwable) {}
            @Override public void onCancel(Platform platform, int i) {}
        });
    }
}

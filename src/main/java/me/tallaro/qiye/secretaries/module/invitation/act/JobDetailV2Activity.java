/*
 * Hosts JobDetailV2Frag under a titled screen, reachable through the ARouter path below as well as
 * by a plain Intent. The title bar's right text doubles as a share button. It starts empty, and a
 * click triggers sharing only once some other code has given it non-empty text. Sharing sends the
 * job id read from the launching Intent to the platform picker as a recruitment share.
 */
package me.tallaro.qiye.secretaries.module.invitation.act;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.frag.JobDetailV2Frag;

@Route(path = "/job/JobDetailV2Activity")
public class JobDetailV2Activity extends FragmentTitleActivity {

    /**
     * The job id travels as a long. InnerPostListFragment puts it under this same key.
     */
    public static final String EXTRA_JOB_ID = "extra_job_id";

    @Override
    public BaseFragment getAttachFragment() {
        return new JobDetailV2Frag();
    }

    @Override
    public void init() {
        setCmTitle(R.string.job_detail_title);
        setCmTitleRightText("");
        setTitleBarSpace(true);
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // An empty right label means the share action is off, so a click on it does nothing beyond
        // the base handling.
        if (!TextUtils.isEmpty(getTitleBar().getRightText().getText().toString())){
            onShare();
        }
    }

    public void onShare() {
        // A missing extra yields 0, which is passed on as the string "0".
        SharePlatformDialog.doShareWithType(this, SharePlatformDialog.ShareType.RECRUIT_SHARE,String.valueOf(getIntent().getLongExtra(EXTRA_JOB_ID, 0)), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }
}

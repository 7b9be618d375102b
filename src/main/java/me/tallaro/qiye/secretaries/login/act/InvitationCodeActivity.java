/*
 * Shows InvitationCodeFrag under a title bar whose right-hand text is the skip string. Tapping
 * that text opens EnterpriseInfoActivity and finishes this activity, so going back from the next
 * screen does not return here.
 */
package me.tallaro.qiye.secretaries.login.act;

import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.frag.InvitationCodeFrag;

public class InvitationCodeActivity extends FragmentTitleActivity {
    @Override
    public BaseFragment getAttachFragment() {
        return new InvitationCodeFrag();
    }

    @Override
    public void init() {
        setTitleBarSpace(false);
        setCmTitleRightText(getString(R.string.enterprise_skip));
    }

    @Override
    public void onRightTextClick() {
        Intent intent = new Intent(this, EnterpriseInfoActivity.class);
        startActivity(intent);
        finish();

    }
}

/*
 * Screen for inviting a friend to verify, whose content is RecomdGetInviteFrag. Callers open it
 * through intent(), which packs a name, a phone number and an account id into the Intent. init
 * uses the name extra to fill the "%s的推荐信" title.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.acts;

import android.content.Context;
import android.content.Intent;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.qiye.secretaries.module.recommendation.get.frag.RecomdGetInviteFrag;

/**
 * 类描述:邀请好友验证
 */

public class RecomdGetInviteActivity extends FragmentTitleActivity {

    @Override
    public BaseFragment getAttachFragment() {
        return new RecomdGetInviteFrag();
    }

    @Override
    public void init() {
        // The title is filled from the "name" extra that intent() stores, formatted with no length
        // limit.
        setCmTitle(String.format("%s的推荐信", getIntent().getStringExtra("name")));
    }

    /**
     * The extras are stored under the keys "name", "receiveId" (the long account id) and "phone".
     * In this class, only "name" is read back.
     */
    public static void intent(Context context, String name, String number, long accountid) {
        Intent intent = new Intent(context, RecomdGetInviteActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("receiveId", accountid);
        intent.putExtra("phone", number);
        context.startActivity(intent);
    }

}

/*
 * Offers four ways to contact an invited person: a phone call, an SMS, a WeChat share and a QQ
 * share. The invite entity and phone number are read from the host activity's intent in init. The
 * generated binding routes all four taps to onClick. The call and SMS use the phone number; SMS
 * also needs the entity's SMS template, and both shares send the entity's share-center title,
 * remark, URL and images.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.qiye.secretaries.R;

public class RecmdGetSuccessFrag extends BaseFragment {

    private InviteRefferEntity inviteRefferEntity;

    private String phone;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_recmd_get_success;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Extras are read once, from the activity's intent rather than fragment arguments, so the
        // sender must use the keys "extra_data" and "extra_data_phone".
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            inviteRefferEntity = (InviteRefferEntity) intent.getSerializableExtra("extra_data");
            phone = intent.getStringExtra("extra_data_phone");
        }
    }

    @OnClick({R.id.tvPhone, R.id.tvMsg, R.id.tvWechat, R.id.tvQQ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhone:
                PhoneUtils.call(getContext(), phone);
                break;
            case R.id.tvMsg:
                // Without the entity there is no SMS template, so the tap does nothing.
                if (null != inviteRefferEntity)
                    SmsUtils.sendSms(getContext(), phone, inviteRefferEntity.getSmsTemplate());
                break;
            case R.id.tvWechat:
                // Both shares need the entity and its share center; they differ only in the
                // platform name passed last, with null in the argument before it.
                if (null != inviteRefferEntity && null != inviteRefferEntity.getShareCenter()) {
                    SharePlatformDialog.quickShare(getContext(), inviteRefferEntity.getShareCenter().getTitle(),
                            inviteRefferEntity.getShareCenter().getRemark(), inviteRefferEntity.getShareCenter().getUrl()
                            , inviteRefferEntity.getShareCenter().getImages(), null, Wechat.NAME);
                }
                break;
            case R.id.tvQQ:
                if (null != inviteRefferEntity && null != inviteRefferEntity.getShareCenter()) {
                    SharePlatformDialog.quickShare(getContext(), inviteRefferEntity.getShareCenter().getTitle(),
                            inviteRefferEntity.getShareCenter().getRemark(), inviteRefferEntity.getShareCenter().getUrl()
                            , inviteRefferEntity.getShareCenter().getImages(), null, QQ.NAME);
                }
                break;
        }
    }
}

/*
 * Offers four ways to invite the person named by the host activity's intent: SMS, a phone call,
 * and WeChat or QQ sharing. init reads the phone and the receiveId from the intent and starts
 * getShareUrl, which stores the server's InviteRefferEntity when it arrives. onClick uses that
 * stored entity for SMS and sharing, so those three buttons do nothing until the response is
 * stored. Calling needs only the phone.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.dialog.SharePlatformDialog;
import me.tallaro.android.base.entity.profile.InviteRefferEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class RecomdGetInviteFrag extends BaseFragment {

    /**
     * Null until the share request succeeds and stays null if it fails; every use checks it first.
     */
    private InviteRefferEntity inviteRefferEntity;
    private String phone;
    /**
     * Read from the intent's receiveId extra, and 0 when the extra is missing; it is sent as the
     * share request's id.
     */
    private long demandId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_recom_get_invite;
    }

    @Override
    protected void init(final View contentView, final Bundle savedInstanceState) {
        phone = getActivity().getIntent().getStringExtra("phone");
        demandId = getActivity().getIntent().getLongExtra("receiveId", 0);
        getShareUrl();
    }

    private void getShareUrl() {
        // The loading indicator is hidden in _onComplete.
        showLoading();
        RepoProvider.getInstance().getRecommendationRepo().getShareUrl(demandId)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(final Object data) {
                        // Unchecked cast: the repository must emit an InviteRefferEntity, or this
                        // throws ClassCastException.
                        setInviteEntity((InviteRefferEntity) data);
                    }

                    protected void setInviteEntity(final InviteRefferEntity entity) {
                        inviteRefferEntity = entity;
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure the entity stays null, so SMS and share taps are ignored; the
                        // phone button still works.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                });
    }

    @OnClick({R.id.tv_invite_msg, R.id.tv_invite_phone, R.id.tv_invite_wechat, R.id.tv_invite_qq})
    public void onClick(View view) {
        // Each case guards its own data, so a tap on a button whose data is missing does nothing.
        switch (view.getId()) {
            case R.id.tv_invite_msg://短信
                if (inviteRefferEntity != null) {
                    // Sends the server's SMS template to the phone from the intent.
                    SmsUtils.sendSms(getContext(), phone, inviteRefferEntity.getSmsTemplate());
                }
                break;
            case R.id.tv_invite_phone:
                // Calling is skipped when the phone is null or empty.
                if (!TextUtils.isEmpty(phone)) {
                    PhoneUtils.call(getContext(), phone);
                }
                break;
            case R.id.tv_invite_wechat:
                // Sharing needs the share block as well as the entity, because its title, remark,
                // URL and images fill the share.
                if (inviteRefferEntity != null && inviteRefferEntity.getShareCenter() != null) {
                    // The sixth argument is null, and the final argument selects the WeChat
                    // platform.
                    SharePlatformDialog.quickShare(getContext(),
                            inviteRefferEntity.getShareCenter().getTitle(),
                            inviteRefferEntity.getShareCenter().getRemark(),
                            inviteRefferEntity.getShareCenter().getUrl(),
                            inviteRefferEntity.getShareCenter().getImages(),
                            null,
                            Wechat.NAME
                    );
                }
                break;
            case R.id.tv_invite_qq:
                if (inviteRefferEntity != null && inviteRefferEntity.getShareCenter() != null) {
                    // Identical to the WeChat case except that QQ.NAME selects the platform.
                    SharePlatformDialog.quickShare(
                            getContext(),
                            inviteRefferEntity.getShareCenter().getTitle(),
                            inviteRefferEntity.getShareCenter().getRemark(),
                            inviteRefferEntity.getShareCenter().getUrl(),
                            inviteRefferEntity.getShareCenter().getImages(),
                            null,
                            QQ.NAME
                    );
                }
                break;
        }
    }
}

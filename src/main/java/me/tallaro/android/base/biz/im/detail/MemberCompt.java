/*
 * Shows one group member as a row with avatar, name, a state label, a dial button and an invite
 * button. setData fills the views from a MemberEntity and keeps the entity and the group for later
 * clicks. onClick either opens the dialer with the decrypted phone or asks the message repository
 * to invite an unregistered member. When the server asks for it, a dialog then offers to send the
 * returned SMS. setFragmentManager must be called before an invite is clicked, because that dialog
 * is shown through it.
 */
package me.tallaro.android.base.biz.im.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMCore;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.base.R;
import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.message.MemberEntity;
import me.tallaro.android.base.entity.message.MessageInviteDTO;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.utils.digest.DigestUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;

public class MemberCompt extends AutoRelativeLayout implements View.OnClickListener {

    /**
     * Assigned in initView.
     */
    TextView tvName;
    CircleImageView civLogo;
    ImageView ivPhone;
    TextView tvInvite;
    TextView tvState;
    AutoFitTextView tvTextView;

    /**
     * Set by setData and read by onClick for the phone and user id.
     */
    private MemberEntity entity;
    private long tribeId;
    private String tribeName;
    /**
     * Used only to show the SMS dialog after an invite.
     */
    private FragmentManager fragmentManager;

    public MemberCompt(Context context) {
        this(context, null);
    }

    public MemberCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself; initView then finds the children and registers this view
        // as click listener for the phone icon and the invite text.
        inflate(context, R.layout.compt_member, this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        civLogo = (CircleImageView) findViewById(R.id.civ_logo);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        ivPhone.setOnClickListener(this);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        tvInvite.setOnClickListener(this);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTextView = (AutoFitTextView) findViewById(R.id.tv_text_view);
    }

    public void setData(MemberEntity entity, long tribeId, String tribeName) {
        // A null entity leaves the row showing whatever it held before, which matters when
        // RecyclerView reuses rows.
        if (entity != null) {
            this.entity = entity;
            this.tribeId = tribeId;
            this.tribeName = tribeName;
            // Requires ImManager's kit to exist. The views are filled only when the tribe service
            // is available; otherwise they keep earlier content.
            YWIMCore imCore = ImManager.getInstance().getImKit().getIMCore();
            if (imCore.getTribeService() != null) {
                imCore.getContactService();
                ImageLoader.loadImage(civLogo, entity.getIcon(), R.mipmap.icon_default_head);
                tvName.setText(entity.getName());
                tvTextView.setText(entity.getName());
                ivPhone.setVisibility(TextUtils.isEmpty(entity.getPhone()) ? GONE : VISIBLE);
                // This second assignment decides visibility. The icon is hidden when the member
                // has no phone or when the decrypted phone equals the signed-in user's phone, so
                // users are never offered their own number.
                ivPhone.setVisibility(TextUtils.isEmpty(entity.getPhone()) || UserMgrImpl.getInstance().getPhone().equals(DigestUtils.decryptOrOriginal(entity.getPhone())) ? GONE:VISIBLE);


                // A positive userStatus marks the member as unregistered, with red state text and
                // the invite shown; zero or negative shows "online" with the invite hidden.
                if (entity.getUserStatus() > 0) {
                    tvState.setText("未注册");
                    tvState.setTextColor(getResources().getColor(R.color.rgb_ff3b30));
                    tvInvite.setVisibility(VISIBLE);
                } else {
                    tvInvite.setVisibility(GONE);
                    tvState.setText("在线");
                    tvState.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_phone) {
            // The phone goes through decryptOrOriginal, the same form used for the self-check in
            // setData.
            callPhone(getContext(), DigestUtils.decryptOrOriginal(entity.getPhone()));
        } else if (id == R.id.tv_invite) {
            // setData switches the invite only between VISIBLE and GONE, so this check passes
            // whenever the invite can be clicked.
            if (tvInvite.getVisibility() != INVISIBLE) {
                // Sends the member's user id with the group id and name stored by setData.
                RepoProvider.getInstance().getMessageRepo()
                        .invitedRegistered(entity.getUserId(), tribeId, tribeName)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                MessageInviteDTO dto = (MessageInviteDTO) o;
                                handleInvite(dto);
                            }

                            protected void handleInvite(final MessageInviteDTO dto) {
                                // A false result shows the failure toast. A true result with
                                // isIsSendSMS asks whether to send the SMS; a true result without
                                // it shows success.
                                if (dto.isResult()) {
                                    if (dto.isIsSendSMS()) {
                                        String sendSms = getResources().getString(R.string.confirm);
                                        String cancel = getResources().getString(R.string.cancel);
                                        final CmDialogFragment dialog = CmDialogFragment.getInstance("温馨提示", "是否短信通知被邀请人？", cancel, sendSms);
                                        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
                                            @Override
                                            public void onPrimaryClick() {
                                                ArrayList<String> phones = new ArrayList<>();
                                                // getToPhones returns one string, wrapped in a
                                                // one-element list for sendSmsToMany.
                                                phones.add(dto.getToPhones());
                                                SmsUtils.sendSmsToMany(getContext(), phones, dto.getSMSContent());
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setOnAssistClickListener(new CmDialogFragment.OnAssistClickListener() {
                                            @Override
                                            public void onAssistClick() {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Uses the manager given to setFragmentManager.
                                        dialog.show(fragmentManager, "SendMsgDialog");
                                    } else {
                                        ToastUtils.show(getContext(), "发送邀请成功~");
                                    }
                                } else {
                                    ToastUtils.show(getContext(), "发送邀请失败~");
                                }
                            }

                            @Override
                            protected void _onError(String code, String message) {
                                // Errors show the message from the failed request as a toast.
                                ToastUtils.show(getContext(), message);
                            }

                            @Override
                            protected void _onComplete() {

                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed. An empty
     * or null phone does nothing.
     */
    public static void callPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}

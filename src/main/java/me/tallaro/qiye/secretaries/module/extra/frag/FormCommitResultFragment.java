/*
 * Follows a submitted offer or interview form and lets the user text or call the entity's phone
 * number, close the screen or, when allowed, request a recommendation letter. init reads a
 * StartOffferSuccessEntity from the host intent and calls viewSms at once, so the SMS step starts
 * as soon as the screen opens. viewSms either sends a message carried in the entity, or fetches
 * one from the server, sends it and then requests the matching offer or interview email. A true
 * email result closes the activity. Each request registers its Disposable with the base fragment
 * and dismisses the loading indicator on completion.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class FormCommitResultFragment extends BaseFragment {
    @BindView(R.id.tv_request_recommend)
    TextView tvRequestRecommend;
    /**
     * Entity read from the intent extra. When it is null, the SMS, call and email actions do
     * nothing.
     */
    private StartOffferSuccessEntity startOffferSuccessEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_form_comment_result;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        startOffferSuccessEntity = intent.getParcelableExtra("extra_start_offer_entity");
        // Runs the SMS step right away on open; tapping the SMS icon runs the same path.
        viewSms();
        // The recommendation button is made visible only when the auth entity's menu JSON is
        // present and contains the text recommendationApp; otherwise it keeps its layout
        // visibility.
        if (UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons() != null && UserMgrImpl.getInstance().getAuthEntity().getAppMenuJsons().contains("recommendationApp")) {
            tvRequestRecommend.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_close)
    public void close() {
        doFinish();
    }

    public void doFinish() {
        getActivity().finish();
    }

    boolean isSmsTouch = false;

    @OnClick(R.id.iv_sms)
    public void viewSms() {
        isSmsTouch = true;
        if (startOffferSuccessEntity != null) {
            // A one-element list holding the entity's phone, the recipient form that
            // SmsUtils.sendSmsToMany takes.
            final ArrayList<String> phones = new ArrayList<>();
            phones.add(startOffferSuccessEntity.getPhone());
            // A message supplied by the entity is sent directly, with no request and no follow-up
            // email.
            if (!TextUtils.isEmpty(startOffferSuccessEntity.getSmsMessage())) {
                SmsUtils.sendSmsToMany(getContext(), phones, startOffferSuccessEntity.getSmsMessage());
            } else {
                showLoading();
                // Type 4 selects the offer SMS message and the offer email; any other type uses
                // the interview endpoints.
                if (startOffferSuccessEntity.getType() == 4) {
                    RepoProvider.getInstance().getEnterpriseRepo().getOfferSmsMessage(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<String>() {
                        @Override
                        protected void _onNext(String s) {
                            handleSmsMessage(s);
                        }

                        private void handleSmsMessage(String s) {
                            SmsUtils.sendSmsToMany(getContext(), phones, s);
                            // The email is requested only after the SMS step, so the email's
                            // success, not the SMS, closes the screen.
                            sendOfferEmail();
                        }

                        @Override
                        protected void _onError(String code, String msg) {
                            ToastUtils.showToast(getContext(), msg);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }
                    });
                } else {
                    RepoProvider.getInstance().getEnterpriseRepo().getInterviewSmsMessage(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<String>() {
                        @Override
                        protected void _onNext(String s) {
                            handleSmsMessage(s);
                        }

                        private void handleSmsMessage(String s) {
                            SmsUtils.sendSmsToMany(getContext(), phones, s);
                            sendInterviewEmail();
                        }

                        @Override
                        protected void _onError(String code, String msg) {
                            ToastUtils.showToast(getContext(), msg);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.iv_call)
    public void ivCall() {
        if (startOffferSuccessEntity != null) {
            // PhoneUtils.call receives the entity's phone number.
            PhoneUtils.call(getContext(), startOffferSuccessEntity.getPhone());
        }
    }

    @OnClick(R.id.tv_request_recommend)
    public void requestRecommendLetter() {
        // Passes the name, phone, department and department id to the recommendation route through
        // ARouter; the entity must be set before this button is tapped.
        String phone = startOffferSuccessEntity.getPhone();
        String name = startOffferSuccessEntity.getName();
        ARouter.getInstance().build("/app/RecmdGetActivity")
                .withString("name", name)
                .withString("phone", phone)
                .withString("department", startOffferSuccessEntity.getDepartment())
                .withLong("departmentId", startOffferSuccessEntity.getDepartmentId())
                .navigation();
    }

    /**
     * Asks the server to email the offer for this entity's id. A true result finishes the
     * activity, and a false one leaves the screen open.
     */
    private void sendOfferEmail() {
        if (startOffferSuccessEntity != null) {
            showLoading();
            RepoProvider.getInstance().getEnterpriseRepo().sendOfferEMail(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(Boolean aBoolean) {
                    handleResult(aBoolean);
                }

                private void handleResult(Boolean aBoolean) {
                    if (aBoolean) {
                        getActivity().finish();
                    }
                }

                @Override
                protected void _onError(String code, String msg) {
                    ToastUtils.showToast(getContext(), msg);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }
            });
        }
    }

    /**
     * Interview counterpart of sendOfferEmail, with the same loading and finish behaviour.
     */
    private void sendInterviewEmail() {
        if (startOffferSuccessEntity != null) {
            showLoading();
            RepoProvider.getInstance().getEnterpriseRepo().sendInterviewEMail(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(Boolean aBoolean) {
                    handleResult(aBoolean);
                }

                private void handleResult(Boolean aBoolean) {
                    if (aBoolean) {
                        getActivity().finish();
                    }
                }

                @Override
                protected void _onError(String code, String msg) {
                    ToastUtils.showToast(getContext(), msg);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }
            });
        }
    }

}

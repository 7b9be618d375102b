/*
 * Shown after an offer or interview form is committed, it lets the user text or call the phone
 * number carried by a StartOffferSuccessEntity taken from the activity's Intent. init reads the
 * entity and runs viewSms at once, so an SMS is prepared when the screen opens and again on each
 * tap of the SMS icon. When the entity already carries a message, that message is sent straight
 * away. Otherwise the message is fetched by id from the offer or interview endpoint and sent,
 * followed by the matching email request; a true result from that request finishes the activity.
 */
package me.tallaro.android.enterprise.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.DialUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.R;

public class FormCommitResultFragment extends BaseFragment {
    /**
     * This is null when the extra is missing, and every action checks for that before using it.
     */
    private StartOffferSuccessEntity startOffferSuccessEntity;

    /**
     * Set to true each time viewSms runs, whether by init or by a tap.
     */
    boolean isSmsTouch = false;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_form_comment_result;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // The cast is needed because getParcelableExtra returns a Parcelable.
        startOffferSuccessEntity = (StartOffferSuccessEntity) getActivity().getIntent().getParcelableExtra("extra_start_offer_entity");
        viewSms();
    }

    @OnClick(R.id.tv_close)
    public void close() {
        doFinish();
    }

    /**
     * Both the close button and the email result handlers end the screen through
     * getActivity().finish().
     */
    public void doFinish(){
        getActivity().finish();
    }

    @OnClick(R.id.iv_sms)
    public void viewSms() {
        isSmsTouch = true;
        if (startOffferSuccessEntity != null) {
            // SmsUtils.send takes a list of recipients, and here it holds only the entity's single
            // phone number.
            final ArrayList<String> phones = new ArrayList<>();
            phones.add(startOffferSuccessEntity.getPhone());
            // A non-empty stored message is sent directly, with no network request and no email
            // step.
            if (!TextUtils.isEmpty(startOffferSuccessEntity.getSmsMessage())) {
                SmsUtils.send(getContext(), phones, startOffferSuccessEntity.getSmsMessage());
            } else {
                showLoading();
                // Type 4 selects the offer SMS endpoint and the offer email; every other type uses
                // the interview ones.
                if (startOffferSuccessEntity.getType() == 4) {
                    AppRepository.getInstance().getApi().getOfferSmsMessage(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<String>() {
                        @Override
                        protected void _onNext(String value) {
                            handleSms(value);
                        }

                        protected void handleSms(String sms) {
                            SmsUtils.send(getContext(), phones, sms);
                            // The email request starts only after the fetched message has been
                            // handed to SmsUtils. A failed SMS fetch goes to _onError, so no email
                            // is sent.
                            sendOfferEmail();
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            // This hides the indicator for the SMS request; the email request
                            // shows its own.
                            dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }
                    });
                } else {
                    AppRepository.getInstance().getApi().getInterviewSmsMessage(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<String>() {
                        @Override
                        protected void _onNext(String value) {
                            handleSms(value);
                        }

                        protected void handleSms(String sms) {
                            SmsUtils.send(getContext(), phones, sms);
                            sendInterviewEmail();
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.show(getContext(), message);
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
            DialUtils.call(getContext(), startOffferSuccessEntity.getPhone());
        }
    }

    private void sendOfferEmail(){
        if(startOffferSuccessEntity != null){
            // The loading indicator is paired with dismissLoading in _onComplete below.
            showLoading();
            AppRepository.getInstance().getApi().sendOfferEMail(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(Boolean value) {
                    handleResult(value);
                }

                protected void handleResult(Boolean success){
                    // A false result leaves the screen open with no message, while an error shows
                    // its text as a toast.
                    if(success){
                        getActivity().finish();
                    }
                }
                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.show(getContext(), message);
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

    private void sendInterviewEmail(){
        if(startOffferSuccessEntity != null){
            // Mirrors sendOfferEmail but calls the interview email endpoint.
            showLoading();
            AppRepository.getInstance().getApi().sendInterviewEMail(startOffferSuccessEntity.getId()).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(Boolean value) {
                    handleResult(value);
                }

                protected void handleResult(Boolean success){
                    // As in the offer case, only a true result closes the screen.
                    if(success){
                        getActivity().finish();
                    }
                }
                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.show(getContext(), message);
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

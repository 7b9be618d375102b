/*
 * Checks an enterprise invitation code typed into a VerificationCodeInput and moves on to
 * EnterpriseInfoActivity. When the input reports a complete code, verifyInvitationCode shows
 * loading and asks the enterprise repo. A true answer starts EnterpriseInfoActivity and finishes
 * the host. A false answer or an error toasts a message and clears the input for another try.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.VerificationCodeInput;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.EnterpriseInfoActivity;

/**
 * 邀请码
 */
public class InvitationCodeFrag extends BaseFragment{
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_invitation_code;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // The request starts from the widget's completion callback; the fragment binds no submit
        // button.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                verifyInvitationCode(code);
            }
        });
    }

    private void verifyInvitationCode(String invitationCode) {
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().verifyInvitationCode(invitationCode)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleVerifyResult((Boolean) o);
                    }

                    protected void handleVerifyResult(boolean result) {
                        // Finishing the host after starting EnterpriseInfoActivity means Back does
                        // not return to code entry.
                        if (result){
                            Intent intent = new Intent(getActivity(), EnterpriseInfoActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }else {
                            // A false answer takes the same path as a request error: toast, then
                            // clear the input so the next complete entry starts a new check.
                            _onError("","查不到该邀请码");
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(),message);
                        verificationCodeInput.clear();
                    }

                    @Override
                    protected void _onComplete() {
                        // The loading shown in verifyInvitationCode is dismissed only here.
                        dismissLoading();
                    }
                });
    }
}

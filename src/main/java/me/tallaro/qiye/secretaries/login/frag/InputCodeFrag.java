/*
 * Runs a verification-code screen that reads the phone, flow type and remaining wait from the host
 * activity's intent. It starts a countdown on the resend label and checks the code once all digits
 * are entered. A correct code opens SettingPwdActivity with the same phone and type; a wrong code
 * shows a message and clears the input. Tapping the label after the countdown ends requests a new
 * code and, on success, restarts the countdown. The timer shares tvTime with these callbacks, so
 * it is cancelled whenever a new one starts and when the fragment is destroyed.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.VerificationCodeInput;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.SettingPwdActivity;

public class InputCodeFrag extends BaseFragment {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * At most one timer runs, because startCountDown() cancels any existing one first.
     */
    private CodeCountDownTimer mTimer;
    private final long COUNT_DOWN_INTERVAL = 1000;
    private String type;
    private String phone;
    /**
     * Default wait in milliseconds, about 120.5 s; the first tick shows 120 because onTick
     * truncates to whole seconds.
     */
    public static final long COUNT_DOWN_TOTAL = 120500L;
    private long time;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_input_code;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        phone = intent.getStringExtra("phone");
        // A missing time extra falls back to the full default; a zero or negative value is
        // replaced later in startCountDown.
        time = intent.getLongExtra("time",COUNT_DOWN_TOTAL);
        initView();
        startCountDown(time, COUNT_DOWN_INTERVAL);
    }


    private void initView() {
        tvPhone.setText(getString(R.string.login_code_send_phone, PhoneTextView.formatPhone(phone,
                " ")));

        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // Called once the input reports all digits entered; the code is checked against
                // the phone taken from the intent.
                check(phone,content);
            }
        });
    }

    @OnClick(R.id.tv_time)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // Disabled before the request so the label cannot be tapped again while the
                // request is in flight. The error path re-enables it, and success restarts the
                // countdown.
                tvTime.setEnabled(false);
                sendCode(phone);
                break;
        }
    }

    /**
     * 开启验证码计时
     */
    public void startCountDown(long total, long interval) {
        // Zero or negative totals fall back to COUNT_DOWN_TOTAL, so a time extra of 0 still gives
        // a 120.5 s wait.
        if (total <= 0) {
            total = COUNT_DOWN_TOTAL;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new CodeCountDownTimer(total, interval);
        mTimer.start();
        // Grey text and the disabled state mark the wait; onFinish restores the clickable colour.
        tvTime.setTextColor(getResources().getColor(R.color.txt_999999));
        tvTime.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing to the destroyed fragment's
        // views.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }


    private void check(final String phone, String code) {
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().check(phone, code)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleCheckResult((Boolean) o);
            }

            protected void handleCheckResult(Boolean aBoolean) {
                // A false result takes the same path as a server error: a toast and a cleared
                // input.
                if (aBoolean) {
                    Intent intent = new Intent(getActivity(), SettingPwdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    _onError("", "验证码错误，请重新输入");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
                verificationCodeInput.clear();
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Requests a new SMS code for the same phone. On success it shows a toast and restarts the
     * full countdown, which disables the label again; on failure it re-enables the label so the
     * user can retry.
     */
    public void sendCode(final String phone) {
        // A password reset ("forget") asks for a reset code, as the first send did; any other type a
        // registration code.
        RepoProvider.getInstance().getProfileRepo().codeService(phone, "forget".equals(type) ? "resetPW" : "register")
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleSendResult((Boolean) o);
                    }

                    protected void handleSendResult(Boolean aBoolean) {
                        if (aBoolean) {
                            tvTime.setEnabled(true);
                            ToastUtils.show(getContext(), getString(R.string.send_sms_success));
                            startCountDown(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL);
                        } else {
                            // A false result reuses the error branch, which re-enables the label.
                            _onError("", getString(R.string.send_sms_fail));
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        tvTime.setEnabled(true);
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }


    /**
     * Inner class so it can update tvTime directly; it has to be cancelled before the fragment's
     * views go away.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left; for example, 65400 ms left displays 65.
            tvTime.setText(getString(R.string.login_code_time, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvTime.setEnabled(true);
            tvTime.setText(getString(R.string.login_code_again));
            tvTime.setTextColor(getResources().getColor(R.color.fc_40a5fb));
        }
    }
}

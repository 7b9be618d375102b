/*
 * Collects a phone number to start either registration or a password reset, depending on the
 * "type" extra, then hands off to InputCodeActivity. init reads type and phone from the host
 * activity's intent and sets the title. It keeps the next button enabled only while the field
 * holds text. A click on next validates the number and asks the profile repo whether the phone
 * exists, continuing only when that answer fits the type. A send stamp saved in preferences under
 * "login_phone" and "login_time" lets a repeat attempt within 120500 ms skip sending a new code.
 * The field time carries the remaining milliseconds to the next screen.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.webview.H5Activity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.view.PhoneEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.InputCodeActivity;

/**
 * 输入手机号: 注册或找回密码
 */
public class InputPhoneFrag extends BaseFragment{
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edt_phone)
    PhoneEditText edtPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Empty unless the host intent has a "type" extra. Only "register" and "forget" change the
     * title. With any other value, handleExistResult takes its mismatch branch, whose switch then
     * shows no message.
     */
    private String type = "";
    private String phone = "";
    /**
     * Milliseconds left in the code window. handleExistResult sets it just before toNext sends it
     * as the "time" extra.
     */
    private long time;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_input_phone;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // The extras come from the host activity's intent, not from fragment arguments.
        if (getActivity().getIntent().hasExtra("type"))
            type = getActivity().getIntent().getStringExtra("type");

        if (getActivity().getIntent().hasExtra("phone"))
            phone = getActivity().getIntent().getStringExtra("phone");


        switch (type) {
            case "register":
                tvTitle.setText(getString(R.string.login_new_register));
                break;
            case "forget":
                tvTitle.setText(getString(R.string.login_account_input));
                break;
        }

        // Enabled only when a phone was prefilled. The watcher is added after setPhone, so the
        // prefill does not fire it, and later edits recompute the state through isEnable.
        btnNext.setEnabled(!TextUtils.isEmpty(phone));
        edtPhone.setPhone(phone);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnNext.setEnabled(isEnable());
            }
        });
    }


    /**
     * Only emptiness gates the button; the number's format is checked later by isNext on click.
     */
    private boolean isEnable() {
        return !TextUtils.isEmpty(edtPhone.getPhone());
    }

    /**
     * Returns false and toasts login_wrong when Validator rejects the number, so no lookup request
     * is made in that case.
     */
    private boolean isNext() {
        boolean isNext = true;
        if (!Validator.isValidPhone(edtPhone.getPhone())) {
            ToastUtils.show(getContext(), R.string.login_wrong);
            isNext = false;
        }
        return isNext;
    }


    @OnClick({R.id.btn_next, R.id.ll_law})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_law:
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("web_url", ApiService.getInstance().getBaseH5Url() + "/#/mobuseragreement");
                intent.putExtra("variable_has_title_bar",true);
                startActivity(intent);
                break;
            case R.id.btn_next:
                if (isNext())
                    isPhone(edtPhone.getPhone());
                break;
        }
    }


    /**
     * Next stays disabled while the lookup runs. It is re-enabled by this subscriber's _onError,
     * by the reuse branch below, or by sendCode's completion.
     */
    private void isPhone(final String phone) {
        btnNext.setEnabled(false);
        RepoProvider.getInstance().getProfileRepo().existPhone(phone)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleExistResult((Boolean) o);
                    }

                    protected void handleExistResult(boolean exist) {
                        // Passes when the lookup agrees with the flow: register needs a phone that
                        // does not exist yet, forget needs one that does. Example: type "forget"
                        // with exist false falls to the else branch and shows the not-registered
                        // message.
                        if ((!exist && "register".equals(type)) || (exist && "forget".equals(type))) {
                            String tempPhone = (String) PreferenceUtils.get(getContext(), "login_phone", "");
                            long time = (long) PreferenceUtils.get(getContext(), "login_time", 0L);
                            // Reuses the earlier code when the same phone was sent less than 120 *
                            // 1000 + 500 = 120500 ms ago. For example, a stamp 30000 ms old leaves
                            // 120500 - 30000 = 90500 ms, which becomes time. A different phone or
                            // an older stamp takes the else branch and sends anew.
                            if (tempPhone.equals(edtPhone.getPhone()) && (System.currentTimeMillis() - time) < (120 * 1000 + 500)) {//有效
                                btnNext.setEnabled(true);
                                InputPhoneFrag.this.time = (120 * 1000 + 500) - (System.currentTimeMillis() - time);
                                toNext();
                            } else {
                                // The stamp is saved before the request. If sendCode fails, its
                                // _onError resets login_time to 0, so currentTimeMillis minus 0
                                // exceeds the window and the next try sends again.
                                PreferenceUtils.put(getContext(), "login_phone", edtPhone.getPhone());
                                PreferenceUtils.put(getContext(), "login_time", System.currentTimeMillis());
                                InputPhoneFrag.this.time = 120 * 1000 + 500;
                                sendCode(phone);
                            }
                        } else {
                            // Reached when the lookup contradicts the flow. _onError shows the
                            // matching message and re-enables next.
                            switch (type) {
                                case "register":
                                    _onError("", "手机号已注册");
                                    break;
                                case "forget":
                                    _onError("", "该手机号还未注册");
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                        btnNext.setEnabled(true);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }


    /**
     * Only _onComplete enables the button again; _onError also clears the stored send time.
     */
    public void sendCode(String phone) {
        // The purpose sent with the code request is "resetPW" for forget and "register" for every
        // other type.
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

                    // A false result goes through this subscriber's _onError, which toasts
                    // send_sms_fail and clears login_time.
                    protected void handleSendResult(boolean sendResult) {
                        if (sendResult) {
                            ToastUtils.show(getContext(), getString(R.string.send_sms_success));
                            toNext();
                        } else {
                            _onError("", getString(R.string.send_sms_fail));
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                        PreferenceUtils.put(getContext(), "login_time", 0L);
                    }

                    @Override
                    protected void _onComplete() {
                        btnNext.setEnabled(true);
                    }
                });
    }

    /**
     * Passes type, the phone as currently read from the field and the remaining window in ms. The
     * host activity is not finished.
     */
    private void toNext() {
        Intent intent = new Intent(getActivity(), InputCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", edtPhone.getPhone());
        intent.putExtra("time", time);
        startActivity(intent);
    }



}

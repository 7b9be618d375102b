/*
 * Signs a user in with phone and password, and links out to registration, password reset and the
 * user agreement. A shared watcher keeps the login button enabled only while both fields are
 * non-empty. isLogin then checks the phone format and a minimum password length of six before
 * login calls the enterprise repo. LoginSubscriber stores the returned user, company and auth
 * through UserMgrImpl and remembers the phone under "last_phone" for the next prefill. It then
 * posts a LoginEvent and replaces the screen stack with MainActivity.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.biz.webview.H5Activity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.ApiService;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.view.PhoneEditText;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;
import me.tallaro.qiye.secretaries.login.act.InputPhoneActivity;
import me.tallaro.sharesdk.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: 账号密码登录
 */
public class LoginFrag extends BaseFragment {
    @BindView(R.id.edt_pwd)
    ClearEditText edtPwd;
    @BindView(R.id.edt_phone)
    PhoneEditText edtPhone;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.iv_pwd)
    ImageView ivPwd;

    /**
     * Toggled by iv_pwd. While false, the next tap reveals the password; while true, the next tap
     * masks it.
     */
    private boolean ivVisible = false;

    /**
     * One watcher is added to both fields, so an edit to either recomputes isEnable.
     */
    private TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btnLogin.setEnabled(isEnable());
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.frag_login;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        String lastPhone = (String) PreferenceUtils.get(getContext(), "last_phone", "");
        if (!TextUtils.isEmpty(lastPhone))
            edtPhone.setPhone(lastPhone);

        // Starts disabled. The watchers are added after setPhone, so the prefill does not fire
        // them, and the button waits for the next edit.
        btnLogin.setEnabled(false);
        edtPhone.addTextChangedListener(myWatcher);
        edtPhone.setPhoneFormatEnable(true);
        edtPwd.addTextChangedListener(myWatcher);
    }


    private boolean isEnable() {
        return !TextUtils.isEmpty(edtPhone.getPhone()) && !TextUtils.isEmpty(edtPwd.getText().toString());
    }


    /**
     * Checks run in order and stop at the first failure. A number that Validator rejects toasts
     * login_wrong. Otherwise a password under 6 characters, for example 5, toasts
     * login_pwd_min_length.
     */
    private boolean isLogin() {
        boolean isLogin = true;
        if (!Validator.isValidPhone(edtPhone.getPhone())) {
            ToastUtils.show(getContext(), R.string.login_wrong);
            isLogin = false;
        } else if (edtPwd.getText().toString().length() < 6) {
            ToastUtils.show(getContext(), R.string.login_pwd_min_length);
            isLogin = false;
        }
        return isLogin;
    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.ll_law, R.id.iv_pwd, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_law:
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("web_url", ApiService.getInstance().getBaseH5Url() + "/#/mobuseragreement");
                intent.putExtra("variable_has_title_bar", true);
                startActivity(intent);
                break;
            case R.id.iv_pwd:
                if (ivVisible) {
                    // PasswordTransformationMethod masks the text; HideReturnsTransformationMethod
                    // in the other branch shows it plainly.
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_unvisible);
                    ivVisible = false;
                } else {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_visible);
                    ivVisible = true;
                }
                break;
            case R.id.tv_register:
                // Register sends an empty "phone" extra, while forget below sends the phone
                // currently in the field.
                startActivity(new Intent(getContext(), InputPhoneActivity.class).putExtra("type", "register").putExtra("phone", ""));
                break;
            case R.id.btn_login:
                if (isLogin())
                    login();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(getContext(), InputPhoneActivity.class).putExtra("type", "forget").putExtra("phone", edtPhone.getPhone()));
                break;
        }
    }

    private void login() {
        // Button and loading are set for the request, and LoginSubscriber._onComplete reverses
        // both.
        btnLogin.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo()
                .login(edtPhone.getPhone(), edtPwd.getText().toString())
                .subscribe(new LoginSubscriber(null));
    }

    /**
     * Handles one login response: _onNext saves and navigates, _onError toasts, and _onComplete
     * hides loading and re-enables the button.
     */
    private class LoginSubscriber extends RxSubscribe {


        private final UserInfo userInfo;

        LoginSubscriber(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        @Override
        protected void _onNext(Object o) {
            handleLoginResult((LoginEntity) o);
        }

        protected void handleLoginResult(LoginEntity data) {
            // Saving runs only for a non-null entity. The LoginEvent, the ActivityStack.finishAll
            // call and the start of MainActivity follow in both cases.
            if (data != null){
                UserMgrImpl.getInstance().saveUser(data.getUser());
                UserMgrImpl.getInstance().saveCompanyInfo(data.getCompany());
                UserMgrImpl.getInstance().saveAuth(data.getAuth());
                // Stores the phone read back from UserMgrImpl after saveUser, not the typed text;
                // init reads it to prefill the field.
                PreferenceUtils.put(getContext(), "last_phone", UserMgrImpl.getInstance().getPhone());
            }
            EventBus.getDefault().post(new LoginEvent());
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }

        /**
         * _onError itself neither hides loading nor re-enables the button; those steps are left to
         * _onComplete.
         */
        @Override
        protected void _onError(String errorCode, String message) {
            if ("5000".equals(errorCode)){
                ToastUtils.show(getContext(), message);
            }else {
                ToastUtils.show(getContext(), message);
        }
        }

        @Override
        protected void _onComplete() {
            dismissLoading();
            btnLogin.setEnabled(true);
        }
    }
}

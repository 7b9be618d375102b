/*
 * Lets the user set a password after the phone step, either for a new registration or for a
 * password reset, as chosen by the host activity's "type" extra. init reads the extras and keeps
 * the next button disabled until the field has text. A click on next checks the length, then calls
 * register or forget, which send the phone and password through the enterprise repository. A
 * successful register stores the user, company and auth data, posts a login event and opens
 * identity selection; a successful reset returns to the login screen. The eye icon toggles whether
 * the password is shown.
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
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.event.LoginEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.widget.PasswordEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.login.act.SelectIdentityActivity;

import org.greenrobot.eventbus.EventBus;

public class SettingPwdFrag extends BaseFragment {

    @BindView(R.id.edt_pwd)
    PasswordEditText edtPwd;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.iv_pwd)
    ImageView ivPwd;

    /**
     * False while the password is masked, so the first tap on the eye icon reveals it.
     */
    private boolean ivVisible;

    /**
     * Read once in init from the host activity's intent. "register" or "forget" picks the action
     * on submit; any other non-null value makes submit do nothing after the length check.
     */
    private String type;
    private String phone;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_setting_pwd;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        phone = intent.getStringExtra("phone");
        // Starts disabled because the field is empty; the watcher below re-evaluates after every
        // edit.
        btnNext.setEnabled(false);
        edtPwd.addTextChangedListener(new TextWatcher() {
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
     * Only checks for non-empty text, so the button enables at one character; the length limits
     * are enforced by isNext on click.
     */
    private boolean isEnable() {
        return !TextUtils.isEmpty(edtPwd.getText().toString());
    }

    /**
     * Accepts lengths 6 to 18 inclusive. "abc12" (5 characters) shows the minimum-length toast and
     * a 19-character entry shows the maximum-length one; in both cases nothing is sent.
     */
    private boolean isNext() {
        String pwd = edtPwd.getText().toString();
        if (pwd.length() < 6) {
            ToastUtils.show(getContext(), R.string.login_pwd_min_length);
            return false;
        }
        if (pwd.length() > 18) {
            ToastUtils.show(getContext(), R.string.login_pwd_max_length);
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_next, R.id.iv_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (isNext()) {
                    switch (type) {
                        case "register":
                            register();
                            break;
                        case "forget":
                            forget();
                            break;
                    }
                }
                break;
            case R.id.iv_pwd:
                // PasswordTransformationMethod masks the text and HideReturnsTransformationMethod
                // shows it as typed; the icon and the flag are swapped along with it.
                if (ivVisible) {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_unvisible);
                    ivVisible = false;
                } else {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwd.setImageResource(R.mipmap.ic_login_visible);
                    ivVisible = true;
                }
                break;
        }
    }

    private void register() {
        showLoading();
        // Registers with the phone from the intent and the field's current text; the loading
        // indicator shown first is dismissed in _onComplete.
        RepoProvider.getInstance().getEnterpriseRepo().registered(phone, edtPwd.getText().toString()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onLoginResult((LoginEntity)o);
            }

            protected void onLoginResult(LoginEntity entity) {
                // With a null entity nothing is stored, but the login event is still posted and
                // the screen still moves on.
                if (entity != null) {
                    // This runs after saveUser(), so it records the newly registered phone.
                    UserMgrImpl.getInstance().saveUser(entity.getUser());
                    PreferenceUtils.put(getContext(), "last_phone", UserMgrImpl.getInstance().getPhone());
                    UserMgrImpl.getInstance().saveCompanyInfo(entity.getCompany());
                    UserMgrImpl.getInstance().saveAuth(entity.getAuth());
                }
                // 发布EventBus
                EventBus.getDefault().post(new LoginEvent());
                // Closes the activities held by ActivityStack, then opens identity selection and
                // finishes this host activity.
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(getActivity(), SelectIdentityActivity.class));
                getActivity().finish();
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
                // Hands the subscription to the base fragment's addSubscription so it is tracked
                // with the fragment's other requests.
                addSubscription(d);
            }
        });
    }

    private void forget() {
        // Disabled during the request so a reset cannot be sent twice; _onComplete turns it back
        // on.
        btnNext.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().forgetPassWd(phone, edtPwd.getText().toString()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onForgetResult((Boolean)o);
            }

            protected void onForgetResult(Boolean result) {
                if (result) {
                    ActivityStack.getInstance().finishAll();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                    ToastUtils.show(getContext(), "重置密码成功~");
                } else {
                    // A false reply goes through _onError with an empty code, reusing its toast
                    // for the failure message.
                    _onError("","重置密码失败~");
                }
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnNext.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }
}

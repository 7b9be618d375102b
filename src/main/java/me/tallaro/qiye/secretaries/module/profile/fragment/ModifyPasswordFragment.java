/*
 * Changes the login password and offers a reset by SMS code sent to the account's phone. The
 * modify button checks the three inputs in a fixed order and then calls editLoginPassword. On
 * success, loginOut ends the session on the server and locally and opens LoginActivity. The forget
 * link shows a confirmation dialog with the formatted phone. getVerificationCode then checks that
 * the phone exists, requests a "resetPW" code, and opens InputCodeActivity. Each request's
 * disposable is passed to addSubscription.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.im.ImManager;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.utils.PhoneNumberFormatter;
import me.tallaro.android.base.utils.PreferenceUtils;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.login.act.InputCodeActivity;
import me.tallaro.qiye.secretaries.login.act.LoginActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.ModifyPasswordActivity;

/**
 * @description: 修改密码
 */

public class ModifyPasswordFragment extends BaseFragment<ModifyPasswordActivity> {

  @BindView(R.id.item_former_password)
  ItemFunctionInputCompt itemFormerPassword = null;
  @BindView(R.id.item_new_password)
  ItemFunctionInputCompt itemNewPassword = null;
  @BindView(R.id.item_new_password_again)
  ItemFunctionInputCompt itemNewPasswordAgain = null;
  @BindView(R.id.btn_modify)
  Button btnModify = null;

  @Override public int getLayoutRes() {
    return R.layout.frag_modify_password;
  }

  @Override protected void init(View view, Bundle savedInstanceState) {

  }

  @OnClick({R.id.tv_forget, R.id.btn_modify}) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_forget:
        // The dialog shows the account phone formatted with spaces. A code is requested only after
        // the user confirms.
        CmDialogFragment.getInstance(null, "你的账号当前已经绑定手机号，可通过短信验证码重置密码，即将发送验证码到"
            + PhoneNumberFormatter.formatPhoneWithSpaces(UserMgrImpl.getInstance().getPhone()),
            "取消", "确定").setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
          @Override public void onPrimaryClick() {
            getVerificationCode(UserMgrImpl.getInstance().getPhone());
          }
        }).show(getFragmentManager(), null);
        break;
      case R.id.btn_modify:
        // The three values are used as returned by getEditTextValue, with no trimming here.
        String old = itemFormerPassword.getEditTextValue();
        String new_ = itemNewPassword.getEditTextValue();
        String new_again = itemNewPasswordAgain.getEditTextValue();
        // Each field is checked for being empty and then for being shorter than 6 characters
        // before the next field is checked, and the match check comes last, so only the first
        // failing rule shows a toast. For example, old "12345" with an empty new password shows
        // "密码至少6位" for the old field, and the new field is never checked.
        if (TextUtils.isEmpty(old)) {
          ToastUtils.show(getContext(), "请输入原密码");
        } else if (old.length() < 6) {
          ToastUtils.show(getContext(), "密码至少6位");
        } else if (TextUtils.isEmpty(new_)) {
          ToastUtils.show(getContext(), "请输入新密码");
        } else if (new_.length() < 6) {
          ToastUtils.show(getContext(), "密码至少6位");
        } else if (TextUtils.isEmpty(new_again)) {
          ToastUtils.show(getContext(), "请再次输入新密码");
        } else if (new_again.length() < 6) {
          ToastUtils.show(getContext(), "密码至少6位");
        } else if (!new_.equals(new_again)) {
          ToastUtils.show(getContext(), "输入的密码不一致，请重新输入");
        } else {
          // new_again is passed here, and at this point it equals new_.
          modifyPassword(old, new_again);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Makes two chained requests. The code request is subscribed inside the existPhone result, so it
   * runs only after that result arrives.
   */
  private void getVerificationCode(final String phone) {
    RepoProvider.getInstance()
        .getProfileRepo()
        .existPhone(phone)
        .subscribe(new RxSubscribe() {

          protected void handleExistPhoneResult(Boolean exists) {
            // A code is requested only for a registered phone; an unregistered phone gets the
            // phone_un_register toast.
            if (exists) {
              RepoProvider.getInstance()
                  .getProfileRepo()
                  .codeService(phone, "resetPW")
                  .subscribe(new RxSubscribe() {
                    @Override protected void _onNext(Object result) {
                      handleCodeResult((Boolean) result);
                    }

                    protected void handleCodeResult(Boolean success) {
                      if (success) {
                        ToastUtils.show(getContext(),
                            getString(R.string.send_verificatoin_code_success));
                        Intent intent = new Intent(getContext(), InputCodeActivity.class);
                        // The "forget" type and the account phone tell InputCodeActivity which
                        // flow it is in. The phone is read from UserMgrImpl again, the same source
                        // that was passed to getVerificationCode.
                        intent.putExtra("type", "forget");
                        intent.putExtra("phone", UserMgrImpl.getInstance().getPhone());
                        startActivity(intent);
                      } else {
                        ToastUtils.show(getContext(), getString(R.string.send_verification_code_fail));
                      }
                    }

                    @Override protected void _onError(String code, String message) {
                      ToastUtils.show(getContext(), message);
                    }

                    // Nothing runs here because this flow never shows a loading indicator.
                    @Override protected void _onComplete() {

                    }

                    @Override public void onSubscribe(Disposable disposable) {
                      addSubscription(disposable);
                    }
                  });
            } else {
              ToastUtils.show(getContext(), getString(R.string.phone_un_register));
            }
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.show(getContext(), message);
          }

          @Override protected void _onComplete() {

          }

          @Override protected void _onNext(Object result) {
            handleExistPhoneResult((Boolean) result);
          }

          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }
        });
  }

  private void modifyPassword(String old, String new_) {
    showLoading();
    // The button stays disabled until _onComplete enables it again, which blocks a second submit
    // while the request is running.
    btnModify.setEnabled(false);
    RepoProvider.getInstance()
        .getProfileRepo()
        .editLoginPassword(old, new_)
        .subscribe(new RxSubscribe() {
          protected void handleModifyResult(Boolean success) {
            if (success) {
              // loginOut starts its own request and loading indicator before the success toast is
              // shown.
              loginOut();
              ToastUtils.show(getContext(), getString(R.string.reset_password_success));
            } else {
              ToastUtils.show(getContext(), getString(R.string.reset_password_fail));
            }
          }

          @Override protected void _onError(String code, String message) {
            ToastUtils.show(getContext(), message);
          }

          @Override protected void _onComplete() {
            dismissLoading();
            btnModify.setEnabled(true);
          }

          @Override protected void _onNext(Object result) {
            handleModifyResult((Boolean) result);
          }

          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }
        });
  }

  /**
   * Logs out on the server. Only when the result is true does it clear local state: it resets the
   * IM badge count if an IM kit exists, stores the phone, clears the user data, finishes all
   * activities and opens LoginActivity.
   */
  private void loginOut() {
    showLoading();
    RepoProvider.getInstance().getProfileRepo().logout().subscribe(new RxSubscribe() {
      @Override protected void _onNext(Object result) {
        handleLogoutResult((Boolean) result);
      }

      protected void handleLogoutResult(Boolean success) {
        if (success) {
          YWIMKit imKit = ImManager.getInstance().getImKit();
          if (imKit != null) {
            imKit.setShortcutBadger(0);
          }
          // The phone is stored under "last_phone" before clear() runs, so the value still comes
          // from the signed-in user.
          PreferenceUtils.put(getContext(), "last_phone",
              UserMgrImpl.getInstance().getPhone());
          UserMgrImpl.getInstance().clear();
          ActivityStack.getInstance().finishAll();
          startActivity(new Intent(getContext(), LoginActivity.class));
        }
      }

      @Override protected void _onError(String code, String message) {
        ToastUtils.show(getContext(), message);
      }

      @Override protected void _onComplete() {
        dismissLoading();
      }

      @Override public void onSubscribe(Disposable disposable) {
        addSubscription(disposable);
      }
    });
  }
}

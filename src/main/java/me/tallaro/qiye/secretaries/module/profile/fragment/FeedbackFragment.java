/*
 * Collects feedback text and an optional phone number and sends them through the profile
 * repository. Tapping commit trims the text and shows a toast instead of submitting when the text
 * is empty. Otherwise commit shows a loading indicator and subscribes to saveSuggestion. On a true
 * result it shows a success toast and finishes the host activity, and _onComplete dismisses the
 * loading indicator. The subscription's disposable is passed to the base fragment through
 * addSubscription.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.FeedbackActivity;

/**
 * @description: 意见反馈
 */

public class FeedbackFragment extends BaseFragment<FeedbackActivity> {
  @BindView(R.id.et_feedback)
  AppCompatEditText etFeedback = null;
  @BindView(R.id.item_phone)
  ItemFunctionInputCompt itemPhone = null;

  @Override public int getLayoutRes() {
    return R.layout.frag_feedback;
  }

  @Override protected void init(View view, Bundle savedInstanceState) {
    itemPhone.setEditTextMarginLeft(80);
  }

  @OnClick({R.id.btn_commit}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_commit:
        // Only the feedback text is trimmed and checked. The phone is read as entered, is never
        // validated, and may be empty.
        String content = etFeedback.getText().toString().trim();
        String phone = itemPhone.getEditTextValue();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.show(getContext(), "请输入您的意见~");
        } else {
          commit(content, phone);
        }
        break;
      default:
        break;
    }
  }

  private void commit(String content, String phone) {
    showLoading();
    RepoProvider.getInstance()
        .getProfileRepo()
        .saveSuggestion(content, phone)
        .subscribe(new RxSubscribe() {
          @Override protected void _onNext(Object result) {
            // The result is cast to Boolean. A false result shows nothing and leaves the screen
            // open.
            handleFeedbackResult((Boolean) result);
          }

          protected void handleFeedbackResult(Boolean success) {
            if (success) {
              ToastUtils.show(getContext(), "意见反馈成功!");
              getActivityCallback().finish();
            }
          }

          @Override protected void _onError(String code, String message) {
            // The error message is shown to the user as a toast.
            ToastUtils.show(getContext(), message);
          }

          @Override protected void _onComplete() {
            dismissLoading();
          }

          // The disposable is handed to the base fragment through addSubscription.
          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }
        });
  }
}

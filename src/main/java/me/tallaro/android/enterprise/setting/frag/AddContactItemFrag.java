/*
 * A form for creating or editing a contact's name, phone, email and default flag. init pre-fills
 * the inputs from a ContactEntity passed as EDIT_DATA, and a text watcher keeps submit enabled
 * only while all three inputs are non-empty. submit checks the phone and email with RegexUtils and
 * copies the inputs into the entity. Like the company address form, it then updates when the id is
 * positive and otherwise saves with the contact type, sending the entity as Gson JSON and
 * finishing with RESULT_OK on success.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.ContactEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.RegexUtils;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.setting.SettingConst;
import me.tallaro.qiye.secretaries.R;

public class AddContactItemFrag extends BaseFragment {

  @BindView(me.tallaro.android.enterprise.R.id.input_email)
  InputLayoutRatingCompt inputEmail;
  @BindView(me.tallaro.android.enterprise.R.id.input_name)
  InputLayoutRatingCompt inputName;
  @BindView(me.tallaro.android.enterprise.R.id.input_phone)
  InputLayoutRatingCompt inputPhone;
  @BindView(me.tallaro.android.enterprise.R.id.ctv_is_default)
  CheckedTextView ctvIsDefault;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  /**
   * Null in create mode until submit builds one; in edit mode it holds the passed entity, so its
   * id survives into the update.
   */
  private ContactEntity contactEntity;

  /**
   * Every text change in any input reruns checkArgs, so the button state always follows the
   * current text of all three inputs.
   */
  private class CheckArgsWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      checkArgs();
    }
  }

  @Override
  public int getLayoutRes() {
    return me.tallaro.android.enterprise.R.layout.frag_add_contact_item;
  }

  @Override
  protected void init(View rootView, Bundle state) {
    Bundle arguments = getArguments();
    if (arguments != null) {
      contactEntity = arguments.getParcelable(SettingConst.EDIT_DATA);
      if (contactEntity != null) {
        inputEmail.setText(contactEntity.getEmail());
        inputPhone.setText(contactEntity.getPhone());
        inputName.setText(contactEntity.getName());
        ctvIsDefault.setChecked(contactEntity.isDefault());
      }
      // Runs only when an arguments bundle exists; without one, the button keeps its layout's
      // initial state until the first edit.
      checkArgs();
    }

    // Watchers are added after the prefill, so the setText calls above do not trigger them; each
    // input gets its own instance.
    inputName.addTextChangedListener(new CheckArgsWatcher());
    inputPhone.addTextChangedListener(new CheckArgsWatcher());
    inputEmail.addTextChangedListener(new CheckArgsWatcher());
  }

  private void checkArgs() {
    // For example, with name and phone filled but email empty, the button is disabled.
    if (TextUtils.isEmpty(inputEmail.getText()) || TextUtils.isEmpty(inputName.getText()) || TextUtils.isEmpty(inputPhone.getText()))
      btnSubmit.setEnabled(false);
    else btnSubmit.setEnabled(true);
  }

  @OnClick(R.id.ctv_is_default)
  public void setChecked() {
    // Flips the state by hand because CheckedTextView does not toggle on click by itself.
    ctvIsDefault.setChecked(!ctvIsDefault.isChecked());
  }

  @OnClick(R.id.btn_submit)
  public void submit() {
    // Phone is checked before email, so only the first invalid field is reported, and nothing is
    // sent while either check fails.
    if (!RegexUtils.isPhone(inputPhone.getText()))
      ToastUtils.show(getActivity(), "请输入正确的联系电话");
    else if (!RegexUtils.isEmail(inputEmail.getText()))
      ToastUtils.show(getActivity(), "请输入正确的邮箱");
    else {
      // Writing into the existing entity keeps its id, which decides between update and save
      // below.
      if (contactEntity == null) contactEntity = new ContactEntity();
      contactEntity.setEmail(inputEmail.getText());
      contactEntity.setDefault(ctvIsDefault.isChecked());
      contactEntity.setPhone(inputPhone.getText());
      contactEntity.setName(inputName.getText());
      if (contactEntity.getId() > 0) updateItem();
      else saveItem();
    }
  }

  /**
   * 保存联系方式
   */
  private void saveItem() {
    // Disabled for the whole request so repeated taps send nothing more; _onComplete enables it
    // again.
    btnSubmit.setEnabled(false);
    showLoading();
    AppRepository.getInstance().service()
        .saveCompanyGspareApp(SettingConst.TYPE_CONTACT, new Gson().toJson(contactEntity), contactEntity.isDefault())
        .subscribe(new RxSubscribe() {

          @Override
          protected void _onNext(Object o) {
            // The save result is cast to Integer, and a positive id counts as success.
            onSaveResult((Integer) o);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // The disposable is handed to the fragment's addSubscription.
            addSubscription(d);
          }

          protected void onSaveResult(Integer id) {
            if (id > 0) {
              ToastUtils.show(getContext(), "保存联系方式成功~");
              getActivity().setResult(Activity.RESULT_OK);
              getActivity().finish();
            } else {
              // A non-positive id goes through the same toast path as a request error.
              _onError("", "保存联系方式失败~");
            }
          }

          @Override
          protected void _onError(String msg, String message) {
            ToastUtils.show(getContext(), message);
          }

          @Override
          protected void _onComplete() {
            dismissLoading();
            btnSubmit.setEnabled(true);
          }
        });
  }

  /**
   * 更新联系方式
   */
  private void updateItem() {
    btnSubmit.setEnabled(false);
    showLoading();

    AppRepository.getInstance().service()
        .updateCompanyGspareApp(contactEntity.getId(), new Gson().toJson(contactEntity), contactEntity.isDefault())
        .subscribe(new RxSubscribe() {
          @Override
          protected void _onNext(Object o) {
            // The update result is expected to be a Boolean success flag.
            onUpdateResult((Boolean) o);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addSubscription(d);
          }

          protected void onUpdateResult(Boolean flag) {
            if (flag) {
              ToastUtils.show(getContext(), "更新联系方式成功~");
              getActivity().setResult(Activity.RESULT_OK);
              getActivity().finish();
            } else {
              _onError("", "更新联系方式失败~");
            }
          }

          @Override
          protected void _onError(String msg, String message) {
            ToastUtils.show(getContext(), message);
          }

          @Override
          protected void _onComplete() {
            // Hides the loading indicator and re-enables submit once the request stream completes.
            dismissLoading();
            btnSubmit.setEnabled(true);
          }
        });

  }
}

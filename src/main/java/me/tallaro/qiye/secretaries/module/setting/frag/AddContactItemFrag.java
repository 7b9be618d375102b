/*
 * Form for adding or editing one contact, with name, phone, email and a default flag. init fills
 * the inputs from an entity passed in the arguments, and a watcher on each input keeps submit
 * enabled only while all three texts are non-empty. submit checks the phone and email formats and
 * copies the inputs into the entity. It then updates the contact by id or saves it as new through
 * the enterprise repository with a JSON body.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

import static me.tallaro.qiye.secretaries.module.setting.SettingConst.EDIT_DATA;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_CONTACT;

public class AddContactItemFrag extends BaseFragment {
    @BindView(R.id.input_name)
    InputLayoutRatingCompt inputName;
    @BindView(R.id.input_phone)
    InputLayoutRatingCompt inputPhone;
    @BindView(R.id.input_email)
    InputLayoutRatingCompt inputEmail;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The item being edited, or null for a new contact until submit creates one.
     */
    private ContactEntity contactEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_contact_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if(arguments != null){
            contactEntity = arguments.getParcelable(EDIT_DATA);
            if(contactEntity != null){
                inputEmail.setText(contactEntity.getEmail());
                inputPhone.setText(contactEntity.getPhone());
                inputName.setText(contactEntity.getName());
                ctvIsDefault.setChecked(contactEntity.isDefault());
            }
            // Sets the starting button state once the texts are filled, since the watchers are
            // attached only afterwards; without arguments this check is skipped and the layout's
            // own state stays.
            checkArgs();
        }
        // Each input gets its own watcher instance, and all of them call the same checkArgs.
        inputName.addTextChangedListener(new CheckArgsWatcher());
        inputPhone.addTextChangedListener(new CheckArgsWatcher());
        inputEmail.addTextChangedListener(new CheckArgsWatcher());

    }
    /**
     * Submit is enabled only when email, name and phone all hold text; the format checks wait
     * until submit.
     */
    private void checkArgs(){
        if(!TextUtils.isEmpty(inputEmail.getText())
                &&!TextUtils.isEmpty(inputName.getText())
                &&!TextUtils.isEmpty(inputPhone.getText())){
            btnSubmit.setEnabled(true);
        }else {
            btnSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.ctv_is_default)
    public void setChecked(){
        boolean isChecked = ctvIsDefault.isChecked();
        ctvIsDefault.setChecked(!isChecked);
    }

    /**
     * Stops at the first failing check: a bad phone shows its toast and returns before the email
     * is checked, and nothing is saved. The name is only required to be non-empty.
     */
    @OnClick(R.id.btn_submit)
    public void submit(){
        if (!Validator.isPhone(inputPhone.getText())) {
            ToastUtils.show(getActivity(), "请输入正确的联系电话");
            return;
        }
        if (!Validator.isEmail(inputEmail.getText())) {
            ToastUtils.show(getActivity(), "请输入正确的邮箱");
            return;
        }
        if(contactEntity == null){
            contactEntity = new ContactEntity();
        }
        // The form values overwrite these four fields of the edited entity, so its id stays as
        // passed in.
        contactEntity.setEmail(inputEmail.getText());
        contactEntity.setDefault(ctvIsDefault.isChecked());
        contactEntity.setPhone(inputPhone.getText());
        contactEntity.setName(inputName.getText());

        // A positive id updates the stored contact; a new entity is saved instead.
        if(contactEntity.getId() > 0){
            updateItem();
        }else {
            saveItem();
        }
    }

    /**
     * Disables submit and shows loading while the request runs; _onComplete restores both.
     */
    private void saveItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().saveCompanyGspareApp(TYPE_CONTACT, new Gson().toJson(contactEntity), contactEntity.isDefault())
                .subscribe(new RxSubscribe(){
                    @Override
                    protected void _onNext(Object o) {
                        handleSaveResult((Integer)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSaveResult(Integer id){
                        // A positive returned id means the contact was stored: RESULT_OK goes back
                        // to the caller and the activity closes; otherwise the failure text is
                        // shown via _onError.
                        if(id > 0){
                            ToastUtils.show(getContext(), "保存联系方式成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else {
                            _onError("", "保存联系方式失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Re-enables submit after completion, also when the id was not positive,
                        // so the user can retry.
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the item's id with its JSON and default flag; the call is expected to emit a Boolean
     * success flag.
     */
    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().updateCompanyGspareApp(contactEntity.getId(), new Gson().toJson(contactEntity), contactEntity.isDefault())
                .subscribe(new RxSubscribe(){
                    @Override
                    protected void _onNext(Object o) {
                        handleUpdateResult((Boolean)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleUpdateResult(Boolean success){
                        // True closes the activity with RESULT_OK; false reports the update
                        // failure as a toast.
                        if(success){
                            ToastUtils.show(getContext(), "更新联系方式成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else {
                            _onError("", "更新联系方式失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * Rechecks all three inputs after any single edit; the other two callbacks do nothing.
     */
    private class CheckArgsWatcher implements TextWatcher{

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

}

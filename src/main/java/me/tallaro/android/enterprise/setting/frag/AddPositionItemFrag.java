/*
 * Edits a department and position pair held in a PositionEntity. init fills in both fields from an
 * optional "edit_data" entity and makes the department field open DepartmentChooseActivity. It
 * registers the fragment itself as the watcher on both fields, keeping submit enabled only while
 * both are non-empty. onActivityResult copies the chosen department name into the field and the
 * entity. submit writes the trimmed values back and updates when the id is positive, otherwise
 * saves under type "department". On success the host activity finishes with RESULT_OK.
 */
package me.tallaro.android.enterprise.setting.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.R;

/**
 * One watcher serves both fields. Because afterTextChanged cannot tell which field changed, it
 * rechecks both.
 */
public class AddPositionItemFrag extends BaseFragment implements TextWatcher {

    /**
     * Matched in onActivityResult to recognise the department picker's reply.
     */
    private static final int REQUEST_DEPARTMENT = 0x01;

    @BindView(me.tallaro.android.enterprise.R.id.input_department)
    InputLayoutRatingCompt inputDepartment;//选择部门
    @BindView(me.tallaro.android.enterprise.R.id.input_position)
    InputLayoutRatingCompt inputPosition;//输入职位
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds a PositionEntity despite its name. It stays null until arguments, the department
     * picker or submit supplies one.
     */
    private PositionEntity contactEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_add_position_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            contactEntity = bundle.getParcelable("edit_data");
            if (contactEntity != null) {
                inputDepartment.setText(contactEntity.getDep());
                inputPosition.setText(contactEntity.getJob());
            }
        }
        // The department is picked on another screen instead of being typed. The choice comes back
        // through onActivityResult.
        inputDepartment.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DepartmentChooseActivity.class);
                startActivityForResult(intent, REQUEST_DEPARTMENT);
            }
        });
        inputDepartment.addTextChangedListener(this);
        inputPosition.addTextChangedListener(this);
        // The pre-filled text was set before the watchers were registered, so the initial button
        // state is computed here.
        boolean isEnabled = TextUtils.isEmpty(inputDepartment.getText()) || TextUtils.isEmpty(inputPosition.getText());
        btnSubmit.setEnabled(!isEnabled);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (contactEntity == null) {
            contactEntity = new PositionEntity();
        }
        // The department is read again from the field, so the value stored by onActivityResult is
        // replaced by the same text from the field.
        contactEntity.setDep(inputDepartment.getText().trim());
        contactEntity.setJob(inputPosition.getText().trim());
        // A positive id means the item already exists and is updated. Any other id means it is
        // created.
        if (contactEntity.getId() > 0) {
            updateItem();
        } else {
            saveItem();
        }
    }

    private void saveItem() {
        // Stays disabled until _onComplete, which blocks repeat submits while the request is
        // running.
        btnSubmit.setEnabled(false);
        showLoading();
        // The type argument is fixed to "department". The default flag is never set in this
        // fragment, so it carries whatever the entity already held.
        AppRepository.getInstance().getApi().saveCompanyGspareApp("department", new Gson().toJson(contactEntity), contactEntity.isDefault()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleSaveResult((Integer) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleSaveResult(Integer result) {
                // A positive Integer counts as a successful save. Any other value goes through
                // _onError with an empty code.
                if (result > 0) {
                    ToastUtils.show(getContext(), "保存部门职位成功~");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    _onError("", "保存部门职位失败~");
                }
            }

            @Override
            protected void _onError(String errorCode, String msgString) {
                ToastUtils.show(getContext(), msgString);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnSubmit.setEnabled(true);
            }
        });
    }

    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        // The update is keyed by the entity id. The Boolean it emits decides between success and
        // the shared error toast.
        AppRepository.getInstance().getApi().updateCompanyGspareApp(contactEntity.getId(), new Gson().toJson(contactEntity), contactEntity.isDefault()).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleUpdateResult((Boolean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            protected void handleUpdateResult(Boolean isSucceed) {
                if (isSucceed) {
                    ToastUtils.show(getContext(), "更新部门职位成功~");
                    // Returns RESULT_OK so the caller can refresh before this screen closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    _onError("", "更新部门职位失败~");
                }
            }

            @Override
            protected void _onError(String errorCode, String msgString) {
                ToastUtils.show(getContext(), msgString);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnSubmit.setEnabled(true);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing Intent leaves the field and
        // entity unchanged.
        if (requestCode == REQUEST_DEPARTMENT && resultCode == Activity.RESULT_OK && data != null) {
            DepartmentEntity departmentListEntity = data.getParcelableExtra("choose_data");
            inputDepartment.setText(departmentListEntity.getDepartmentName());
            // Creating the entity here lets a department be picked before the first submit.
            if (contactEntity == null) {
                contactEntity = new PositionEntity();
            }
            contactEntity.setDep(departmentListEntity.getDepartmentName());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any change to either field. For example, clearing the position while a
        // department is set disables the button.
        boolean isEnabled = TextUtils.isEmpty(inputDepartment.getText()) || TextUtils.isEmpty(inputPosition.getText());
        btnSubmit.setEnabled(!isEnabled);
    }
}

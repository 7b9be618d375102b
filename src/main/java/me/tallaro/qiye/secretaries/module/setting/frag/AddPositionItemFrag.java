/*
 * Lets the user create or edit a position entry made of a department and a job title. init fills
 * the form from the "edit_data" Parcelable and opens DepartmentChooseActivity when the department
 * field is clicked. It also keeps the submit button enabled only while both fields have text, with
 * the fragment itself acting as the TextWatcher for both fields. The department id travels in the
 * department field's tag: it is set when editing and when a department is chosen, and submit reads
 * it back. Save stores the position under the "department" category and update addresses it by id;
 * on success the activity finishes with RESULT_OK.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.app.Activity;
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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

public class AddPositionItemFrag extends BaseFragment implements TextWatcher {
    @BindView(R.id.input_department)
    InputLayoutRatingCompt inputDepartment;
    @BindView(R.id.input_position)
    InputLayoutRatingCompt inputPosition;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Shared by init, chooseCallback and submit. It stays null until edit data arrives, a
     * department is chosen or submit runs.
     */
    private PositionEntity positionEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_position_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        Bundle arguments = getArguments();

        if (arguments != null) {
            positionEntity = arguments.getParcelable("edit_data");
            if (positionEntity != null) {
                inputDepartment.setText(positionEntity.getDep());
                // The tag carries the department id, which submit later reads back with a Long
                // cast.
                inputDepartment.setTag(positionEntity.getDepId());
                inputPosition.setText(positionEntity.getJob());
            }
        }
        // Clicking the department field opens the chooser, and the chosen department comes back
        // through chooseCallback.
        inputDepartment.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                DepartmentChooseActivity.intent(getContext(), chooseCallback);
            }
        });
        inputDepartment.addTextChangedListener(this);
        inputPosition.addTextChangedListener(this);
        // Both fields may already be prefilled at this point, so the button state is computed once
        // here. The watchers only react to later edits.
        boolean enable = !TextUtils.isEmpty(inputDepartment.getText()) && !TextUtils.isEmpty(inputPosition.getText());
        btnSubmit.setEnabled(enable);
    }


    /**
     * Created along with the fragment and passed to DepartmentChooseActivity.intent; onDestroy
     * removes it again.
     */
    DepartmentChooseActivity.ChooseCallback chooseCallback = new DepartmentChooseActivity.ChooseCallback() {

        @Override
        public void chooseData(DepartmentEntity entity) {
            inputDepartment.setText(entity.getDepartmentName());
            inputDepartment.setTag(entity.getId());
            // A department can be chosen before any edit data exists, so the entity is created
            // here to hold it.
            if (positionEntity == null) {
                positionEntity = new PositionEntity();
            }
            positionEntity.setDep(entity.getDepartmentName());
            positionEntity.setDepId(entity.getId());
        }
    };


    @OnClick(R.id.btn_submit)
    public void submit() {
        if (positionEntity == null) {
            positionEntity = new PositionEntity();
        }
        // The department name and id are taken from the field and its tag, so they match the
        // department last chosen or prefilled.
        positionEntity.setDep(inputDepartment.getText().trim());
        positionEntity.setDepId((Long) inputDepartment.getTag());
        positionEntity.setJob(inputPosition.getText().trim());
        // A positive id means an existing position to update; zero or below means a new one to
        // save.
        if (positionEntity.getId() > 0) {
            updateItem();
        } else {
            saveItem();
        }
    }

    private void saveItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        // Saves the position as JSON under the "department" category. The Integer result counts as
        // success only when it is positive.
        RepoProvider.getInstance().getEnterpriseRepo()
                .saveCompanyGspareApp("department", new Gson().toJson(positionEntity),
                        positionEntity.isDefault())
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Integer) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Integer result) {
                        if (result > 0) {
                            ToastUtils.show(getContext(), "保存部门职位成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            _onError("", "保存部门职位失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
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
        // Addresses the position by id. A Boolean result of true means success, and false shows
        // the failure toast.
        RepoProvider.getInstance().getEnterpriseRepo()
                .updateCompanyGspareApp(positionEntity.getId(), new Gson().toJson(positionEntity),
                        positionEntity.isDefault())
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleResult(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show(getContext(), "更新部门职位成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            _onError("", "更新部门职位失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Unregisters chooseCallback before the fragment is destroyed, so DepartmentChooseActivity no
     * longer holds this fragment or calls into it.
     */
    @Override
    public void onDestroy() {
        DepartmentChooseActivity.removeCallback(chooseCallback);
        super.onDestroy();
    }

    /**
     * Runs for edits in both fields, because the fragment watches each of them, and applies the
     * same rule as init.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = !TextUtils.isEmpty(inputDepartment.getText()) && !TextUtils.isEmpty(inputPosition.getText());
        btnSubmit.setEnabled(enable);
    }
}

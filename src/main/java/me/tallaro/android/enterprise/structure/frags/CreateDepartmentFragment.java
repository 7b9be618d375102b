/*
 * Screen content for creating a top-level department: it posts the trimmed name with parent id 0.
 * When the server returns a non-null entity, it sets RESULT_OK and finishes the hosting activity.
 * The EditText's enabled state acts as the in-flight flag. submit() disables it before the request
 * and _onComplete enables it again, so a second submit() during a request does nothing.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class CreateDepartmentFragment extends BaseFragment {

    @BindView(R.id.et_department)
    EditText etDepartment;


    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_create_department;
    }

    /**
     * Nothing to set up; the only input is the text field, read when submit() runs.
     */
    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }


    public void submit() {
        // Trimmed once and reused, so a name of only spaces is rejected and the name sent never
        // has surrounding whitespace.
        String department = etDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(department)) {
            ToastUtils.show(getContext(), "部门名称不可为空~");
        } else {
            if (etDepartment.isEnabled()) {
                etDepartment.setEnabled(false);
                showLoading();
                // Parent id 0L is the same value DepartmentChooseFragment treats as having no
                // parent, which makes the new department top-level.
                AppRepository.getInstance().getApi().addCompanyDepartment(0L, department, null, null, null)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                handleCreated((DepartmentEntity) o);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            protected void _onError(String code, String message) {
                                ToastUtils.show(getContext(), message);
                            }

                            @Override
                            protected void _onComplete() {
                                dismissLoading();
                                // Enabling the field again is what allows the next submit().
                                etDepartment.setEnabled(true);
                            }

                            protected void handleCreated(DepartmentEntity dto) {
                                // A null result is shown as a failure through _onError, and the
                                // screen stays open for another try.
                                if(null == dto) {
                                    _onError("","创建部门失败~");
                                }else {
                                    ToastUtils.show(getContext(), "创建部门成功~");
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }

                            }
                        });
            }

        }
    }
}

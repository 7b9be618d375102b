/*
 * Creates a department from a single name field, sending parent id 0. DepartmentChooseFragment
 * treats 0 as no parent and loads the stair list instead of children. submit rejects an empty
 * trimmed name, then disables the field while the add request runs. On a non-null entity it
 * reports success, sets RESULT_OK and finishes the host activity; a null entity goes through
 * _onError like a server failure.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class CreateDepartmentFragment extends BaseFragment {

    @BindView(R.id.et_department)
    EditText etDepartment;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_create_department;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

    }

    public void submit() {
        String name = etDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), "部门名称不可为空~");
            return;
        }

        // The enabled state doubles as a lock: it blocks edits, a second submit while the field is
        // disabled sends nothing, and _onComplete enables it again.
        if (etDepartment.isEnabled()) {
            etDepartment.setEnabled(false);
            showLoading();
            RepoProvider.getInstance().getCompanyDepartmentRepo().addCompanyDepartment(
                    0,
                    name,
                    null, null, null)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // Casts the untyped emission to the entity of the created department.
                            handleCreateResult((DepartmentEntity) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void handleCreateResult(DepartmentEntity data) {
                            // Null means no department came back, so it is reported with the same
                            // toast used for errors.
                            if (data == null) _onError("", "创建部门失败~");
                            else {
                                ToastUtils.show(getContext(), "创建部门成功~");
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }

                        @Override
                        protected void _onError(String errorCode, String message) {
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                            etDepartment.setEnabled(true);
                        }
                    });
        }
    }

}

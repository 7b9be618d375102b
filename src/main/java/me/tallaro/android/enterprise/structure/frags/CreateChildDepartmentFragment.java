/*
 * Screen content for adding a department beneath a chosen parent. The parent's name and id arrive
 * as extras on the hosting activity's intent. A result for REQUEST_DEPARTMENT can replace both
 * with a DepartmentEntity from the "choose_data" extra. submit() checks the typed name and the
 * shown parent name, and sends one request at a time, guarded by isUpload. When it gets back a
 * non-null entity it sets RESULT_OK and finishes the activity.
 */
package me.tallaro.android.enterprise.structure.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class CreateChildDepartmentFragment extends BaseFragment {


    /**
     * Request code matched in onActivityResult; a picker started with any other code has its
     * chosen parent ignored.
     */
    private final static int REQUEST_DEPARTMENT = 0x01;
    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @BindView(R.id.et_department)
    EditText etDepartment;

    /**
     * Id sent as the parent of the new department; stays 0 when the intent has no
     * "parent_department_id" extra.
     */
    private long parentId;
    /**
     * Guard against sending twice: set just before the request and cleared only in _onComplete.
     */
    private boolean isUpload = false;


    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_create_child_deparment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Reads the activity's intent rather than fragment arguments, so the host activity must be
        // started with the parent extras.
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            String departmentName = intent.getStringExtra("parent_department_name");
            parentId = intent.getLongExtra("parent_department_id", 0);
            tvParentDepartment.setText(departmentName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled picker leaves the previous
        // parent name and id in place.
        if (requestCode == REQUEST_DEPARTMENT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                DepartmentEntity departmentEntity = data.getParcelableExtra("choose_data");
                tvParentDepartment.setText(departmentEntity.getDepartmentName());
                // Label and id change together, so the parent the user sees is the one submit()
                // sends.
                parentId = departmentEntity.getId();
            }
        }
    }


    /**
     * Checks both fields, then posts the new department under parentId. The name is checked
     * and sent trimmed.
     */
    public void submit() {
        if (TextUtils.isEmpty(etDepartment.getText().toString().trim())) {
            ToastUtils.show(getContext(), "请输入部门名称~");
        } else if (TextUtils.isEmpty(tvParentDepartment.getText().toString())) {
            ToastUtils.show(getContext(), "上级部门不能为空~");
        } else {
            // A tap while a request is in flight falls through here without any toast.
            if (!isUpload) {
                isUpload = true;
                showLoading();
                AppRepository.getInstance().getApi().addCompanyDepartment(
                        parentId,
                        etDepartment.getText().toString().trim(),
                        null, null, null)
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                handleCreated((DepartmentEntity) o);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Hands the subscription to the base fragment through
                                // addSubscription.
                                addSubscription(d);
                            }

                            @Override
                            protected void _onError(String code, String message) {
                                ToastUtils.show(getContext(), message);
                            }

                            @Override
                            protected void _onComplete() {
                                isUpload = false;
                                dismissLoading();
                            }


                            // A null entity goes through _onError, so the user gets a failure
                            // toast and the screen stays open.
                            protected void handleCreated(DepartmentEntity departmentEntity) {
                                if (null != departmentEntity) {
                                    ToastUtils.show(getContext(), "创建子部门成功~");
                                    // RESULT_OK carries no data; the caller learns only that a
                                    // department was created.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else {
                                    _onError("", "创建子部门失败~");

                                }
                            }
                        });
            }

        }
    }


}

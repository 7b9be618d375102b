/*
 * Lets the user name a new sub-department under a parent and create it through the company
 * department repository. init fills in the parent name and id from the host activity's intent.
 * onActivityResult can replace both with a DepartmentEntity returned under "choose_data". submit
 * checks the inputs, then sends one add request at a time. A non-null entity from that request
 * sets RESULT_OK and finishes the host activity; a null one is shown through the same toast path
 * as server errors.
 */
package me.tallaro.qiye.secretaries.module.structure.frags;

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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;

public class CreateChildDepartmentFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult; only results that carry it are read as a parent
     * choice.
     */
    private static final int REQUEST_DEPARTMENT = 0x01;

    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;

    @BindView(R.id.et_department)
    EditText etDepartment;

    /**
     * Id sent as the parent of the new department; it stays 0 when neither the intent nor a picker
     * result supplies one.
     */
    private long parentId;
    /**
     * Set when a request starts and cleared only in _onComplete, so further submit calls while it
     * is set send nothing.
     */
    private boolean isUpload = false;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_create_child_deparment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Reads the host activity's intent, not fragment arguments, so the launching activity must
        // put both extras.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String parentName = intent.getStringExtra("parent_department_name");
            parentId = intent.getLongExtra("parent_department_id", 0);
            tvParentDepartment.setText(parentName);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEPARTMENT && resultCode == Activity.RESULT_OK) {
            // A null data intent leaves the current parent name and id untouched.
            if(data != null){
                DepartmentEntity depart = data.getParcelableExtra("choose_data");
                // "choose_data" is the key DepartmentChooseFragment uses when it finishes with
                // RESULT_OK.
                tvParentDepartment.setText(depart.getDepartmentName());
                parentId = depart.getId();
            }
        }
    }

    public void submit() {
        String name = etDepartment.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(getContext(), "请输入部门名称~");
            return;
        }

        // This checks the displayed parent name, not parentId, so a name without an id still
        // passes and is sent with id 0.
        String parentName = tvParentDepartment.getText().toString();
        if(TextUtils.isEmpty(parentName)){
            ToastUtils.show(getContext(), "上级部门不能为空~");
            return;
        }

        if(!isUpload){
            isUpload = true;
            showLoading();
            RepoProvider.getInstance().getCompanyDepartmentRepo().addCompanyDepartment(
                    parentId,
                    etDepartment.getText().toString().trim(),
                    null, null, null)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // The repository emits an untyped Object; it is cast here to the
                            // entity of the created department.
                            handleCreateResult((DepartmentEntity) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void handleCreateResult(DepartmentEntity depart){
                            if(depart != null){
                                ToastUtils.show(getContext(), "创建子部门成功~");
                                // The result carries no data; the caller only learns that creation
                                // succeeded.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }else{
                                // A null entity counts as failure and reuses _onError, so the
                                // message appears as a toast.
                                this._onError("", "创建子部门失败~");
                            }
                        }

                        @Override
                        protected void _onError(String errorCode, String message) {
                            ToastUtils.show(getContext(), message);
                        }

                        @Override
                        protected void _onComplete() {
                            isUpload = false;
                            dismissLoading();
                        }
                    });
        }
    }
}

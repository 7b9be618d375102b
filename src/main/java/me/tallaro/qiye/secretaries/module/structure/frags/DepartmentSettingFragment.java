/*
 * Shows and edits one department, whose id comes from the "extra_id" extra. init requests the
 * department detail, stores it in departmentEntity and fills in leader names, department name and
 * parent name. Picking a leader (through the member chooser in single-choice mode) or a parent
 * (through the department chooser) comes back in onActivityResult, which writes the picked values
 * into departmentEntity. updateDepartment sends the edited entity to the server, and btn_submit
 * deletes the department after a confirmation dialog. Both successful paths post a
 * SelectableDepartment event on EventBus and finish the activity.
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
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentMemberChooseActivity;
import me.tallaro.qiye.secretaries.module.structure.selection.SelectableDepartment;

import org.greenrobot.eventbus.EventBus;

public class DepartmentSettingFragment extends BaseFragment {
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @BindView(R.id.view_parent_department)
    View viewParentDepartment;
    @BindView(R.id.line)
    View line;

    /**
     * Request codes that onActivityResult uses to tell the parent-department result from the
     * leader result.
     */
    private static final int REQUEST_DEPARTMENT=1;
    private static final int REQUEST_MASTER=2;

    /**
     * Taken from the "extra_id" extra, 0 when missing; it drives both the detail request and the
     * leader chooser.
     */
    private long departmentID;

    /**
     * Null until the detail response arrives; chooseMaster, the parent result, updateDepartment and
     * the delete call stop while it is null.
     */
    DepartmentEntity departmentEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_department_setting;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The parent row and its divider line are shown unless the caller passes
        // "has_parent_department" as false.
        boolean showParentDepartment = getActivity().getIntent().getBooleanExtra("has_parent_department", true);
        departmentID = getActivity().getIntent().getLongExtra("extra_id", 0);
        viewParentDepartment.setVisibility(showParentDepartment ? View.VISIBLE : View.GONE);
        line.setVisibility(showParentDepartment ? View.VISIBLE : View.GONE);

        requestData();
    }

    private void requestData() {
        showLoading();
        RepoProvider.getInstance()
                .getCompanyDepartmentRepo()
                .departmentDetail(departmentID)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        showDepartmentDetail((DepartmentEntity) o);
                    }

                    @Override
                    protected void _onError(String status, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void showDepartmentDetail(DepartmentEntity departmentEntity) {
                        // The parameter shadows the field, so the outer instance is named
                        // explicitly.
                        DepartmentSettingFragment.this.departmentEntity = departmentEntity;

                        tvMaster.setText(departmentEntity.getLeaderNames());
                        etDepartment.setText(departmentEntity.getDepartmentName());
                        tvParentDepartment.setText(departmentEntity.getParentName());
                    }
                });
    }

    @OnClick(R.id.view_master)
    public void chooseMaster() {
        if (departmentEntity == null) return;
        Intent intent = new Intent(getContext(), DepartmentMemberChooseActivity.class);
        intent.putExtra("department_id", departmentID);
        intent.putExtra("single_choice", true);
        // The current leader ids go in as "selected_data", the comma-separated id list the member
        // chooser matches to preselect rows.
        intent.putExtra("selected_data", departmentEntity.getLeaderIds());
        intent.putExtra("title", "请选择主管");
        startActivityForResult(intent, REQUEST_MASTER);
    }

    @OnClick(R.id.view_parent_department)
    public void chooseParentDepartment() {
        // The department chooser gets no extras; the picked department returns as "choose_data".
        Intent intent = new Intent(getContext(), DepartmentChooseActivity.class);
        startActivityForResult(intent, REQUEST_DEPARTMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave both the screen and departmentEntity unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_DEPARTMENT:
                    // This local variable shadows the field, which is why the field is reached
                    // through this below.
                    DepartmentEntity departmentEntity = data.getParcelableExtra("choose_data");
                    // The pick is applied only when a department came back and the detail has
                    // loaded; otherwise the result is dropped.
                    if (departmentEntity != null && this.departmentEntity != null) {
                        tvParentDepartment.setText(departmentEntity.getDepartmentName());

                        this.departmentEntity.setParentName(departmentEntity.getDepartmentName());
                        this.departmentEntity.setParentId(departmentEntity.getId());
                    }


                    break;
                case REQUEST_MASTER:
                    ArrayList<MemberEntity> selectedData = data.getParcelableArrayListExtra("choose_data");
                    // An empty or missing selection keeps the old leader. chooseMaster only opens
                    // the chooser once departmentEntity is loaded, so it is set here.
                    if (!ListUtils.isEmpty(selectedData)) {
                        StringBuilder names = new StringBuilder();
                        StringBuilder ids = new StringBuilder();
                        // Example: members (7, "Ann") and (9, "Bo") build "Ann,Bo," and "7,9,",
                        // and the trailing comma is then cut to give "Ann,Bo" and "7,9".
                        for (MemberEntity memberEntity : selectedData) {
                            names.append(memberEntity.getUserName()).append(",");
                            ids.append(memberEntity.getId()).append(",");
                        }
                        if (ids.length() > 0)
                            ids.deleteCharAt(ids.length() - 1);
                        if (names.length() > 0)
                            names.deleteCharAt(names.length() - 1);
                        tvMaster.setText(names);

                        this.departmentEntity.setLeaderNames(names.toString());
                        this.departmentEntity.setLeaderIds(ids.toString());
                    }
                    break;
            }
        }
    }

    /**
     * Needs a non-blank name and a loaded detail. It then sends id, parent id, name, leader ids
     * and leader names, including any changes made through the choosers.
     */
    public void updateDepartment() {

        String departmentName = etDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(departmentName)) {
            ToastUtils.show(getContext(), "部门名称不可为空~");
            return;
        }

        if (departmentEntity == null) {
            ToastUtils.show(getContext(), "部门更新失败~");
            return;
        }
        // The trimmed name is written into the entity before the request, so it stays there even
        // if the update fails.
        departmentEntity.setDepartmentName(departmentName);


        showLoading();
        RepoProvider.getInstance()
                .getCompanyDepartmentRepo()
                .editCompanyDepartment(
                        departmentEntity.getId(),
                        departmentEntity.getParentId(),
                        departmentEntity.getDepartmentName(),
                        departmentEntity.getLeaderIds(),
                        departmentEntity.getLeaderNames()
                )
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onUpdateResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void _onError(String status, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }

                    protected void onUpdateResult(Boolean result) {
                        // A false result goes through _onError so it is shown the same way as a
                        // request error.
                        if (result) {
                            ToastUtils.show(getContext(), "部门更新成功~");
                            getActivity().finish();
                            // The event carries false and the updated entity. It is posted after
                            // finish() is called, which lets the current code run on and does not
                            // stop the post.
                            EventBus.getDefault().post(new SelectableDepartment(false, departmentEntity));
                        } else {
                            _onError("", "部门更新失败~");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void deleteDepartment() {
        // Deletion runs only from the confirm button's primary listener; cancelling the dialog
        // does nothing.
        CmDialogFragment.getInstance("温馨提示", "是否删除？", getString(R.string.cancel), getString(R.string.confirm))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // Checked inside the listener, so confirming before the detail has loaded sends no
                // request.
                if (departmentEntity == null) return;
                showLoading();
                RepoProvider.getInstance()
                        .getCompanyDepartmentRepo()
                        .delCompanyDepartment(departmentEntity.getId())
                        .subscribe(new RxSubscribe() {
                            @Override
                            protected void _onNext(Object o) {
                                onDeleteResult((Boolean) o);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addSubscription(disposable);
                            }

                            @Override
                            protected void _onError(String status, String message) {
                                ToastUtils.show(getContext(), message);
                            }

                            @Override
                            protected void _onComplete() {
                                dismissLoading();
                            }

                            protected void onDeleteResult(Boolean result) {
                                if (result) {
                                    ToastUtils.show(getContext(), "删除部门成功~");

                                    // A deletion is signalled with true and no entity.
                                    EventBus.getDefault().post(new SelectableDepartment(true, null));

                                    getActivity().finish();
                                } else {
                                    _onError("", "删除部门失败~");
                                }
                            }
                        });
            }
        }).show(getChildFragmentManager(), "");
    }
}

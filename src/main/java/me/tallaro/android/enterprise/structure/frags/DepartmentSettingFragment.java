/*
 * Edits one department. It loads the details by the "extra_id" extra, shows the leader names, name
 * and parent name, and keeps the loaded DepartmentEntity as shared state that later steps modify.
 * Picking a leader opens DepartmentMemberChooseActivity in single-choice mode, and picking a
 * parent opens DepartmentChooseActivity; onActivityResult writes their results into the entity and
 * the labels. updateDepartment sends the edited entity, and the submit button confirms and then
 * deletes; each success shows a toast, finishes the activity and posts a DepartmentChangeEvent on
 * the EventBus.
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
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.structure.acts.DepartmentChooseActivity;
import me.tallaro.android.enterprise.structure.acts.DepartmentMemberChooseActivity;
import me.tallaro.android.enterprise.structure.events.DepartmentChangeEvent;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;

public class DepartmentSettingFragment extends BaseFragment {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_DEPARTMENT = 1;
    private static final int REQUEST_MASTER = 2;
    @BindView(R.id.tv_master)
    TextView tvMaster;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.tv_parent_department)
    TextView tvParentDepartment;
    @BindView(R.id.view_parent_department)
    View viewParentDepartment;
    @BindView(me.tallaro.android.enterprise.R.id.line)
    View line;


    private long departmentID;

    /**
     * Loaded department; null until the detail request succeeds, then changed by picker results
     * and the name field before an update.
     */
    DepartmentEntity departmentEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_department_setting;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The parent row and its divider show unless the caller passes false; departmentID
        // defaults to 0 without "extra_id".
        boolean hasParent = getActivity().getIntent().getBooleanExtra("has_parent_department", true);
        departmentID = getActivity().getIntent().getLongExtra("extra_id", 0L);
        viewParentDepartment.setVisibility(hasParent ? View.VISIBLE : View.GONE);
        line.setVisibility(hasParent ? View.VISIBLE : View.GONE);
        requestData();
    }

    private void requestData() {
        showLoading();
        AppRepository
                .getInstance()
                .getEnterpriseRepo()
                .departmentDetail(departmentID)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        showDepartment((DepartmentEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void showDepartment(DepartmentEntity entity) {
                        // Stored so pickers and updateDepartment work on the server copy rather
                        // than on the labels.
                        departmentEntity = entity;
                        tvMaster.setText(entity.getLeaderNames());
                        etDepartment.setText(entity.getDepartmentName());
                        tvParentDepartment.setText(entity.getParentName());
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick(R.id.view_department_master)
    public void chooseMaster() {
        // Waits for the detail load, because the picker needs the current leader ids to pre-check.
        if (departmentEntity == null) return;
        Intent intent = new Intent(getContext(), DepartmentMemberChooseActivity.class);
        // Passes the current leader ids as the comma-separated "selected_data" that the chooser
        // splits, and single_choice so its first tap returns.
        intent.putExtra("department_id", departmentID);
        intent.putExtra("single_choice", true);
        intent.putExtra("selected_data", departmentEntity.getLeaderIds());
        intent.putExtra("title", "请选择主管");
        startActivityForResult(intent, REQUEST_MASTER);
    }

    @OnClick(R.id.view_parent_department)
    public void chooseParentDepartment() {
        Intent intent = new Intent(getContext(), DepartmentChooseActivity.class);
        startActivityForResult(intent, REQUEST_DEPARTMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the form and the entity unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_DEPARTMENT:
                DepartmentEntity entity = data.getParcelableExtra("choose_data");
                // The parent is applied only when both the picked department and the loaded entity
                // exist; the new parent id stays in the entity until updateDepartment sends it.
                if (entity != null && departmentEntity != null) {
                    tvParentDepartment.setText(entity.getDepartmentName());
                    departmentEntity.setParentName(entity.getDepartmentName());
                    departmentEntity.setParentId(entity.getId());
                }
                break;
            case REQUEST_MASTER:
                // 主管选择结果
                ArrayList<MemberEntity> dataList = data.getParcelableArrayListExtra("choose_data");
                if (!ListUtils.isEmpty(dataList)) {
                    // Joins the picked members into names and ids with commas, then drops the
                    // trailing comma: members A (id 5) and B (id 9) give "A,B" and "5,9". With one
                    // member, as single-choice returns, no comma remains.
                    StringBuilder sbName = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    for (MemberEntity m : dataList) {
                        sbName.append(m.getUserName()).append(",");
                        sbId.append(m.getId()).append(",");
                    }
                    if (sbId.length() > 0) {
                        sbId.deleteCharAt(sbId.length() - 1);
                    }
                    if (sbName.length() > 0) {
                        sbName.deleteCharAt(sbName.length() - 1);
                    }
                    tvMaster.setText(sbName);
                    // Stored on the entity so the next update sends the new leaders and reopening
                    // the picker pre-checks them.
                    departmentEntity.setLeaderNames(sbName.toString());
                    departmentEntity.setLeaderIds(sbId.toString());
                }
                break;
        }
    }

    public void updateDepartment() {
        // The trimmed name must be non-empty, so whitespace-only input is rejected.
        String departmentName = etDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(departmentName)) {
            ToastUtils.show(getContext(), "部门名称不可为空~");
            return;
        }
        if (departmentEntity == null) {
            ToastUtils.show(getContext(), "部门更新失败~");
            return;
        }
        // The name is written into the entity before the request, so the entity carries it even if
        // the call fails.
        departmentEntity.setDepartmentName(departmentName);
        showLoading();
        AppRepository
                .getInstance()
                .getEnterpriseRepo()
                .editCompanyDepartment(departmentEntity.getId(),
                        departmentEntity.getParentId(),
                        departmentEntity.getDepartmentName(),
                        departmentEntity.getLeaderIds(),
                        departmentEntity.getLeaderNames())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        onDepartmentUpdated((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onDepartmentUpdated(Boolean success) {
                        // A false server result reuses _onError, so the failure shows as a toast
                        // like a network error.
                        if (success) {
                            ToastUtils.show(getContext(), "部门更新成功~");
                            getActivity().finish();
                            // The event carries the updated entity with false as its first
                            // argument; the delete path passes true and no entity.
                            EventBus.getDefault().post(new DepartmentChangeEvent(false, departmentEntity));
                        } else {
                            this._onError("", "部门更新失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    @OnClick(me.tallaro.android.enterprise.R.id.btn_submit)
    public void deleteDepartment() {
        // Confirmation dialog with cancel and confirm buttons; only the primary button starts the
        // delete.
        CmDialogFragment.getInstance("温馨提示", "是否删除？",
                getString(me.tallaro.android.enterprise.R.string.cancel),
                getString(me.tallaro.android.enterprise.R.string.confirm))
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        // Guard inside the click, so confirming before the detail load has
                        // finished does nothing.
                        if (departmentEntity == null) return;
                        showLoading();
                        AppRepository
                                .getInstance()
                                .getEnterpriseRepo()
                                .delCompanyDepartment(departmentEntity.getId())
                                .subscribe(new RxSubscribe() {
                                    @Override
                                    protected void _onNext(Object o) {
                                        onDepartmentDeleted((Boolean) o);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        addSubscription(d);
                                    }

                                    protected void onDepartmentDeleted(Boolean success) {
                                        // On success the event is posted before finishing, while
                                        // the update path finishes first and then posts.
                                        if (success) {
                                            ToastUtils.show(getContext(), "删除部门成功~");
                                            EventBus.getDefault().post(new DepartmentChangeEvent(true, null));
                                            getActivity().finish();
                                        } else {
                                            this._onError("", "删除部门失败~");
                                        }
                                    }

                                    @Override
                                    protected void _onError(String code, String msg) {
                                        ToastUtils.show(getContext(), msg);
                                    }

                                    @Override
                                    protected void _onComplete() {
                                        dismissLoading();
                                    }
                                });
                    }
                }).show(getChildFragmentManager(), "");
    }
}

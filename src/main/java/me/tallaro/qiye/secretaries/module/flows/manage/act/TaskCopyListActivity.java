/*
 * Shows a task's copy recipients in a TaskSimpleDataListFragment and, when the intent allows it,
 * lets the user add more. getAttachFragment reads the recipient list and task id from the intent.
 * The right title text turns the recipients into pre-selected MemberEntity objects and opens
 * SelectStaffActivity for multi-selection. The picked members come back through onActivityResult
 * to addCopy, which sends them to the task repository as JSON and closes with RESULT_OK once the
 * reply is true.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.act;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.activity.FragmentTitleActivity;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskEntityMapper;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.frag.TaskSimpleDataListFragment;

public class TaskCopyListActivity extends FragmentTitleActivity {

    /**
     * Intent key for the ArrayList of ExectorsBean recipients, read in getAttachFragment and also
     * used to pre-select people in the picker.
     */
    public static final String DATA_LIST = "data_list";

    /**
     * Request code for the SelectStaffActivity launch.
     */
    private static final int REQUEST_ADD = 1;

    private ArrayList<TaskExectorDTO.ExectorsBean> exectorsBeans;

    private long taskId;

    @Override
    public BaseFragment getAttachFragment() {
        // Stored in fields because the title-bar click handler reads exectorsBeans later and
        // addCopy needs taskId; a missing task_id extra gives 0.
        exectorsBeans = getIntent().getParcelableArrayListExtra(DATA_LIST);
        taskId = getIntent().getLongExtra("task_id", 0);
        return TaskSimpleDataListFragment.getInstance(exectorsBeans, true);
    }

    @Override
    public void init() {
        setCmTitle("抄送人");
        // The add text appears only when task_copyers_activity_show_add is true, although the
        // listener below is attached either way.
        if (getIntent().getBooleanExtra("task_copyers_activity_show_add", false)) {
            setCmTitleRightText("添加");
        }
        getTitleBar().setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                ArrayList<MemberEntity> list = new ArrayList<>();
                // Each current recipient becomes a selected, non-editable member copied field by
                // field, so the picker opens with them already marked. When ListUtils reports the
                // list empty, the picker opens with nothing selected.
                if (!ListUtils.isEmpty(exectorsBeans)) {
                    for (TaskExectorDTO.ExectorsBean bean : exectorsBeans) {
                        MemberEntity entity = new MemberEntity();
                        entity.setEdit(false);
                        entity.setSelected(true);
                        entity.setEmpUserId(bean.getExecutorUserId());
                        entity.setUserName(bean.getExecutorUserName());
                        entity.setId(bean.getExecutorEmpId());
                        entity.setDepartmentId(bean.getExecutorDepId());
                        entity.setDepartmentName(bean.getExecutorDepName());
                        list.add(entity);
                    }
                }
                Intent intent = new Intent(TaskCopyListActivity.this, SelectStaffActivity.class);
                intent.putExtra(SelectStaffActivity.DATA_LIST, list);
                intent.putExtra(SelectStaffActivity.TYPE, SelectStaffActivity.MULTIPLE);
                startActivityForResult(intent, REQUEST_ADD);
            }
        });
    }

    /**
     * Maps the picked members through TaskEntityMapper. If the result is non-empty, it shows
     * loading and posts them as a JSON array for taskId; an empty result sends nothing and shows
     * no loading.
     */
    private void addCopy(ArrayList<MemberEntity> list) {
        List<TaskPublishEntity.People> peopleList = TaskEntityMapper.toPeopleList(list);
        if (!ListUtils.isEmpty(peopleList)) {
            showLoading();
            RepoProvider.getInstance().getTaskRepo()
                    .addCopys(taskId, new Gson().toJson(peopleList))
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            handleResult((Boolean) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void handleResult(Boolean success) {
                            // A false reply is routed into _onError, so it shows a toast the same
                            // way a request error does. Only true sets RESULT_OK and closes the
                            // screen.
                            if (success) {
                                ToastUtils.showToast(TaskCopyListActivity.this, "添加抄送人成功~~");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                _onError("", "添加失败，请稍后重试~");
                            }
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.showToast(TaskCopyListActivity.this, message);
                        }

                        @Override
                        protected void _onComplete() {
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply is read as the STAFF_DATA list and handed to addCopy.
        if (resultCode == Activity.RESULT_OK)
            addCopy(data.getParcelableArrayListExtra(SelectStaffActivity.STAFF_DATA));
    }
}

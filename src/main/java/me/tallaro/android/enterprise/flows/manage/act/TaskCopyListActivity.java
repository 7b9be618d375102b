/*
 * Shows the copy recipients of a task and lets the user add more. The recipient beans and the task
 * id arrive as intent extras, and the list goes to TaskSimpleDataListFragment. The title action
 * opens SelectStaffActivity in multiple-choice mode with the current recipients preselected. The
 * members it returns are converted to TaskPublishEntity.People, serialised to JSON with Gson and
 * sent through the task repository's addCopys. On a true reply the activity ends with RESULT_OK;
 * otherwise a toast shows the error.
 */
package me.tallaro.android.enterprise.flows.manage.act;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.flows.manage.ManageConstants;
import me.tallaro.android.enterprise.flows.manage.util.MemberConverter;
import me.tallaro.android.enterprise.flows.manage.data.TaskPublishEntity;
import me.tallaro.android.enterprise.flows.manage.frag.TaskSimpleDataListFragment;

/**
 * 任务发布 - 抄送人列表
 *
 */
public class TaskCopyListActivity extends FragmentTitleActivity {


    private static final int REQUEST_ADD = 1;
    public static final String DATA_LIST = "data_list";

    private ArrayList<TaskExectorDTO.ExectorsBean> exectorsBeans;
    private long taskId;

    @Override
    public BaseFragment getAttachFragment() {
        exectorsBeans = getIntent().getParcelableArrayListExtra(DATA_LIST);
        // Defaults to 0 when no task id is supplied, and that value is what addCopys receives.
        taskId = getIntent().getLongExtra(ManageConstants.ExtraKey.TASK_ID, 0);
        return TaskSimpleDataListFragment.getInstance(exectorsBeans, true);
    }

    @Override
    public void init() {
        setCmTitle("抄送人");
        boolean showAdd = getIntent().getBooleanExtra(ManageConstants.ExtraKey.TASK_COPYERS_ACTIVITY_SHOW_ADD, false);
        if (showAdd) {
            setCmTitleRightText("添加");
        }
        // The listener is attached whether or not the add text was set; only the visible label
        // depends on the extra.
        getTitleBar().setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                ArrayList<MemberEntity> list = new ArrayList<>();
                // Example: two existing recipients become two MemberEntity objects marked selected
                // and not editable, with executor user, employee and department fields copied
                // across.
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

    private void addCopy(ArrayList<MemberEntity> data) {

        List<TaskPublishEntity.People> copys = MemberConverter.convert(data);

        // An empty conversion sends no request and shows no loading indicator.
        if (!ListUtils.isEmpty(copys)) {
            showLoading();
            String join = new Gson().toJson(copys);
            AppRepository.getInstance().getTaskRepo().addCopys(taskId, join)
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // The repository result is cast to Boolean and unboxed.
                            onAddCopyResult((Boolean) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscription(d);
                        }

                        protected void onAddCopyResult(boolean isTrue) {
                            if (isTrue) {
                                ToastUtils.show(TaskCopyListActivity.this, "添加抄送人成功~~");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // A false reply goes through _onError with an empty code, so it
                                // shows the same kind of toast as a request failure.
                                _onError("", "添加失败，请稍后重试~");
                            }
                        }

                        @Override
                        protected void _onError(String errCode, String message) {
                            ToastUtils.show(TaskCopyListActivity.this, message);
                        }

                        @Override
                        protected void _onComplete() {
                            // The loading indicator shown before the request is hidden here when
                            // the stream completes.
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_ADD is started from this activity, so any RESULT_OK return is read as the
        // staff list under STAFF_DATA.
        if (resultCode == Activity.RESULT_OK) {
            addCopy(data.<MemberEntity>getParcelableArrayListExtra(SelectStaffActivity.STAFF_DATA));
        }
    }
}

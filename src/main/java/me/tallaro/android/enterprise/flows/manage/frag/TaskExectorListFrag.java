/*
 * Shows a task's executors in two ViewPager tabs, unfinished and finished, labelled with the
 * counts from a single exectors request for the intent's task id. Once the data arrives, the title
 * bar's right text is wired to open SelectStaffActivity with every current executor preselected
 * and locked. The chosen staff come back through onActivityResult, are converted to people
 * entries, and are posted as a JSON array. A successful add finishes the host activity with
 * RESULT_OK. A LogoutEvent finishes it as well.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.FragmentAdapter;
import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.entity.task.TaskExectorDTO;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.flows.manage.act.SelectStaffActivity;
import me.tallaro.android.enterprise.flows.manage.act.TaskExectorListActivity;
import me.tallaro.android.enterprise.flows.manage.converter.MemberConverter;
import me.tallaro.android.enterprise.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 执行人列表页面
 */

public class TaskExectorListFrag extends BaseFragment<TaskExectorListActivity> {

    /**
     * Request code for the staff picker, checked in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;

    @BindView(R.id.rl_logo)
    TabLayout tlTitle = null;

    @BindView(R.id.input_time)
    ViewPager vpContainer = null;

    private FragmentAdapter mAdapter = null;
    private long taskId;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_task_exector_list;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The task id comes from the host activity's intent and defaults to 0 when absent. It is
        // kept for the later add request.
        taskId = getActivity().getIntent().getLongExtra("task_id", 0);
        requestData(taskId);
        // Registered only for LogoutEvent. The guard avoids the exception EventBus raises on a
        // second registration, and onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void requestData(long taskId) {
        showLoading();
        AppRepository.getInstance().getTaskRepo().exectors(taskId).subscribe(new RxSubscribe<TaskExectorDTO>() {
            @Override
            protected void _onNext(TaskExectorDTO taskExectorEntity) {
                onExectorsLoaded(taskExectorEntity);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            private void onExectorsLoaded(final TaskExectorDTO entity) {
                // A new adapter is built on each successful response, and it replaces whatever the
                // pager held before.
                mAdapter = new FragmentAdapter(getChildFragmentManager());

                // The cast requires the DTO list to actually be an ArrayList, or a
                // ClassCastException follows. The tab label embeds the count, for example
                // "未完成(3)".
                mAdapter.addFragment(TaskSimpleDataListFragment.getInstance((ArrayList<TaskExectorDTO.ExectorsBean>) entity.getUnOverExectors()), String
                        .format("未完成(%s)", entity.getUnOverExectorsNum()));

                mAdapter.addFragment(TaskSimpleDataListFragment.getInstance((ArrayList<TaskExectorDTO.ExectorsBean>) entity.getOverExectors()),
                        String.format("已完成(%s)", entity.getOverExectorsNum()));

                vpContainer.setAdapter(mAdapter);
                tlTitle.setupWithViewPager(vpContainer);

                // The extra only decides whether the "添加" text is set. The click listener below is
                // attached in either case.
                boolean showAdd = getActivity().getIntent().getBooleanExtra("task_excutors_activity_show_add", false);
                if (showAdd) {
                    getActivityCallback().setCmTitleRightText("添加");
                }
                getActivityCallback().getTitleBar().setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
                    @Override
                    public void onRightTextClick() {
                        Intent intent = new Intent(getContext(), SelectStaffActivity.class);
                        // Finished executors come first, then unfinished ones. Together they make
                        // up the preselection, so the picker starts with everyone already
                        // assigned.
                        ArrayList<TaskExectorDTO.ExectorsBean> executors = new ArrayList<>();
                        executors.addAll(entity.getOverExectors());
                        executors.addAll(entity.getUnOverExectors());

                        ArrayList<MemberEntity> memberEntities = new ArrayList<>();
                        if (!ListUtils.isEmpty(executors)) {
                            for (TaskExectorDTO.ExectorsBean executor : executors) {
                                // Inside the loop, this local name hides the response entity from
                                // the enclosing method.
                                MemberEntity entity = new MemberEntity();
                                // Each existing executor is marked selected and not editable in
                                // the picker.
                                entity.setEdit(false);
                                entity.setSelected(true);
                                entity.setEmpUserId(executor.getExecutorUserId());
                                entity.setUserName(executor.getExecutorUserName());
                                entity.setId(executor.getExecutorEmpId());
                                entity.setDepartmentId(executor.getExecutorDepId());
                                entity.setDepartmentName(executor.getExecutorDepName());
                                memberEntities.add(entity);
                            }
                        }

                        // Sends the current executors as a MemberEntity list with "multiple"
                        // selection mode. The picked result arrives in onActivityResult under
                        // REQUEST_ADD.
                        intent.putExtra("data_list", memberEntities);
                        intent.putExtra("type", "multiple");
                        startActivityForResult(intent, REQUEST_ADD);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the result code and the request code must match. On RESULT_OK, data is read without
        // a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD) {
            ArrayList<MemberEntity> staffs = data.getParcelableArrayListExtra("staff_data");
            addExectprs(staffs);
        }
    }

    private void addExectprs(ArrayList<MemberEntity> staffs) {
        List<TaskPublishEntity.People> peoples = MemberConverter.toPeopleList(staffs);
        // No request is made when the conversion yields an empty or null list.
        if (!ListUtils.isEmpty(peoples)) {
            showLoading();
            // The selected people are posted as a single JSON array string built with Gson.
            AppRepository.getInstance().getTaskRepo().exectorsBeans(taskId, new Gson().toJson(peoples)).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(Boolean aBoolean) {
                    onAddResult(aBoolean);
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    addSubscription(disposable);
                }

                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.show(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }

                private void onAddResult(Boolean result) {
                    if (result) {
                        ToastUtils.show(getContext(), "添加执行人成功~~");
                        // Returns RESULT_OK to the caller and closes the executor list.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        // A false result is shown as a toast through the same error path as a
                        // network error.
                        _onError("", "添加失败，请稍后重试~");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void logoutEvent(LogoutEvent event) {
        getActivity().finish();
    }
}

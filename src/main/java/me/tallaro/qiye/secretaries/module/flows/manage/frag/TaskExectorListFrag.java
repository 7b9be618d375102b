/*
 * Shows a task's executors in an unfinished tab and a finished tab, lets the user add more
 * executors, and moves an executor between tabs when a completion event arrives. On init it reads
 * the task id and type from the host activity's intent, fetches the executor lists, builds the
 * pager and tab titles, and wires the title bar's right text to open a staff picker preloaded with
 * every current executor. The picker's result is sent to the server, and on success the host
 * activity finishes with RESULT_OK. The fetched TaskExectorDTO is kept as shared state, so
 * EventBus events can update its lists, counts and tab titles in place.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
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
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskExectorListActivity;
import me.tallaro.qiye.secretaries.module.flows.manage.data.TaskPublishEntity;
import me.tallaro.qiye.secretaries.module.flows.manage.model.LongPair;
import me.tallaro.qiye.secretaries.module.flows.manage.helpers.TaskEntityMapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskExectorListFrag extends BaseFragment<TaskExectorListActivity> {
    /**
     * Request code for the staff picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_ADD = 1;
    @BindView(R.id.tl_title)
    XTabLayout tlTitle = null;
    @BindView(R.id.vp_container)
    ViewPager vpContainer = null;

    private FragmentAdapter mAdapter = null;

    private long taskId;
    private int type;
    /**
     * Null until the first fetch succeeds; the LongPair handler does nothing while it is null.
     */
    private TaskExectorDTO taskExectorDTO;
    /**
     * Both tab fragments are kept so the LongPair handler can push new lists into them without
     * rebuilding the pager.
     */
    private TaskSimpleDataListFragment unFinishFragment;
    private TaskSimpleDataListFragment finishFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_exector_list;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        // Both extras fall back to 0 when absent, and a type of 0 sets the third flag for the
        // unfinished tab.
        taskId = getActivity().getIntent().getLongExtra("task_id", 0L);
        type = getActivity().getIntent().getIntExtra("type", 0);

        requestData(taskId);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void requestData(long taskId) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().exectors(taskId).subscribe(new RxSubscribe<TaskExectorDTO>() {
            @Override
            protected void _onNext(final TaskExectorDTO taskExectorListDTO) {
                showExectors(taskExectorListDTO);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            protected void showExectors(final TaskExectorDTO taskExectorListDTO) {
                // Stored before the tabs are built, because the completion handler edits these
                // same lists and counts.
                taskExectorDTO = taskExectorListDTO;
                mAdapter = new FragmentAdapter(getChildFragmentManager());

                // Only the unfinished tab receives this flag; the finished tab always gets false.
                boolean isPreson = type == 0;
                unFinishFragment = TaskSimpleDataListFragment.getInstance((ArrayList) taskExectorListDTO.getUnOverExectors(), false, isPreson);
                // The title embeds the server's count, so an unfinished count of 3 gives "未完成(3)".
                mAdapter.addFragment(unFinishFragment, String.format("未完成(%s)", taskExectorListDTO.getUnOverExectorsNum()));

                finishFragment = TaskSimpleDataListFragment.getInstance((ArrayList) taskExectorListDTO.getOverExectors(), false, false);
                mAdapter.addFragment(finishFragment, String.format("已完成(%s)", taskExectorListDTO.getOverExectorsNum()));

                // The adapter is attached before setupWithViewPager, because the tabs take their
                // titles from the adapter.
                vpContainer.setAdapter(mAdapter);
                tlTitle.setupWithViewPager(vpContainer);

                // The extra controls only whether the "添加" label is set; the click listener below
                // is attached on every successful fetch.
                final boolean isShow = getActivity().getIntent().getBooleanExtra("task_excutors_activity_show_add", false);
                if (isShow) {
                    getActivityCallback().setCmTitleRightText("添加");
                }
                getActivityCallback().getTitleBar().setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
                    @Override
                    public void onRightTextClick() {
                        Intent intent = new Intent(getContext(), SelectStaffActivity.class);
                        // Finished executors are added first, then unfinished ones. Each becomes a
                        // MemberEntity marked selected with edit turned off.
                        ArrayList<TaskExectorDTO.ExectorsBean> allExectors = new ArrayList<>();
                        allExectors.addAll(taskExectorListDTO.getOverExectors());
                        allExectors.addAll(taskExectorListDTO.getUnOverExectors());
                        ArrayList<MemberEntity> memberEntityArrayList = new ArrayList<>();
                        if (!ListUtils.isEmpty(allExectors)) {
                            for (TaskExectorDTO.ExectorsBean entity : allExectors) {
                                MemberEntity memberEntity = new MemberEntity();
                                memberEntity.setEdit(false);
                                memberEntity.setSelected(true);
                                memberEntity.setEmpUserId(entity.getExecutorUserId());
                                memberEntity.setUserName(entity.getExecutorUserName());
                                memberEntity.setId(entity.getExecutorEmpId());
                                memberEntity.setDepartmentId(entity.getExecutorDepId());
                                memberEntity.setDepartmentName(entity.getExecutorDepName());
                                memberEntityArrayList.add(memberEntity);
                            }
                        }
                        // The picker receives the prebuilt members under "data_list" and the mode
                        // "multiple", and its answer comes back through REQUEST_ADD.
                        intent.putExtra("data_list", memberEntityArrayList);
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
        // A cancelled picker, or any other request code, leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD) {
                ArrayList<MemberEntity> result = data.getParcelableArrayListExtra("staff_data");
                addExectprs(result);
            }
        }
    }

    /**
     * 添加执行人
     */
    private void addExectprs(ArrayList<MemberEntity> result) {
        // The picked members are mapped to People. An empty mapping sends no request and shows no
        // loading indicator.
        List<TaskPublishEntity.People> peoples = TaskEntityMapper.toPeopleList(result);
        if (!ListUtils.isEmpty(peoples)) {
            // 发起请求
            showLoading();
            // The people list is serialized by Gson into a JSON string and sent with the task id.
            RepoProvider.getInstance().getTaskRepo().exectorsBeans(taskId, new Gson().toJson(peoples)).subscribe(new RxSubscribe<Boolean>() {
                @Override
                protected void _onNext(final Boolean aBoolean) {
                    handleAddResult(aBoolean);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscription(d);
                }

                protected void handleAddResult(Boolean aBoolean) {
                    if (aBoolean) {
                        ToastUtils.show(getContext(), "添加执行人成功~");
                        // On success this screen does not refresh. It reports RESULT_OK to whoever
                        // started the host activity and closes it.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        // A false reply reuses the error path, so the user sees a retry toast; the
                        // code argument is left empty.
                        _onError("", "添加失败，请稍后重试~");
                    }

                }

                @Override
                protected void _onError(String code, String message) {
                    ToastUtils.show(getContext(), message);
                }

                @Override
                protected void _onComplete() {
                    dismissLoading();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A logout closes the host activity.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }

    /**
     * Moves the unfinished executor whose executorUserId equals the event's second value to the
     * head of the finished list. If the user is not found, or no data is loaded, it returns early,
     * so a repeated event for the same user changes nothing.
     */
    @Subscribe
    public void onSubscribe(LongPair longPair) {
        long executorUserId = longPair.getSecond();
        if (taskExectorDTO != null) {
            List<TaskExectorDTO.ExectorsBean> unfinishList = taskExectorDTO.getUnOverExectors();
            TaskExectorDTO.ExectorsBean needMoveExector = null;
            if (!ListUtils.isEmpty(unfinishList)) {
                for (TaskExectorDTO.ExectorsBean undExector : unfinishList) {
                    if (executorUserId == undExector.getExecutorUserId()) {
                        needMoveExector = undExector;
                        break;
                    }
                }
            }
            if (needMoveExector == null) {
                return;
            }
            // The same list object stays in the DTO, so the fragment and the DTO keep seeing the
            // same contents.
            unfinishList.remove(needMoveExector);
            unFinishFragment.setDataList(unfinishList);

            List<TaskExectorDTO.ExectorsBean> finishList = taskExectorDTO.getOverExectors();
            finishList.add(0, needMoveExector);
            // Counts are shifted by one rather than recounted, so 3 unfinished and 2 finished
            // become 2 and 3.
            taskExectorDTO.setUnOverExectorsNum(taskExectorDTO.getUnOverExectorsNum() - 1);
            taskExectorDTO.setOverExectorsNum(taskExectorDTO.getOverExectorsNum() + 1);

            finishFragment.setDataList(finishList);

            // Indices 0 and 1 follow the order in which the tabs were added.
            mAdapter.updateTitle(0, String.format("未完成(%s)", taskExectorDTO.getUnOverExectorsNum()));
            mAdapter.updateTitle(1, String.format("已完成(%s)", taskExectorDTO.getOverExectorsNum()));
        }
    }
}

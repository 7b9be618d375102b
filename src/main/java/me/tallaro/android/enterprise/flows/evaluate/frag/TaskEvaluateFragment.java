/*
 * Lets the task's sender rate the task as a whole and each executor, then submits everything in
 * one request. outerInit turns off refresh and load-more, reads the mission id, registers as the
 * activity's publish listener and fetches the sender template. handleTemplate turns the response
 * into one adapter row for the task followed by one row per executor, each with its own copy of
 * the template's criteria. onPublish reads row 0 as the task score and comment and serialises the
 * remaining rows to JSON for sendEvaluate, so it depends on the row order that handleTemplate
 * builds.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.enterprise.flows.evaluate.act.TaskEvaluateActivity;
import me.tallaro.android.enterprise.flows.evaluate.adapter.PublishEvaluateAdapter;

import org.greenrobot.eventbus.EventBus;

public class TaskEvaluateFragment extends CMPtrlRecyclerViewFragment implements TaskEvaluateActivity.OnPublishClickListener {

    /**
     * Index 0 holds the task row and the rest hold executors, in the order handleTemplate built
     * them.
     */
    private PublishEvaluateAdapter mAdapter;
    private TaskEvaluateActivity mActivity;
    private long missionId;
    /**
     * Filled by handleTemplate and then handed to the adapter.
     */
    private List<FlowEvaluateTemplateEntity> mList;

    public TaskEvaluateFragment() {
        mAdapter = null;
        missionId = 0;
        mList = null;
    }


    @Override
    public void onAttach(Context context) {
        // Requires a TaskEvaluateActivity host; any other context throws ClassCastException.
        mActivity = (TaskEvaluateActivity) context;
        super.onAttach(context);
    }

    @Override
    protected void outerInit() {

        // Defaults to 0 when the extra is missing.
        missionId = mActivity.getIntent().getLongExtra("task_parent_task_id", 0);

        mList = new ArrayList<>();

        // The whole form comes from one request. Pull-to-refresh is therefore switched off both in
        // the base class and on the frame layout, and the two paging callbacks below are left
        // empty.
        setNeedRefresh(false);

        ptrFrameLayout.setEnabled(false);

        mAdapter = new PublishEvaluateAdapter();

        recyclerView.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));

        recyclerView.setAdapter(mAdapter);

        mActivity.setOnPublishClickListener(this);

        //获取评价模板
        getAuthorTemplate(missionId);
    }

    @Override
    protected void onRefreshBegin() {

    }

    @Override
    protected void onLoadMore() {

    }


    /**
     * 发布评价
     */
    @Override
    public void onPublish() {

        // An empty adapter means the template has not loaded, so nothing is sent.
        if (mAdapter.getData().size() > 0) {

            // The task score is the score of the single criterion in row 0, since handleTemplate
            // always gives that row exactly one item. The int is widened to float by
            // sendEvaluate's parameter.
            int score = mAdapter.getData().get(0).getItems().get(0).getScore();

            String message = mAdapter.getData().get(0).getContent();

            List<FlowEvaluateTemplateEntity> list = new ArrayList<>();
            // Starts at 1 to skip the task row. Example: with three rows, score and message come
            // from row 0 and the JSON array holds two executor entries.
            for (int i = 1, length = mAdapter.getData().size(); i < length; i++) {
                FlowEvaluateTemplateEntity entity = new FlowEvaluateTemplateEntity();
                entity.setUserId(mAdapter.getData().get(i).getUserId());
                entity.setName(mAdapter.getData().get(i).getName());
                // Each executor's criteria go out as a nested JSON string in eval.
                String temp = new Gson().toJson(mAdapter.getData().get(i).getTemps());
                entity.setEval(temp);
                entity.setContent(mAdapter.getData().get(i).getContent());
                list.add(entity);
            }

            String templates = new Gson().toJson(list);
            //提交数据到服务器
            sendEvaluate(missionId, score, message, templates);


        }
    }

    /**
     * 取消发布评价
     */
    @Override
    public void onCancel() {
        // Confirmation dialog. Only its primary listener finishes the activity, which discards the
        // draft.
        CmDialogFragment.getInstance(null, "确定取消发布该评价？草稿将无法保存", "取消", "确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        mActivity.finish();
                    }
                })
                .show(getFragmentManager(), null);
    }

    /**
     * 获取评价模板
     */
    private void getAuthorTemplate(long id) {
        showLoading();

        AppRepository.getInstance().getFlowRepo().senderEvaluatePage(id).subscribe(new RxSubscribe<FlowEvaluateEntity>() {
            @Override
            protected void _onNext(FlowEvaluateEntity flowEvaluateEntity) {
                handleTemplate(flowEvaluateEntity);
            }

            protected void handleTemplate(FlowEvaluateEntity flowEvaluateEntity) {


                // A null response leaves the adapter empty, so onPublish stays a no-op.
                if (flowEvaluateEntity == null) {
                    return;
                }
                int managerListSize = flowEvaluateEntity.getExecutors().size();
                List<FlowEvaluateEntity.TempBean.ItemsBean> itemsBeanList = new ArrayList<>();
                // The task row gets one fixed five-star criterion built here rather than taken
                // from the server template.
                FlowEvaluateEntity.TempBean.ItemsBean items = new FlowEvaluateEntity.TempBean.ItemsBean();
                items.setStarNum(5);
                items.setName("完成质量");
                FlowEvaluateEntity.TempBean tempBean = new FlowEvaluateEntity.TempBean();
                itemsBeanList.add(items);
                tempBean.setTempTitle("任务评价");

                tempBean.setItems(itemsBeanList);

                List<FlowEvaluateEntity.TempBean> tempBeanList = new ArrayList<>();

                tempBeanList.add(tempBean);

                FlowEvaluateTemplateEntity managerTemp = new FlowEvaluateTemplateEntity();
                managerTemp.setEvaluatePlaceholder("写下您对这个任务的评价吧~~");

                managerTemp.setItems(tempBeanList.get(0).getItems());

                // Added first so it sits at index 0, where onPublish expects it.
                mList.add(managerTemp);


                for (int position = 0; position < managerListSize; position++) {
                    FlowEvaluateTemplateEntity buddies = new FlowEvaluateTemplateEntity();
                    buddies.setUserId(flowEvaluateEntity.getExecutors().get(position).getUserId());
                    buddies.setName(flowEvaluateEntity.getExecutors().get(position).getName());

                    List<FlowEvaluateEntity.TempBean.ItemsBean> listItemBean = new ArrayList<>();

                    //获取各项标准的个数
                    int itemStandardSize = flowEvaluateEntity.getTemp().get(0).getItems().size();


                    for (int num = 0; num < itemStandardSize; num++) {
                        // Each executor gets new ItemsBean objects that copy only the name and
                        // star count, so every executor's scores start unset and stay separate
                        // from the server template and from the other executors. Example: two
                        // executors and a three-criterion template give three rows: the task row
                        // with one criterion and each executor row with three.
                        FlowEvaluateEntity.TempBean.ItemsBean itemsBL = new FlowEvaluateEntity.TempBean.ItemsBean();
                        itemsBL.setName(flowEvaluateEntity.getTemp().get(0).getItems().get(num).getName());

                        itemsBL.setStarNum(flowEvaluateEntity.getTemp().get(0).getItems().get(num).getStarNum());

                        listItemBean.add(itemsBL);
                    }

                    // listItemBean is passed both as the row's items and inside its temps, which
                    // onPublish serialises as eval.
                    buddies.setItems(listItemBean);

                    FlowEvaluateEntity.TempBean tempItem = new FlowEvaluateEntity.TempBean();
                    tempItem.setItems(listItemBean);

                    List<FlowEvaluateEntity.TempBean> listTemps = new ArrayList<>();
                    listTemps.add(tempItem);
                    //得到模板
                    buddies.setTemps(listTemps);
                    buddies.setEvaluatePlaceholder("写下您对他的评价吧~~");
                    //加入到模板列表中
                    mList.add(buddies);
                }

                // Rows reach the adapter only after all of them are built.
                mAdapter.setDataList(mList);


            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
            dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
            addSubscription(d);
            }
        });
    }

    /**
     * 提交评价
     */
    private void sendEvaluate(long id, float score, String message, String templates) {
        showLoading();

        AppRepository.getInstance().getFlowRepo().senderEvaluate(id, score, message, templates)
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> booleanResultEntity) {
                        handleResult(booleanResultEntity);
                    }

                    protected void handleResult(ResultEntity<Boolean> booleanResultEntity) {
                        // A true result posts a FlowEvaluateEvent through EventBus.a().d and
                        // closes the activity. A false result keeps the form open for a retry.
                        if (booleanResultEntity.getResult()) {
                            ToastUtils.show(getContext(), "发布成功");
                            EventBus.a().d(new FlowEvaluateEvent());
                            mActivity.finish();
                        } else {
                            ToastUtils.show(getContext(), "发布失败，请重试");
                        }
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // Errors only show a toast; the form stays open.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                    dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    addSubscription(d);
                    }
                });
    }

}

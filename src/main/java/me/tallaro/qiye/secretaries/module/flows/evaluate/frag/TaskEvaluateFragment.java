/*
 * Builds and submits a task evaluation: one overall rating for the task plus one rating form for
 * each of its executors. On start it reads the task id from the host activity's intent and calls
 * senderEvaluatePage. bindTemplate turns the response into adapter rows: row 0 is a locally built
 * overall rating and each later row is one executor. The activity calls back into onPublish and
 * onCancel. onPublish reads the rows back in that same order and passes them to senderEvaluate. On
 * success it posts a FlowEvaluateEvent and closes the activity.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluatePostEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.fragment.CMPtrlRecyclerViewFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.TaskEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.adapter.PublishEvaluateAdapter;

import org.greenrobot.eventbus.EventBus;

public class TaskEvaluateFragment extends CMPtrlRecyclerViewFragment implements TaskEvaluateActivity.OnPublishClickListener{

    /**
     * Host activity, set in onAttach; outerInit and the network callbacks rely on it being
     * non-null.
     */
    private TaskEvaluateActivity mActivity;
    private PublishEvaluateAdapter mAdapter = null;

    private long missionId = 0;
    private List<FlowEvaluateTemplateEntity> mList = null;

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if any other activity hosts this fragment, and it is
        // assigned before super.onAttach runs.
        mActivity = (TaskEvaluateActivity) context;
        super.onAttach(context);
    }

    @Override
    protected void outerInit() {
        // A missing extra gives 0, which is then sent as the task id in both requests.
        missionId = mActivity.getIntent().getLongExtra("task_parent_task_id", 0);

        mList = new ArrayList<>();

        // Pull-to-refresh is turned off because the form loads once; onRefreshBegin and onLoadMore
        // are left empty.
        setNeedRefresh(false);
        ptrFrameLayout.setEnabled(false);
        mAdapter = new PublishEvaluateAdapter();
        BaseRVDecoration decoration = new BaseRVDecoration(0,0,20,0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(mAdapter);
        // Registering here lets the activity's publish and cancel actions reach onPublish and
        // onCancel.
        mActivity.setOnPublishClickListener(this);
        getAuthorTemplate(missionId);
    }

    @Override
    protected void onRefreshBegin() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void onPublish() {
        // Nothing is sent while the adapter is empty, which happens until bindTemplate has run.
        if (mAdapter.getData().size() > 0){
            // The first entry is the overall task rating, the rest are per-executor evaluations
            int score = mAdapter.getData().get(0).getItems().get(0).getScore();
            String content = mAdapter.getData().get(0).getContent();
            List<FlowEvaluatePostEntity> list = new ArrayList<>();
            // The loop starts at 1 to skip the overall row. For example, with two executors the
            // adapter holds 3 rows and list gets 2 entries. With no executors the request carries
            // an empty JSON array.
            for (int i = 1, size = mAdapter.getData().size();i < size;i++){
                FlowEvaluatePostEntity entity = new FlowEvaluatePostEntity();
                entity.setUserId(mAdapter.getData().get(i).getUserId());
                entity.setName(mAdapter.getData().get(i).getName());
                // Each executor's template list, including the per-item scores edited in the
                // adapter, is sent as a nested JSON string.
                entity.setEval(new Gson().toJson(mAdapter.getData().get(i).getTemps()));
                entity.setContent(mAdapter.getData().get(i).getContent());
                list.add(entity);
            }

            String evaluateJson = new Gson().toJson(list);

            sendEvaluate(missionId, score, content, evaluateJson);
        }

    }

    @Override
    public void onCancel() {
        // Asks for confirmation before leaving. Only the primary button finishes the activity, and
        // entered ratings are not kept.
        CmDialogFragment.getInstance(null, "确定取消发布该评价？\n草稿将无法保存","取消","确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        mActivity.finish();
                    }
                })
                .show(getFragmentManager(),null);
    }

    private void getAuthorTemplate(long taskId){
        // showLoading is paired with dismissLoading in _onComplete.
        showLoading();
        RepoProvider.getInstance()
                .getTaskRepo()
                .senderEvaluatePage(taskId)
                .subscribe(new RxSubscribe(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable to the fragment's subscriptions ties the request
                        // to the fragment's own subscription handling.
                        TaskEvaluateFragment.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        bindTemplate((FlowEvaluateEntity)o);
                    }

                    protected void bindTemplate(FlowEvaluateEntity entities){
                        // A null response leaves the adapter empty, so onPublish does nothing.
                        if (entities == null) return;
                        int size = entities.getExecutors().size();
                        FlowEvaluateTemplateEntity mEntity = new FlowEvaluateTemplateEntity();

                        FlowEvaluateEntity.TempBean.ItemsBean mBean = new FlowEvaluateEntity.TempBean.ItemsBean();
                        // Row 0 is built locally rather than taken from the server: one five-star
                        // item inside a single template.
                        mBean.setStarNum(5);
                        mBean.setName("完成质量");
                        FlowEvaluateEntity.TempBean mTemp = new FlowEvaluateEntity.TempBean();
                        List<FlowEvaluateEntity.TempBean.ItemsBean> mItem = new ArrayList<>();
                        mItem.add(mBean);
                        mTemp.setTempTitle("任务评价");
                        mTemp.setItems(mItem);

                        List<FlowEvaluateEntity.TempBean> mTemps = new ArrayList<>();
                        mTemps.add(mTemp);

                        mEntity.setEvaluatePlaceholder("写下您对这个任务的评价吧~~");
                        // Only the items list is set on row 0, so onPublish reads its score
                        // through getItems().get(0).
                        mEntity.setItems(mTemps.get(0).getItems());
                        mList.add(mEntity);

                        // Each executor gets one row. The loop always uses the first server
                        // template, so the response must hold at least one template whenever there
                        // are executors.
                        for (int j = 0;j < size;j++){
                            FlowEvaluateTemplateEntity mEvaluate = new FlowEvaluateTemplateEntity();
                            mEvaluate.setUserId(entities.getExecutors().get(j).getUserId());
                            mEvaluate.setName(entities.getExecutors().get(j).getName());

                            List<FlowEvaluateEntity.TempBean.ItemsBean> mBeanList = new ArrayList<>();
                            FlowEvaluateEntity.TempBean mTempBean = entities.getTemp().get(0);

                            mEvaluate.setTempTitle(mTempBean.getTempTitle());
                            mEvaluate.setVisibleTempTitle(mTempBean.isVisibleTempTitle());
                            // The row's placeholder comes from the template's first item, so that
                            // template must have at least one item.
                            mEvaluate.setEvaluatePlaceholder(mTempBean.getItems().get(0).getEvaluatePlaceholder());

                            for (int i = 0;i < mTempBean.getItems().size();i++){
                                // A new ItemsBean is made per executor, so scores set on one
                                // executor's row are held in separate objects from another's.
                                FlowEvaluateEntity.TempBean.ItemsBean entity = new FlowEvaluateEntity.TempBean.ItemsBean();
                                FlowEvaluateEntity.TempBean.ItemsBean itemsBean = mTempBean.getItems().get(i);
                                entity.setName(itemsBean.getName());
                                entity.setStarNum(itemsBean.getStarNum());
                                entity.setEvaluatePlaceholder(itemsBean.getEvaluatePlaceholder());
                                entity.setVisibleTempTitle(itemsBean.isVisibleTempTitle());
                                entity.setEvaluateDesc(itemsBean.isEvaluateDesc());
                                entity.setTempTitle(itemsBean.getTempTitle());
                                entity.setEvaluateContent(itemsBean.getEvaluateContent());
                                entity.setItems(itemsBean.getItems());
                                entity.setCode(itemsBean.getCode());
                                mBeanList.add(entity);
                            }

                            mEvaluate.setItems(mBeanList);

                            // The same items are also wrapped in a one-template list. getTemps
                            // serializes this list in onPublish.
                            FlowEvaluateEntity.TempBean tempBean = new FlowEvaluateEntity.TempBean();
                            tempBean.setItems(mBeanList);
                            tempBean.setVisibleTempTitle(mTempBean.isVisibleTempTitle());
                            tempBean.setTempTitle(mTempBean.getTempTitle());
                            List<FlowEvaluateEntity.TempBean> list = new ArrayList<>();
                            list.add(tempBean);

                            mEvaluate.setTemps(list);
                            mList.add(mEvaluate);

                        }

                        // The adapter is filled only once the whole list is built.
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
                });
    }

    private void sendEvaluate(long taskId, float score, String content, String evaluateJson){
        showLoading();
        RepoProvider.getInstance()
                .getTaskRepo()
                .senderEvaluate(taskId, score, content, evaluateJson)
                .subscribe(new RxSubscribe(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        TaskEvaluateFragment.this.addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object result) {
                        // The response is cast to ResultEntity<Boolean>; getResult decides success
                        // below.
                        bindResult((ResultEntity<Boolean>)result);
                    }

                    protected void bindResult(ResultEntity<Boolean> entity){
                        if (entity.getResult()){
                            ToastUtils.show(getContext(), "发布成功");
                            // The event is posted before finish so that subscribers are told of
                            // the new evaluation.
                            EventBus.getDefault().post(new FlowEvaluateEvent());
                            mActivity.finish();
                        }else {
                            // On a false result the form stays open with its entries, so the user
                            // can publish again.
                            ToastUtils.show(getContext(), "发布失败，请重试");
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

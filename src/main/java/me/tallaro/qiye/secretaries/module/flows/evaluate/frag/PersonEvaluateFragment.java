/*
 * Lets the user score and comment on their own part of a mission and publish the result. The host
 * activity supplies the mission id through its intent and calls onPublish or onCancel through the
 * listener set in init. init requests the evaluation templates for the mission: the first
 * template's items fill scoreListLayout, and the whole list is kept in mListTemps. onPublish
 * serializes that list with the user's id, name and comment text and sends it to the server. A
 * successful send posts FlowEvaluateEvent and closes the activity.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.PersonEvaluateActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.widget.ScoreListLayout;

import org.greenrobot.eventbus.EventBus;

public class PersonEvaluateFragment extends BaseFragment implements PersonEvaluateActivity.OnPublishClickListener {

    @BindView(R.id.tv_top_icon)
    AppCompatTextView tvTopIcon = null;

    @BindView(R.id.tv_top_title)
    AppCompatTextView tvTopTitle = null;

    @BindView(R.id.score_layout)
    ScoreListLayout scoreListLayout = null;

    @BindView(R.id.et_evaluate)
    AppCompatEditText etEvaluate = null;

    /**
     * Host activity, cast in onAttach; the fragment can only be attached to a
     * PersonEvaluateActivity, because any other host fails the cast.
     */
    private PersonEvaluateActivity mActivity;
    /**
     * Mission id read from the host intent in init and used for both the template request and the
     * send.
     */
    private long missionId = 0;
    /**
     * Templates from the last successful load. The field is null until then, and onPublish does
     * nothing while it is null or empty.
     */
    private List<FlowEvaluateEntity.TempBean> mListTemps = null;

    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach and before init, which reads the intent and
        // registers the publish listener through mActivity.
        mActivity = (PersonEvaluateActivity) context;
        super.onAttach(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_person_evaluate;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // A missing extra yields mission id 0, which is still used for both requests.
        missionId = mActivity.getIntent().getLongExtra("task_parent_task_id", 0);
        mActivity.setOnPublishClickListener(this);
        tvTopIcon.setText(null);
        tvTopIcon.setBackgroundResource(R.mipmap.ic_evaluate_person);
        // Casting the params requires the icon's parent to be an AutoLinearLayout. The icon is
        // sized to 34 units, converted to pixels by AutoLayoutUtils.toPx.
        AutoLinearLayout.LayoutParams lp = (AutoLinearLayout.LayoutParams) tvTopIcon.getLayoutParams();
        lp.height = AutoLayoutUtils.toPx(34);
        lp.width = AutoLayoutUtils.toPx(34);
        tvTopIcon.setLayoutParams(lp);
        tvTopTitle.setText(R.string.flow_person_evaluate);
        getExecutorTemplate(missionId);
    }

    /**
     * 发布监听回调
     */
    @Override
    public void onPublish() {
        // Nothing is sent until templates have loaded.
        if (!CollectionUtil.isEmpty(mListTemps)) {
            FlowEvaluateTemplateEntity templateEntity = new FlowEvaluateTemplateEntity();
            // Without a current user, the entity is serialized with none of these fields set.
            if (UserMgrImpl.getInstance().getUser() != null) {
                templateEntity.setUserId(UserMgrImpl.getInstance().getUser().getId());
                templateEntity.setName(UserMgrImpl.getInstance().getUser().getUserName());
                // The templates are JSON-encoded into a string field, and the whole entity is
                // encoded again below, so the request carries JSON nested inside a JSON string.
                templateEntity.setEval(new Gson().toJson(mListTemps));
                //获取评语内容
                templateEntity.setContent(etEvaluate.getText().toString().trim());
            }
            String content = new Gson().toJson(templateEntity);
            sendEvaluate(missionId, content);
        }
    }

    /**
     * 取消对话框
     */
    @Override
    public void onCancel() {
        // The primary listener finishes the activity without sending anything.
        CmDialogFragment.getInstance(null,
                "确定取消发布该评价？" + "\n" + "草稿将无法保存",
                "取消", "确定")
                .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                    @Override
                    public void onPrimaryClick() {
                        mActivity.finish();
                    }
                })
                .show(getFragmentManager(), null);
    }

    private void getExecutorTemplate(long missionId) {
        // The loading indicator shown here is dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getTaskRepo().exectorEvaluatePage(missionId)
                .subscribe(new RxSubscribe<List<FlowEvaluateEntity.TempBean>>() {
                    @Override
                    protected void _onNext(List<FlowEvaluateEntity.TempBean> tempBeans) {
                        showTemplates(tempBeans);
                    }

                    @Override
                    protected void _onError(String error, String message) {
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

    private void sendEvaluate(long missionId, String mEvaluate) {
        showLoading();
        RepoProvider.getInstance().getTaskRepo().executorEvaluate(missionId, mEvaluate)
                .subscribe(new RxSubscribe<ResultEntity<Boolean>>() {
                    @Override
                    protected void _onNext(ResultEntity<Boolean> booleanResultEntity) {
                        showResult(booleanResultEntity);
                    }

                    @Override
                    protected void _onError(String error, String message) {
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

    private void showResult(ResultEntity<Boolean> booleanResultEntity) {
        // getResult decides the outcome. True posts FlowEvaluateEvent for other listeners and
        // closes the activity; false keeps the form open for another publish attempt.
        if (booleanResultEntity.getResult()) {
            ToastUtils.show(getContext(), "发布成功");
            EventBus.getDefault().post(new FlowEvaluateEvent());
            mActivity.finish();
        } else {
            ToastUtils.show(getContext(), "发布失败，请重试");
        }
    }

    private void showTemplates(List<FlowEvaluateEntity.TempBean> tempBeans) {
        if (!CollectionUtil.isEmpty(tempBeans)) {
            mListTemps = tempBeans;
            // Only the first template's items reach the score layout, while onPublish sends the
            // full list held in mListTemps.
            List<FlowEvaluateEntity.TempBean.ItemsBean> itemList = tempBeans.get(0).getItems();
            int size = itemList.size();
            scoreListLayout.setData(itemList);
            // The self-evaluation hint is set only when that first template has at least one item.
            if (size > 0) {
                etEvaluate.setHint("写下你对自己的评价吧~~");
            }
        }
    }
}

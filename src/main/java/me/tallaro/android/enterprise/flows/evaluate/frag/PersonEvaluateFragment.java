/*
 * Lets the user score and comment on their own part in a mission, then submits the result. init
 * reads the mission id from the host activity's intent, registers as its publish listener, styles
 * the header and fetches the executor templates. The first template's items feed scoreListLayout,
 * and the whole list is kept in mListTemps. onPublish serialises mListTemps and the typed comment
 * with Gson and posts them through sendEvaluate, which broadcasts a FlowEvaluateEvent and closes
 * the activity on success. Publishing does nothing until a non-empty template list has arrived.
 */
package me.tallaro.android.enterprise.flows.evaluate.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;

import framework.utils.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.biz.user.UserManager;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.ResultEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateEntity;
import me.tallaro.android.base.entity.enterprise.FlowEvaluateTemplateEntity;
import me.tallaro.android.base.event.FlowEvaluateEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.flows.evaluate.act.PersonEvaluateActivity;
import me.tallaro.android.enterprise.flows.evaluate.widget.ScoreListLayout;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;

public class PersonEvaluateFragment extends BaseFragment implements PersonEvaluateActivity.OnPublishClickListener {
    @BindView(R.id.dividerLeft)
    AppCompatTextView tvTopIcon = null;
    @BindView(R.id.dividerRight)
    AppCompatTextView tvTopTitle = null;
    @BindView(R.id.etReason)
    ScoreListLayout scoreListLayout = null;
    @BindView(R.id.tvStarPeople)
    AppCompatEditText etEvaluate = null;
    /**
     * Set in onAttach. Used for the intent extra, for listener registration and for finishing.
     */
    private PersonEvaluateActivity mActivity;
    /**
     * Mission id read from the intent; 0 when the extra is missing.
     */
    private long missionId;
    /**
     * Template list from the server. While it is null or empty, onPublish does nothing.
     */
    private List<FlowEvaluateEntity.TempBean> mListTemps;

    public PersonEvaluateFragment() {
        missionId = 0;
        mListTemps = null;
    }

    @Override
    public void onAttach(Context context) {
        // Requires a PersonEvaluateActivity host; any other context throws ClassCastException.
        mActivity = (PersonEvaluateActivity) context;
        super.onAttach(context);
    }

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_person_evaluate;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // The extra key is "task_parent_task_id", with a default of 0 when it is absent.
        missionId = mActivity.getIntent().getLongExtra("task_parent_task_id", 0);
        // Hands this fragment to the activity as its OnPublishClickListener.
        mActivity.setOnPublishClickListener(this);

        // The text is cleared so only the background icon shows. Its size is set to a scaled 34 by
        // 34 through AutoLayoutUtils.scaleSize.
        tvTopIcon.setText(null);
        tvTopIcon.setBackgroundResource(me.tallaro.android.enterprise.R.mipmap.ic_evaluate_person);
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) tvTopIcon.getLayoutParams();
        params.height = AutoLayoutUtils.scaleSize(34);
        params.width = AutoLayoutUtils.scaleSize(34);
        tvTopIcon.setLayoutParams(params);

        tvTopTitle.setText(me.tallaro.android.enterprise.R.string.flow_person_evaluate);

        //从服务器获取评价模板
        getExecutorTemplate(missionId);

    }


    /**
     * 发布评价
     */
    @Override
    public void onPublish() {
        // Stops a publish before the templates load or when the server returned none.
        if (!CollectionUtils.isEmpty(mListTemps)) {
            FlowEvaluateTemplateEntity templateEntity = new FlowEvaluateTemplateEntity();
            // User id, name, scores and comment are set only when a user is logged in; otherwise
            // the entity is sent with just its defaults.
            if (UserManager.getInstance().getUser() != null) {
                templateEntity.setUserId(UserManager.getInstance().getUser().getId());
                templateEntity.setName(UserManager.getInstance().getUser().getUserName());
                // The whole template list goes out as a nested JSON string in the eval field, and
                // the outer entity is then serialised again.
                String temps = new Gson().toJson(mListTemps);
                templateEntity.setEval(temps);
                // The comment is trimmed, so whitespace-only input is sent as an empty string.
                templateEntity.setContent(etEvaluate.getText().toString().trim());
            }

            String templates = new Gson().toJson(templateEntity);

            //提交数据到服务器
            sendEvaluate(missionId, templates);

        }
    }


    /**
     * 取消发布评价
     */
    @Override
    public void onCancel() {
        // Confirmation dialog. Only its primary listener finishes the activity, which discards the
        // unsaved draft.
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
     * 获取任务执行人评价模板
     */
    private void getExecutorTemplate(long id) {

        // The loading indicator is dismissed in _onComplete.
        showLoading();

        AppRepository.getInstance().getFlowRepo().exectorEvaluatePage(id).subscribe(new RxSubscribe<List<FlowEvaluateEntity.TempBean>>() {
            @Override
            protected void _onNext(List<FlowEvaluateEntity.TempBean> tempBeen) {
                handleTemplates(tempBeen);
            }

            protected void handleTemplates(List<FlowEvaluateEntity.TempBean> tempBeen) {
                // A null or empty response leaves mListTemps untouched, so onPublish stays a
                // no-op.
                if (!CollectionUtils.isEmpty(tempBeen)) {

                    mListTemps = tempBeen;
                    // Only the first template's items are shown for scoring.
                    List<FlowEvaluateEntity.TempBean.ItemsBean> list = tempBeen.get(0).getItems();

                    int listSize = list.size();

                    scoreListLayout.setData(list);

                    // The hint is set only when the first template has at least one item.
                    if (listSize > 0) {
                        etEvaluate.setHint("写下你对自己的评价吧~~");
                    }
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

            @Override
            public void onSubscribe(Disposable d) {
            addSubscription(d);
            }
        });
    }


    /**
     * 提交评价
     */
    private void sendEvaluate(long id, String templates) {

        showLoading();
        AppRepository.getInstance().getFlowRepo().executorEvaluate(id, templates).subscribe(new RxSubscribe<ResultEntity<Boolean>>() {

            @Override
            protected void _onNext(ResultEntity<Boolean> booleanResultEntity) {
                handleResult(booleanResultEntity);
            }

            // A true result posts a FlowEvaluateEvent through EventBus.a().d and then closes the
            // activity. A false result keeps the screen open for a retry.
            protected void handleResult(ResultEntity<Boolean> booleanResultEntity) {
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
                // Errors only show a toast; the screen stays open.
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

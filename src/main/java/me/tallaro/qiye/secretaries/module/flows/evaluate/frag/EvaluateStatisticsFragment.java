/*
 * Shows a person's received-evaluation statistics. On start it requests the figures for empId 0,
 * and after a person is picked in the staff selector it requests them for that employee. Each
 * response fills the adapter list, the received count, the grade text and the star bar. It also
 * stores the department id, name and degree that the next tap on the chooser reads. The chooser is
 * hidden and disabled when the response degree is "EMP", so only other degrees can open the
 * selector.
 */
package me.tallaro.qiye.secretaries.module.flows.evaluate.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.task.EvaluateStatisticsEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.BaseRVDecoration;
import me.tallaro.android.base.widget.StarBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.evaluate.act.EvaluateStatisticsActivity;
import me.tallaro.qiye.secretaries.module.flows.evaluate.adapter.PersonEvaluateAdapter;
import me.tallaro.qiye.secretaries.module.flows.evaluate.level.EvaluateLevel;
import me.tallaro.qiye.secretaries.module.flows.manage.act.SelectStaffEvaluateActivity;

/**
 * 任务评价统计
 */
public class EvaluateStatisticsFragment extends BaseFragment<EvaluateStatisticsActivity> {

    /**
     * Request code sent when the selector is launched and matched in onActivityResult; results
     * that carry any other code are ignored here.
     */
    private final static int REQUEST_CODE = 0x0001;

    @BindView(R.id.rl_choose)
    AutoRelativeLayout rlChoose = null;

    @BindView(R.id.tv_choose)
    AppCompatTextView tvChoose = null;

    @BindView(R.id.tv_name_icon)
    AppCompatTextView tvNameIcon = null;

    @BindView(R.id.tv_name)
    AppCompatTextView tvName = null;

    @BindView(R.id.tv_receive_count)
    AppCompatTextView tvReceiveCount = null;

    @BindView(R.id.star_bar)
    StarBar starBar = null;

    @BindView(R.id.tv_grade_value)
    AppCompatTextView tvGradeValue = null;

    @BindView(R.id.rv_statistics)
    RecyclerView rvStatistics = null;

    private PersonEvaluateAdapter mAdapter = null;
    /**
     * Department id, name and degree from the latest statistics response. Before the first
     * response they stay 0 and null, so a tap at that point opens the selector without department
     * extras.
     */
    private long depId = 0;
    private String depName = null;
    private String degree = null;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_evaluate_statistics;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The header starts with the logged-in user's name and its abbreviation; onActivityResult
        // replaces both with the picked person.
        tvName.setText(UserMgrImpl.getInstance().getUserName());
        tvNameIcon.setText(TextAbbreviation.abbreviate(UserMgrImpl.getInstance().getUserName()));
        mAdapter = new PersonEvaluateAdapter(getContext());
        rvStatistics.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStatistics.addItemDecoration(new BaseRVDecoration(0, 0, 20, 0));
        mAdapter.setStatistics(true);
        mAdapter.setEmptyView(EmptyViewCompt.builder(getContext()).setEmptyTip(getString(R.string.evaluate_no_data))
        .setEmptyImage(R.mipmap.ic_evaluate_empty));
        rvStatistics.setAdapter(mAdapter);
        //默认显示本人的统计
        getStatistics(0);
    }

    @OnClick(R.id.rl_choose)
    public void onClick(View v) {
        // Only rl_choose is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.rl_choose:
                //组织架构 单选部门或个人
                Intent intent = new Intent(getContext(), SelectStaffEvaluateActivity.class);
                intent.putExtra("type","single");
                // Department extras are added only when the last response marked the viewer as
                // "LEADER"; any other degree opens the selector with just the single-choice flag.
                if("LEADER".equals(degree)){
                    intent.putExtra("_id", depId);
                    intent.putExtra("_name",depName);
                }
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or a foreign request code leaves the current figures in place.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing id extra falls back to 0, the same value as the initial request.
                long empId = data.getLongExtra("extra_emp_id", 0);
                String mName = data.getStringExtra("extra_name");
                tvNameIcon.setText(TextAbbreviation.abbreviate(mName));
                tvName.setText(mName);
                getStatistics(empId);
            }
        }
    }

    /**
     * The subscription is handed to addSubscription so the base fragment holds it. An error only
     * toasts the message and leaves the previous figures on screen.
     */
    private void getStatistics(long empId) {
        RepoProvider.getInstance().getTaskRepo().personEvlauteCount(empId)
                .subscribe(new RxSubscribe<EvaluateStatisticsEntity>() {
                    @Override
                    protected void _onNext(EvaluateStatisticsEntity evaluateStatisticsEntity) {
                        showStatistics(evaluateStatisticsEntity);
                    }

                    @Override
                    protected void _onError(String error, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    protected void showStatistics(EvaluateStatisticsEntity evaluateStatisticsEntity) {
        depId = evaluateStatisticsEntity.getDepId();
        depName = evaluateStatisticsEntity.getDepName();
        degree = evaluateStatisticsEntity.getDegree();
        mAdapter.setDataList(evaluateStatisticsEntity.getEvaluates());
        tvReceiveCount.setText(evaluateStatisticsEntity.getTotalNum() + "条");
        // Degree is checked on every response, so picking a person can switch the chooser between
        // visible and hidden.
        if ("EMP".equals(evaluateStatisticsEntity.getDegree())) {
            tvChoose.setVisibility(View.GONE);
            rlChoose.setEnabled(false);
        } else {
            tvChoose.setVisibility(View.VISIBLE);
            rlChoose.setEnabled(true);
        }
        // An exact 0 average shows the no-evaluation placeholder. Otherwise the average is rounded
        // to the nearest int to pick the level name, e.g. 3.5 becomes 4 and 3.4 becomes 3.
        if(evaluateStatisticsEntity.getAvgStart() == 0f){
            tvGradeValue.setText("暂无收到评价");
        }else{
            tvGradeValue.setText(EvaluateLevel.levelName(Math.round(evaluateStatisticsEntity.getAvgStart())));
        }
        // The star bar uses the same rounding, so a 0 average sets zero stars.
        starBar.setStarMarkByZero(Math.round(evaluateStatisticsEntity.getAvgStart()));
    }


}

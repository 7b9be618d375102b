/*
 * Lets a user request a later deadline for a task. init reads the task id, current deadline,
 * author and parent deadline from the host activity's intent, a date-time dialog picks the new
 * deadline, and submit sends it with a typed reason through the task repository. The picked time
 * lives in missEndTime, which is set only by a dialog confirmation that passes isEndTimeVaild, and
 * check requires it before submitting. On a true reply the fragment posts a FlagHolder(true) event
 * and finishes the activity; it also listens on EventBus and closes the activity on logout.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.event.LogoutEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.flows.manage.model.FlagHolder;
import me.tallaro.qiye.secretaries.module.flows.manage.act.TaskDelayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskDelayFragment extends BaseFragment<TaskDelayActivity> {

    @BindView(R.id.tvStarTime)
    TextView tvStarTime;
    @BindView(R.id.tvLabelTime)
    TextView tvLabelTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStarReason)
    TextView tvStarReason;
    @BindView(R.id.tvLabelReason)
    TextView tvLabelReason;
    @BindView(R.id.dividerLeft)
    View dividerLeft;
    @BindView(R.id.dividerRight)
    View dividerRight;
    @BindView(R.id.etReason)
    ClearEditText etReason;
    @BindView(R.id.tvStarPeople)
    TextView tvStarPeople;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.layoutAutoText)
    AutoLinearLayout layoutAutoText;
    @BindView(R.id.tvLabelPeople)
    TextView tvLabelPeople;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private int type;
    private long id;
    private String author;
    private boolean isMainTask;
    /**
     * Current deadline from the task_publish_time extra; a new pick must be strictly later, and
     * the dialog opens on it until a pick exists.
     */
    private long originMissEndTime;
    /**
     * Chosen deadline in epoch milliseconds, 0 until a valid pick; check treats any value not
     * above 0 as unchosen.
     */
    private long missEndTime;
    /**
     * Parent task deadline, which limits picks only when isMainTask is false.
     */
    private long pMissEndTime;
    private SelectDateTimeDialog endTimeDialog;
    public static final long DAY = 24 * 60 * 60 * 1000;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_task_delay;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // Without an intent every field keeps its Java default, so id stays 0 rather than the -1
        // fallback used when only the extra is missing.
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            id = intent.getLongExtra("task_id", -1);
            originMissEndTime = intent.getLongExtra("task_publish_time", 0);
            author = intent.getStringExtra("task_author");
            type = intent.getIntExtra("type", 0);
            isMainTask = intent.getBooleanExtra("task_is_main_task", true);
            pMissEndTime = intent.getLongExtra("task_parent_end_time", 0);
        }

        tvPeople.setText(author);
        TextAbbreviation.setAbbreviatedText(autoFixText, author);

        // EventBus throws if the same subscriber registers twice, so the guard makes repeated init
        // calls harmless; onDestroy unregisters under the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvTime)
    public void setDelayTime() {
        showEndTimeDialog();
    }

    /**
     * Validates the reason first and shows a toast for only the first failure; the reason is
     * trimmed, so whitespace alone counts as empty.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            ToastUtils.show(getContext(), "请输入延期理由~");
            return false;
        }
        if (missEndTime <= 0) {
            ToastUtils.show(getContext(), "未选择延期时间~");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tvSubmit)
    public void submit() {
        if (!check())
            return;

        final String reason = etReason.getText().toString().trim();
        // The request carries the deadline as a local-time string in yyyy-MM-dd HH:mm:ss form
        // rather than the millisecond value.
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final String delayTime = sf.format(new Date(missEndTime));
        showLoading();
        RepoProvider.getInstance().getTaskRepo()
                .applyDelayMission(id, delayTime, reason)
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object result) {
                        handleSuccess((Boolean) result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the Disposable to the fragment lets the base class track this
                        // request alongside the fragment's other subscriptions.
                        TaskDelayFragment.this.addSubscription(d);
                    }

                    // A false reply is routed through _onError with an empty code, so both failure
                    // paths show a toast the same way; only true closes the screen.
                    protected void handleSuccess(Boolean result) {
                        if (result) {
                            ToastUtils.show(TaskDelayFragment.this.getContext(), "申请成功,请耐心等待审核~");
                            // FlagHolder(true) tells other EventBus subscribers that a request was
                            // filed, before this activity finishes.
                            EventBus.getDefault().post(new FlagHolder(true));
                            TaskDelayFragment.this.getActivity().finish();
                        } else {
                            _onError("", "提交失败,请稍后重试~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(TaskDelayFragment.this.getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        TaskDelayFragment.this.dismissLoading();
                    }
                });
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns false, leaving
     * missEndTime unchanged. Example of the 59 s allowance: at 10:15:40, picking 10:15 gives
     * 10:15:00, and 10:15:59 is not before now, so it passes; picking 10:14 gives 10:14:59, which
     * is before now, so it fails.
     */
    private boolean isEndTimeVaild(long timeInMillis) {
        // seconds are cleared before this check, so allow up to 59 s in the past
        if (timeInMillis + 59 * 1000 < System.currentTimeMillis()) {
            ToastUtils.show(getContext(), R.string.input_end_time_hint);
            return false;
        }
        // A pick equal to the current deadline counts as not later and is rejected.
        if (timeInMillis <= originMissEndTime) {
            ToastUtils.show(getContext(), "延期申请时间只能延后");
            return false;
        }
        // For a subtask the new deadline may equal the parent's deadline but not exceed it.
        if (!isMainTask && timeInMillis > pMissEndTime) {
            ToastUtils.show(getContext(), "延期申请时间不能大于主任务截止时间");
            return false;
        }
        return true;
    }

    private void showEndTimeDialog() {
        // The dialog and its handler are built once and reused on later taps.
        if (endTimeDialog == null) {
            endTimeDialog = new SelectDateTimeDialog();
            endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    // Truncating to the whole minute makes the stored and submitted value match
                    // the HH:mm label exactly.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (!isEndTimeVaild(calendar.getTimeInMillis())) {
                        return;
                    }
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                    missEndTime = calendar.getTimeInMillis();
                    tvTime.setText(format.format(calendar.getTime()));
                }
            });
        }
        // The dialog opens on the last valid pick, or on the current deadline before any pick.
        endTimeDialog.show(getFragmentManager(), missEndTime > 0 ? missEndTime : originMissEndTime);
    }

    /**
     * Closes the host activity whenever a LogoutEvent is posted while this fragment is registered.
     */
    @Subscribe
    public void logoutEvent(LogoutEvent logoutEvent) {
        getActivity().finish();
    }

}

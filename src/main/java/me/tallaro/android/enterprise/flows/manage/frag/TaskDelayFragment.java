/*
 * Lets the user ask for a later deadline on one task. init reads the task id, current deadline,
 * author, main-task flag and parent deadline from the host activity's intent. Tapping the time
 * label opens a date-time dialog; a pick that passes isEndTimeVaild is kept in missEndTime. submit
 * checks the reason and time, then sends them through the mission repository. A true result posts
 * TaskDelayEvent(true) and finishes the activity, and a LogoutEvent received between init and
 * onDestroy also finishes it.
 */
package me.tallaro.android.enterprise.flows.manage.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.AutoFitTextUtils;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.flows.manage.event.TaskDelayEvent;
import me.tallaro.android.enterprise.flows.manage.act.TaskDelayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskDelayFragment extends BaseFragment<TaskDelayActivity> {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
	 */
	public static final long DAY = 24 * 60 * 60 * 1000L;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.autoFixText)
	AutoFitTextView autoFixText;
	@BindView(R.id.tvPeople)
	TextView tvPeople;

	private SelectDateTimeDialog endTimeDialog;

	private long id;
	private long originMissEndTime; //原来的延期时间
	private long pMissEndTime;//父任务的延期截止时间
	private String author;
	private int type;
	private boolean isMainTask;
	/**
	 * Chosen deadline in epoch milliseconds, always on a whole minute. It stays 0 until a dialog
	 * pick passes isEndTimeVaild, and check() treats 0 or less as "not chosen".
	 */
	private long missEndTime;

	@BindView(R.id.tvStarTime)
	TextView tvStarTime;
	@BindView(R.id.tvLabelTime)
	TextView tvLabelTime;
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
	@BindView(R.id.layoutAutoText)
	AutoLinearLayout layoutAutoText;
	@BindView(R.id.tvLabelPeople)
	TextView tvLabelPeople;
	@BindView(R.id.tvSubmit)
	TextView tvSubmit;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_task_delay;
	}

	@Override
	protected void init(View view, Bundle savedInstanceState) {
		Intent intent = getActivityCallback().getIntent();
		// Missing extras fall back to id -1, deadlines 0 and isMainTask true. With no intent at
		// all, the fields keep Java defaults, so isMainTask is false.
		if (intent != null) {
			id = intent.getLongExtra("task_id", -1);
			originMissEndTime = intent.getLongExtra("task_publish_time", 0);
			author = intent.getStringExtra("task_author");
			type = intent.getIntExtra("type", 0);
			isMainTask = intent.getBooleanExtra("task_is_main_task", true);
			pMissEndTime = intent.getLongExtra("task_parent_end_time", 0);
		}
		tvPeople.setText(author);
		AutoFitTextUtils.setAutoText(autoFixText, author);

		// EventBus rejects a second register for the same subscriber, so this check keeps a
		// repeated init from failing.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick(R.id.tvTime)
	public void setDelayTime() {
		showEndTimeDialog();
	}

	private boolean check() {
		boolean result = false;
		// The reason is checked before the time, so only the first missing input is reported. A
		// reason of only spaces counts as empty.
		if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
			ToastUtils.show(getContext(), "请输入延期理由~");
		} else if (missEndTime <= 0) {
			ToastUtils.show(getContext(), "未选择延期时间~");
		} else {
			result = true;
		}
		return result;
	}

	@OnClick(R.id.tvSubmit)
	public void submit() {
		if (check()) {
			String reason = etReason.getText().toString().trim();
			// Formats in the device's default time zone. Because the dialog clears seconds, the
			// seconds part is always 00.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(missEndTime));

			showLoading();
			AppRepository.getInstance().getMissionRepo().applyDelayMission(id, time, reason).subscribe(new RxSubscribe() {
				@Override
				protected void _onNext(Object o) {
					onResult((Boolean) o);
				}

				@Override
				public void onSubscribe(Disposable d) {
					TaskDelayFragment.this.addSubscription(d);
				}

				protected void onResult(Boolean isSuccess) {
					if (isSuccess) {
						ToastUtils.show(TaskDelayFragment.this.getContext(), "申请成功,请耐心等待审核~");
						EventBus.getDefault().post(new TaskDelayEvent(true));
						TaskDelayFragment.this.getActivity().finish();
					} else {
						// A false result reuses _onError with an empty code just to show the
						// failure toast.
						_onError("", "提交失败,请稍后重试~");
					}
				}

				@Override
				protected void _onError(String errorCode, String message) {
					ToastUtils.show(TaskDelayFragment.this.getContext(), message);
				}

				@Override
				protected void _onComplete() {
					TaskDelayFragment.this.dismissLoading();
				}
			});
		}
	}

	/**
	 * Checks run in order and only the first failure is toasted. The time must not be in the past
	 * and must be strictly later than originMissEndTime; for a subtask it may equal pMissEndTime
	 * but not pass it. Example: at 10:30:20 a pick of 10:30 becomes 10:30:00, and 10:30:59 is not
	 * before now, so it passes. A pick of 10:29 gives 10:29:59 and is rejected.
	 */
	private boolean isEndTimeVaild(long time) {
		boolean result = false;
		// seconds are cleared, so a time within the current minute still counts
		if ((time + 59000L) < System.currentTimeMillis()) {
			ToastUtils.show(getContext(), R.string.input_end_time_hint);
		} else if (time <= originMissEndTime) {
			ToastUtils.show(getContext(), "延期申请时间只能延后");
		} else if (!isMainTask && time > pMissEndTime) {
			ToastUtils.show(getContext(), "延期申请时间不能大于主任务截止时间");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * The dialog and its handler are built once and reused. The handler drops seconds and
	 * milliseconds before validating, and only a valid pick changes missEndTime and the label, so
	 * a rejected pick keeps the previous choice.
	 */
	private void showEndTimeDialog() {
		if (endTimeDialog == null) {
			endTimeDialog = new SelectDateTimeDialog();
			endTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
				@Override
				public void onConfirm(Calendar calendar) {
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					if (isEndTimeVaild(calendar.getTimeInMillis())) {
						SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
						missEndTime = calendar.getTimeInMillis();
						tvTime.setText(dateTimeFormat.format(calendar.getTime()));
					}
				}
			});
		}
		// Opens at the last accepted pick, or at the original deadline before any pick is made.
		endTimeDialog.show(getFragmentManager(), missEndTime > 0 ? missEndTime : originMissEndTime);
	}

	@Subscribe
	public void logoutEvent(LogoutEvent logoutEvent) {
		// Closes the host activity when a logout is broadcast.
		getActivity().finish();
	}
}

/*
 * Shows the details of one interview invitation, whose id arrives under the "extra_offer_id"
 * argument. init registers with EventBus, then getInterviewDetail fetches the record. setUI fills
 * in the header, status progress steps, time, remarks, contacts and address, and stores the record
 * in mDetailEntity. The click handlers read mDetailEntity and do nothing until a record has
 * loaded. When an EvaluationEvent carries this interview's id, the record is fetched again without
 * the loading indicator so the evaluation button reflects the new state, and the subscription ends
 * in onDestroyView.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.enterprise.EvaluationTempleEntity;
import me.tallaro.android.base.entity.enterprise.InterviewDetailEntity;
import me.tallaro.android.base.event.EvaluationEvent;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.PhoneUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.EvaluationDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.OfferDetailActivity;
import me.tallaro.qiye.secretaries.module.extra.view.OfferProgressCompt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InterviewDetailFragment extends BaseFragment<OfferDetailActivity> {


    @BindView(R.id.imgUserIcon)
    AutoFitTextView imgUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvJobName)
    TextView tvJobName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvContactPhone)
    PhoneTextView tvContactPhone;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.comptProgress1)
    OfferProgressCompt comptProgress1;
    @BindView(R.id.comptProgress2)
    OfferProgressCompt comptProgress2;
    @BindView(R.id.comptProgress3)
    OfferProgressCompt comptProgress3;
    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;
    @BindView(R.id.tvContactLocation)
    TextView tvContactLocation;
    @BindView(R.id.dividerContactName)
    View dividerContactName;
    @BindView(R.id.dividerContactEmail)
    View dividerContactEmail;
    @BindView(R.id.dividerContactPhone)
    View dividerContactPhone;

    /**
     * Stays 0 when there are no arguments or the key is missing.
     */
    private long mInterviewId;
    /**
     * Holds the last record passed to setUI. It stays null until the first successful load, which
     * is what every click handler checks for.
     */
    private InterviewDetailEntity mDetailEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_interview_detail;
    }

    @Override
    protected void init(View outView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mInterviewId = getArguments().getLong("extra_offer_id");
        }
        // Registration is skipped if it is already present, since EventBus throws on a duplicate.
        // It is undone in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getInterviewDetail(true);
    }


    /**
     * isFirst decides whether the blocking loading indicator is shown and later hidden, and
     * event-driven reloads pass false to update the screen silently. Errors only show a toast,
     * leaving the previous content in place.
     */
    private void getInterviewDetail(final boolean isFirst) {
        if (isFirst) {
            showLoading();
        }
        RepoProvider.getInstance().getEnterpriseRepo().getInterviewDetail(mInterviewId).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                onDetailLoaded((InterviewDetailEntity) o);
            }

            protected void onDetailLoaded(InterviewDetailEntity detailLoaded) {
                setUI(detailLoaded);

            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getActivityCallback(), msg);
            }

            @Override
            protected void _onComplete() {
                if (isFirst) {
                    dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }


    private void setUI(InterviewDetailEntity detailEntity) {
        if (detailEntity == null) {
            return;
        }
        // The record is kept even when it has no invite, so evaluationDetail, which checks only
        // the evaluation part, can still act on it. The phone and SMS handlers check the invite
        // separately.
        mDetailEntity = detailEntity;
        if (detailEntity.getInterviewInvite() == null) {
            return;
        }
        InterviewDetailEntity.InterviewInvite resumeInvite = detailEntity.getInterviewInvite();
        tvUserName.setText(resumeInvite.getUserName());
        imgUserIcon.setText(resumeInvite.getUserName());
        String jobName = resumeInvite.getJobName();
        String jobNames = null;
        // Names of 6 or more characters are cut to their first 6 plus "...". For example,
        // "ABCDEFGH" becomes "ABCDEF...", and a name of exactly 6 characters also gains the
        // suffix. Empty or null values are shown unchanged.
        boolean overJobLength = !TextUtils.isEmpty(jobName) && jobName.length() >= 6;
        jobNames = overJobLength ? jobName.substring(0, 6) + "..." : jobName;
        tvJobName.setText(jobNames);

        String department = resumeInvite.getDepartment();
        String departments = null;
        // Applies the same 6-character truncation as the job name.
        boolean overLength = !TextUtils.isEmpty(department) && department.length() >= 6;
        departments = overLength ? department.substring(0, 6) + "..." : department;
        tvDepartment.setText(departments);
        // A finish time above zero marks the interview as finished. This flag drives the third
        // progress step and the final flag passed to the earlier step shown last.
        boolean isFinished = resumeInvite.getFinishTime() > 0;
        // States 0 to 3 each set the status text and colour and the first two progress steps. Step
        // 1 is always the creation time, and step 2 shows the acceptance, expiry or rejection time
        // with a green, gray or red icon. Any other state leaves these views as they were.
        switch (resumeInvite.getState()) {
            case 0:
                tvStatus.setText(R.string.offer_status_unaccepted);
                tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
                //面试开始时间
                comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getGmtCreate()), isFinished);
                // State 0 has no second step, so that step is hidden and step 1 takes isFinished
                // as its final flag. In the other states, step 1 is passed true.
                comptProgress2.setVisibility(View.GONE);
                break;

            case 1:
                tvStatus.setText(R.string.offer_status_accepted);
                tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
                comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getGmtCreate()), true);
                comptProgress2.setVisibility(View.VISIBLE);
                comptProgress2.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_accept),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getAcceptTime()), isFinished);
                break;

            case 2:
                tvStatus.setText(R.string.offer_status_expired);
                tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
                comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getGmtCreate()), true);
                comptProgress2.setVisibility(View.VISIBLE);
                comptProgress2.setData(R.mipmap.ic_offer_detail_progress_gray, getString(R.string.offer_detail_status_expired),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getOverdueTime()), isFinished);
                break;
            case 3:
                tvStatus.setText(R.string.offer_status_refused);
                tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
                comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getGmtCreate()), true);
                comptProgress2.setVisibility(View.VISIBLE);
                comptProgress2.setData(R.mipmap.ic_offer_detail_progress_red, getString(R.string.offer_detail_status_refused),
                        DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getRejectTime()), isFinished);
                break;
        }
        // Step 3, showing the finish time, appears only for finished interviews and is passed
        // false as its final flag.
        comptProgress3.setVisibility(isFinished ? View.VISIBLE : View.GONE);
        if (isFinished) {
            comptProgress3.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_finish),
                    DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", resumeInvite.getFinishTime()), false);

        }
        // The interview date is converted to a long with Long.valueOf and formatted as
        // year.month.day hour:minute after the interview-time label.
        tvTime.setText(String.format("面试时间：%1s", DateUtils2.formatTime("yyyy.MM.dd HH:mm", Long.valueOf(resumeInvite.getInterviewDate()))));
        // The remark line is hidden entirely when there are no remarks, rather than shown with an
        // empty value.
        if (TextUtils.isEmpty(resumeInvite.getRemarks())) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(String.format("面试备注：%s", resumeInvite.getRemarks()));
        }

        // The button label shows whether the invite has already been evaluated. The screen it
        // opens is decided separately in evaluationDetail.
        if (!mDetailEntity.getInterviewInvite().isEvaluate()) {
            btnEvaluation.setText("马上评价");
        } else {
            btnEvaluation.setText("查看评价");
        }

        // Each contact field is hidden together with its divider when it is empty, so no stray
        // separators remain.
        String contactPerson = resumeInvite.getCompanyPeople();
        if (TextUtils.isEmpty(contactPerson)) {
            tvContactName.setVisibility(View.GONE);
            dividerContactName.setVisibility(View.GONE);
        } else {
            tvContactName.setVisibility(View.VISIBLE);
            tvContactName.setText(contactPerson);
            dividerContactName.setVisibility(View.VISIBLE);
        }

        String contactPhone = resumeInvite.getCompanyTel();
        if (TextUtils.isEmpty(contactPhone)) {
            tvContactPhone.setVisibility(View.GONE);
            dividerContactPhone.setVisibility(View.GONE);
        } else {
            tvContactPhone.setVisibility(View.VISIBLE);
            tvContactPhone.setPhone(contactPhone);
            dividerContactPhone.setVisibility(View.VISIBLE);
        }

        String contactEmail = resumeInvite.getCompanyEmail();
        if (TextUtils.isEmpty(contactEmail)) {
            tvContactEmail.setVisibility(View.GONE);
            dividerContactEmail.setVisibility(View.GONE);
        } else {
            tvContactEmail.setVisibility(View.VISIBLE);
            dividerContactEmail.setVisibility(View.VISIBLE);
            tvContactEmail.setText(contactEmail);
        }
        //面试地址处理
        String province = resumeInvite.getProvinceName();
        String city = resumeInvite.getCityName();
        String region = resumeInvite.getCountyName();
        String address = resumeInvite.getCompanyAddress();
        // Non-empty parts are joined with no separator. For example, province "P", an empty city,
        // county "C" and address "A" give "PCA". If all four are empty, the location line is
        // hidden.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            builder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            builder.append(city);
        }
        if (!TextUtils.isEmpty(region)) {
            builder.append(region);
        }
        if (!TextUtils.isEmpty(address)) {
            builder.append(address);
        }
        if (TextUtils.isEmpty(builder.toString())) {
            tvContactLocation.setVisibility(View.GONE);
        } else {
            tvContactLocation.setVisibility(View.VISIBLE);
            tvContactLocation.setText(builder.toString());
        }
    }

    @OnClick(R.id.tvUserPhone)
    public void onUserPhone() {
        // Both checks keep the call from running before a record with an invite has loaded.
        if (mDetailEntity == null) {
            return;
        }
        if (mDetailEntity.getInterviewInvite() == null) {
            return;
        }
        PhoneUtils.callPhone(getContext(), mDetailEntity.getInterviewInvite().getPhone());
    }

    @OnClick(R.id.imgSMS)
    public void onUserSMS() {
        if (mDetailEntity == null) {
            return;
        }
        if (mDetailEntity.getInterviewInvite() == null) {
            return;
        }
        // The SMS text is fetched for this screen's interview id and sent to the candidate's phone
        // number.
        getSmsMessage(mDetailEntity.getInterviewInvite().getPhone(), mInterviewId);
    }

    /**
     * Shows a loading indicator, fetches the server's SMS text for the id, and sends it to the one
     * number through SmsUtils. The indicator is hidden in _onComplete.
     */
    private void getSmsMessage(final String phone, long id) {
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().getInterviewSmsMessage(id).subscribe(new RxSubscribe() {

            @Override
            protected void _onNext(Object o) {
                onSmsLoaded((String) o);
            }

            protected void onSmsLoaded(String smsMessage) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(phone);
                SmsUtils.sendSmsToMany(getContext(), list, smsMessage);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.showToast(getContext(), msg);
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

    @OnClick(R.id.tvContactPhone)
    public void onContactPhone() {
        if (mDetailEntity == null) {
            return;
        }
        if (mDetailEntity.getInterviewInvite() == null) {
            return;
        }
        // Calls the company contact number, which setUI shows in tvContactPhone only when it is
        // non-empty.
        PhoneUtils.callPhone(getContext(), mDetailEntity.getInterviewInvite().getCompanyTel());
    }

    @OnClick(R.id.btn_evaluation)
    public void evaluationDetail() {
        if (mDetailEntity == null) {
            return;
        }
        // Nothing opens until the record's evaluation part has loaded.
        if (mDetailEntity.getResumeEvaluateOffer() == null) {
            return;
        }
        InterviewDetailEntity.ResumeEvaluateOffer evaluateOffer = mDetailEntity.getResumeEvaluateOffer();
        List<EvaluationTempleEntity> entityList = evaluateOffer.getEstimateDetail();
        // An empty entry list opens the evaluation form for this interview. Otherwise, the entries
        // and the self description are passed to the evaluation detail screen. Which screen opens
        // depends on these entries, not on the flag that set the button label.
        if (ListUtils.isEmpty(entityList)) {
            Intent intent = new Intent(getContext(), EvaluationActivity.class);
            intent.putExtra("type", "type_interview");
            intent.putExtra("evaluation_id", mInterviewId);
            startActivity(intent);
        } else {
            EvaluationDetailActivity.jump2EvaluationDetail(getContext(),
                    entityList,
                    "type_interview",
                    evaluateOffer.getSelfDescription());
        }
    }


    @Subscribe
    public void onSubscribe(EvaluationEvent evaluationEvent) {
        if (evaluationEvent != null) {
            // Reloads only for events about this interview, and without the loading indicator, so
            // setUI refreshes the button label and the progress steps.
            if (evaluationEvent.getEvaluationId() == mInterviewId) {
                getInterviewDetail(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration made in init.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

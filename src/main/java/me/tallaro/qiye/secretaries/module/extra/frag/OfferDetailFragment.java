/*
 * Shows one job offer and its history, and lets the user call or text the candidate, call the
 * company contact, and start or view an evaluation of the offer. init reads the offer id from the
 * arguments, registers with EventBus and starts getOfferDetail, whose result reaches setUI, which
 * fills every view and stores the entity in mDetailEntity. The click handlers only act once
 * mDetailEntity and its interview invite are set. When an EvaluationEvent arrives for the same
 * offer id, the detail is reloaded without a loading dialog, so the evaluation button text catches
 * up. onDestroyView unregisters from EventBus.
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
import me.tallaro.android.base.entity.enterprise.OfferDetailEntity;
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

/**
 * Runs inside OfferDetailActivity, the type parameter of BaseFragment; the views below are bound
 * by OfferDetailFragment_ViewBinding.
 */
public class OfferDetailFragment extends BaseFragment<OfferDetailActivity> {

    @BindView(R.id.imgUserIcon)
    AutoFitTextView imgUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvJobName)
    TextView tvJobName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSalary1Base)
    TextView tvSalary1Base;
    @BindView(R.id.tvSalary1Job)
    TextView tvSalary1Job;
    @BindView(R.id.tvSalary1Total)
    TextView tvSalary1Total;
    @BindView(R.id.tvSalary2Base)
    TextView tvSalary2Base;
    @BindView(R.id.tvSalary2Job)
    TextView tvSalary2Job;
    @BindView(R.id.tvSalary2Total)
    TextView tvSalary2Total;
    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvContactPhone)
    PhoneTextView tvContactPhone;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.tvTrialMonth)
    TextView tvTrialMonth;
    @BindView(R.id.tvContactLocation)
    TextView tvContactLocation;
    @BindView(R.id.comptProgress1)
    OfferProgressCompt comptProgress1;
    @BindView(R.id.comptProgress2)
    OfferProgressCompt comptProgress2;
    @BindView(R.id.comptProgress3)
    OfferProgressCompt comptProgress3;
    @BindView(R.id.dividerContactName)
    View dividerContactName;
    @BindView(R.id.dividerContactPhone)
    View dividerContactPhone;
    @BindView(R.id.dividerContactEmail)
    View dividerContactEmail;

    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;

    /**
     * Last entity given to setUI; it stays null until the first successful load, so every click
     * handler checks it first.
     */
    private OfferDetailEntity mDetailEntity;

    /**
     * Offer id used to load the detail, fetch the SMS text, start an evaluation and match incoming
     * EvaluationEvents; it stays 0 when the fragment has no arguments.
     */
    private long mOfferId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_offer_detail;
    }

    @Override
    protected void init(View view, Bundle bundle) {
        // Without arguments the request goes out with mOfferId still 0.
        if (getArguments() != null) {
            mOfferId = getArguments().getLong("extra_offer_id");
        }

        getOfferDetail(true);

        // EventBus throws if an object is registered twice, so the check stops a second init from
        // failing; onSubscribe(EvaluationEvent) is the handler this registration needs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Loads the offer detail and passes it to setUI; showDialog is true for the first load from
     * init and false for the quiet reload after an evaluation event.
     */
    private void getOfferDetail(final boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        RepoProvider.getInstance().getEnterpriseRepo().getOfferDetail(mOfferId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleDetail((OfferDetailEntity) o);
            }


            protected void handleDetail(OfferDetailEntity entity) {
                setUI(entity);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getActivityCallback(), msg);
            }

            @Override
            protected void _onComplete() {
                // Only dismisses the loading dialog when this call showed it, so a quiet reload
                // never closes a dialog opened by another request.
                if (showDialog) {
                    dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base fragment so it can be disposed with the
                // fragment.
                addSubscription(d);
            }
        });
    }

    /**
     * Fills every view from the entity; a null entity changes nothing, and a null interview invite
     * stores the entity but leaves the views as they were.
     */
    private void setUI(OfferDetailEntity entity) {
        if (entity == null) {
            return;
        }
        // Stored before the invite is checked, which is why the click handlers also test
        // getInterviewInvite for null.
        this.mDetailEntity = entity;
        if (entity.getInterviewInvite() != null) {
            OfferDetailEntity.InterviewInvite interviewInvite = entity.getInterviewInvite();
            // The icon view shows the name as text, not an image.
            imgUserIcon.setText(interviewInvite.getUserName());
            tvUserName.setText(interviewInvite.getUserName());

            String jobName = interviewInvite.getJobName();
            // 设置职位名称
            if (!TextUtils.isEmpty(jobName) && jobName.length() >= 6) {
                // Names of 6 or more characters keep their first 6 and gain "..." (a 14-character
                // name shows 6 characters plus "..."); a name of exactly 6 also gets "...".
                jobName = jobName.substring(0, 6) + "...";
            }
            tvJobName.setText(jobName);
            String department = interviewInvite.getDepartment();
            // 设置部门
            if (!TextUtils.isEmpty(department) && department.length() >= 6) {
                // Same 6-character cut as the job name.
                department = department.substring(0, 6) + "...";
            }
            tvDepartment.setText(department);

            // A finish time above 0 means the offer reached its final step; it decides the last
            // progress row and the flag passed to the row before it.
            boolean isFinished = interviewInvite.getFinishTime() > 0;
            // 状态
            switch (interviewInvite.getState()) {
                // Not yet accepted: only the first row shows, and its last argument is true only
                // when the finish row follows it.
                case 0:
                    tvStatus.setText(R.string.offer_status_unaccepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_00aeff));
                    comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), isFinished);
                    comptProgress2.setVisibility(View.GONE);
                    break;
                // Accepted, expired and refused all show two rows; the first always gets true, the
                // second gets isFinished, so the last argument is true exactly when another
                // visible row comes after it.
                case 1:
                    tvStatus.setText(R.string.offer_status_accepted);
                    tvStatus.setTextColor(getResources().getColor(R.color.sc_81c149));
                    comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                    comptProgress2.setVisibility(View.VISIBLE);
                    comptProgress2.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_accept), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getAcceptTime()), isFinished);
                    break;
                case 2:
                    // Expired uses the gray icon and the overdue time for the second row.
                    tvStatus.setText(R.string.offer_status_expired);
                    tvStatus.setTextColor(getResources().getColor(R.color.txt_666666));
                    comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                    comptProgress2.setVisibility(View.VISIBLE);
                    comptProgress2.setData(R.mipmap.ic_offer_detail_progress_gray, getString(R.string.offer_detail_status_expired), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getOverdueTime()), isFinished);
                    break;
                case 3:
                    // Refused uses the red icon and the reject time for the second row.
                    tvStatus.setText(R.string.offer_status_refused);
                    tvStatus.setTextColor(getResources().getColor(R.color.rgb_ff3300));
                    comptProgress1.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_start), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                    comptProgress2.setVisibility(View.VISIBLE);
                    comptProgress2.setData(R.mipmap.ic_offer_detail_progress_red, getString(R.string.offer_detail_status_refused), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getRejectTime()), isFinished);
                    break;
            }
            // Any other state value skips the switch and leaves the status text and first two rows
            // unchanged, but this third row still follows isFinished.
            comptProgress3.setVisibility(isFinished ? View.VISIBLE : View.GONE);
            if (isFinished) {
                comptProgress3.setData(R.mipmap.ic_offer_detail_progress_green, getString(R.string.offer_detail_status_finish), DateUtils2.formatTime("yyyy-MM-dd HH:mm:ss", interviewInvite.getFinishTime()), false);
            }

            // 时间
            tvTime.setText(String.format("入职时间：%1s", DateUtils2.formatTime("yyyy.MM.dd HH:mm", Long.valueOf(interviewInvite.getReportTime()))));


            // An empty reminder hides the remark line entirely rather than showing just the label.
            if (TextUtils.isEmpty(interviewInvite.getRemind())) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(String.format("入职备注：%s", interviewInvite.getRemind()));
            }

            // The label follows the server's evaluated flag, while the click in evaluationDetail
            // decides by whether evaluation details exist.
            if (!entity.getInterviewInvite().isEvaluate()) {
                btnEvaluation.setText("马上评价");
            } else {
                btnEvaluation.setText("查看评价");
            }


            // 薪资
            String basePay = interviewInvite.getBasePay();
            // Each salary cell uses a plain label when its value is empty and a formatted label
            // otherwise; the first row reads base, post and total pay, the second the trial pay,
            // salary and wage.
            if (TextUtils.isEmpty(basePay)) {
                tvSalary1Base.setText(R.string.offer_detail_salary_base2);
            } else {
                tvSalary1Base.setText(getString(R.string.offer_detail_salary_base, basePay));
            }
            String postSalary = interviewInvite.getPostSalary();
            if (TextUtils.isEmpty(postSalary)) {
                tvSalary1Job.setText(R.string.offer_detail_salary_job2);
            } else {
                tvSalary1Job.setText(getString(R.string.offer_detail_salary_job, postSalary));
            }
            String totalPay = interviewInvite.getTotalPay();
            if (TextUtils.isEmpty(totalPay)) {
                tvSalary1Total.setText(R.string.offer_detail_salary_total2);
            } else {
                tvSalary1Total.setText(getString(R.string.offer_detail_salary_total, totalPay));
            }

            String trialPay = interviewInvite.getTrialPay();
            if (TextUtils.isEmpty(trialPay)) {
                tvSalary2Base.setText(R.string.offer_detail_salary_base2);
            } else {
                tvSalary2Base.setText(getString(R.string.offer_detail_salary_base, trialPay));
            }
            String trialSalary = interviewInvite.getTrialSalary();
            if (TextUtils.isEmpty(trialSalary)) {
                tvSalary2Job.setText(R.string.offer_detail_salary_job2);
            } else {
                tvSalary2Job.setText(getString(R.string.offer_detail_salary_job, trialSalary));
            }
            String trialWagePay = interviewInvite.getTrialWagePay();
            if (TextUtils.isEmpty(trialWagePay)) {
                tvSalary2Total.setText(R.string.offer_detail_salary_total2);
            } else {
                tvSalary2Total.setText(getString(R.string.offer_detail_salary_total, trialWagePay));
            }
            // 联系人
            String companyPeople = interviewInvite.getCompanyPeople();
            // Each contact field is hidden along with its divider when empty, so no stray line
            // remains.
            if (TextUtils.isEmpty(companyPeople)) {
                tvContactName.setVisibility(View.GONE);
                dividerContactName.setVisibility(View.GONE);
            } else {
                tvContactName.setVisibility(View.VISIBLE);
                tvContactName.setText(companyPeople);
                dividerContactName.setVisibility(View.VISIBLE);
            }
            String companyTel = interviewInvite.getCompanyTel();
            if (TextUtils.isEmpty(companyTel)) {
                tvContactPhone.setVisibility(View.GONE);
                dividerContactPhone.setVisibility(View.GONE);
            } else {
                tvContactPhone.setVisibility(View.VISIBLE);
                // PhoneTextView takes the number through setPhone rather than setText.
                tvContactPhone.setPhone(companyTel);
                dividerContactPhone.setVisibility(View.VISIBLE);
            }
            String companyEmail = interviewInvite.getCompanyEmail();
            if (TextUtils.isEmpty(companyEmail)) {
                tvContactEmail.setVisibility(View.GONE);
                dividerContactEmail.setVisibility(View.GONE);
            } else {
                tvContactEmail.setVisibility(View.VISIBLE);
                tvContactEmail.setText(companyEmail);
                dividerContactEmail.setVisibility(View.VISIBLE);
            }

            String provinceName = interviewInvite.getProvinceName();
            String cityName = interviewInvite.getCityName();
            String countyName = interviewInvite.getCountyName();
            String companyAddress = interviewInvite.getCompanyAddress();

            // Parts are joined without separators: province "A", city "B", empty county and
            // address "C" give "ABC".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(provinceName)) {
                builder.append(provinceName);
            }
            if (!TextUtils.isEmpty(cityName)) {
                builder.append(cityName);
            }
            if (!TextUtils.isEmpty(countyName)) {
                builder.append(countyName);
            }
            if (!TextUtils.isEmpty(companyAddress)) {
                builder.append(companyAddress);
            }

            // All four parts empty yields an empty string and hides the location line.
            if (TextUtils.isEmpty(builder.toString())) {
                tvContactLocation.setVisibility(View.GONE);
            } else {
                tvContactLocation.setVisibility(View.VISIBLE);
                tvContactLocation.setText(builder.toString());
            }


        }
    }

    @OnClick(R.id.tvUserPhone)
    public void onUserPhone() {
        // Dials the candidate's phone from the invite, not the company number.
        if (mDetailEntity == null || mDetailEntity.getInterviewInvite() == null) return;
        PhoneUtils.callPhone(getContext(), mDetailEntity.getInterviewInvite().getPhone());
    }

    @OnClick(R.id.tvEmail)
    public void onUserSMS() {
        // Bound to the email view, but it texts the candidate's phone with a message fetched from
        // the server for this offer.
        if (mDetailEntity == null || mDetailEntity.getInterviewInvite() == null) return;
        getSmsMessage(mDetailEntity.getInterviewInvite().getPhone(), mOfferId);
    }

    // 短信
    private void getSmsMessage(final String phone,long offerId) {
        // Always shows the loading dialog; it is closed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().getOfferSmsMessage(offerId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleSms((String) o);
            }

            protected void handleSms(String smsContent) {
                // A one-element list, since the helper sends to many recipients.
                ArrayList<String> phoneList = new ArrayList<>();
                phoneList.add(phone);
                SmsUtils.sendSmsToMany(getContext(), phoneList,smsContent);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getContext(),msg);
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
        // Dials the company contact's number shown in tvContactPhone.
        if (mDetailEntity == null || mDetailEntity.getInterviewInvite() == null) return;
        PhoneUtils.callPhone(getContext(), mDetailEntity.getInterviewInvite().getCompanyTel());
    }

    // 评价详情
    @OnClick(R.id.btn_evaluation)
    public void evaluationDetail() {
        // Does nothing until the detail is loaded or when the entity has no evaluation record.
        if (mDetailEntity != null) {
            OfferDetailEntity.ResumeEvaluateOffer evaluateOffer = mDetailEntity.getResumeEvaluateOffer();
            if (evaluateOffer != null) {
                List<EvaluationTempleEntity> temple = evaluateOffer.getEstimateDetail();
                // No evaluation items yet opens the form to create one for this offer; otherwise
                // the stored items and self description are shown read-only.
                if (ListUtils.isEmpty(temple)) {
                    Intent intent = new Intent(getContext(), EvaluationActivity.class);
                    intent.putExtra("type", "type_offer");
                    intent.putExtra("evaluation_id", mOfferId);
                    startActivity(intent);
                } else {
                    EvaluationDetailActivity.jump2EvaluationDetail(getContext(),
                            temple,
                            "type_offer",
                            evaluateOffer.getSelfDescription());
                }
            }
        }
    }

    // 监听评价成功
    @Subscribe
    public void onSubscribe(EvaluationEvent event) {
        // Only events for this offer trigger a reload, done quietly so no dialog appears.
        if (event != null && event.getEvaluationId() == mOfferId) {
            getOfferDetail(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in init; without it EventBus would keep calling a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

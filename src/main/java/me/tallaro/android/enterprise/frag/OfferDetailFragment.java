/*
 * Shows the detail of one offer: loads it by id from the offer repository, fills the bound views,
 * and reacts to taps and evaluation events. init reads the offer id, starts the first load with a
 * spinner and registers on the EventBus. setUI copies the loaded entity into mDetailEntity, which
 * the click handlers read later, so taps before the first load do nothing. An EvaluationEvent for
 * the same id triggers a silent reload. onDestroyView unregisters from the bus.
 */
package me.tallaro.android.enterprise.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.DialUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.SmsUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.acts.EvaluationActivity;
import me.tallaro.android.enterprise.acts.EvaluationDetailActivity;
import me.tallaro.android.enterprise.acts.OfferDetailActivity;
import me.tallaro.android.enterprise.view.OfferProgressCompt;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfferDetailFragment extends BaseFragment<OfferDetailActivity> {

    @BindView(R.id.imgUserIcon)
    AutoFitTextView imgUserIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvJobName)
    TextView tvJobName;
    /**
     * Three progress steps. Step 1 is always filled. Step 2 is filled or hidden depending on the
     * invite state. Step 3 appears only when a finish time exists.
     */
    @BindView(R.id.comptProgress3)
    OfferProgressCompt comptProgress3;
    @BindView(R.id.comptProgress2)
    OfferProgressCompt comptProgress2;
    @BindView(R.id.comptProgress1)
    OfferProgressCompt comptProgress1;

    @BindView(me.tallaro.android.enterprise.R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSalary2Base)
    TextView tvSalary2Base;
    @BindView(R.id.tvSalary2Job)
    TextView tvSalary2Job;
    @BindView(R.id.tvSalary2Total)
    TextView tvSalary2Total;
    @BindView(R.id.tvTrialMonth)
    TextView tvTrialMonth;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(me.tallaro.android.enterprise.R.id.tvSalary1Base)
    TextView tvSalary1Base;
    @BindView(R.id.tvSalary1Job)
    TextView tvSalary1Job;
    @BindView(R.id.tvSalary1Total)
    TextView tvSalary1Total;

    @BindView(me.tallaro.android.enterprise.R.id.tvContactPhone)
    PhoneTextView tvContactPhone;
    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;
    @BindView(R.id.dividerContactName)
    View dividerContactName;
    @BindView(R.id.dividerContactPhone)
    View dividerContactPhone;
    @BindView(R.id.dividerContactEmail)
    View dividerContactEmail;


    @BindView(R.id.tvContactName)
    TextView tvContactName;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.tvContactLocation)
    TextView tvContactLocation;

    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;


    /**
     * Taken from the "extra_offer_id" argument. It stays 0 when the fragment has no arguments. It
     * is sent to the repository and compared against incoming EvaluationEvent ids.
     */
    private long mOfferId;
    /**
     * Last entity passed to setUI that was not null. The phone, SMS and evaluation handlers check
     * it for null before use.
     */
    private OfferDetailEntity mDetailEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_offer_detail;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getLong returns 0 when the key is missing, so a missing id still leads to a request,
            // made with id 0.
            mOfferId = getArguments().getLong("extra_offer_id");
        }
        getOfferDetail(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * showLoading decides whether a spinner wraps the request. The first load passes true.
     * Event-driven reloads pass false, so they refresh the views without blocking the screen. The
     * spinner is dismissed in _onComplete only when it was shown.
     */
    private void getOfferDetail(final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        AppRepository.getInstance()
                .getOfferRepo()
                .getOfferDetail(mOfferId)
                .subscribe(new RxSubscribe<OfferDetailEntity>() {
                    @Override
                    protected void _onNext(OfferDetailEntity entity) {
                        // Results are pushed straight into the views. A null entity is ignored
                        // inside setUI.
                        setUI(entity);
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getActivityCallback(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        if (showLoading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * All sections below read from the nested interview invite. If either the entity or its invite
     * is null, no view is touched. Each empty-checked field both sets and clears visibility, so a
     * reload with changed data never leaves stale rows showing.
     */
    private void setUI(OfferDetailEntity detailEntity) {
        if (detailEntity != null) {
            mDetailEntity = detailEntity;

            if (detailEntity.getInterviewInvite() != null) {
                OfferDetailEntity.InterviewInvite interviewInvite = detailEntity.getInterviewInvite();

                //------------------- 用户信息 -------------------//
                imgUserIcon.setText(interviewInvite.getUserName());
                tvUserName.setText(interviewInvite.getUserName());
                String position = interviewInvite.getJobName();
                // Values of six characters or more are cut to the first six plus "...". For
                // example "Senior Engineer" becomes "Senior...", and a value of exactly six
                // characters, such as "Design", still becomes "Design...".
                if (!TextUtils.isEmpty(position) && position.length() >= 6) {
                    position = position.substring(0, 6) + "...";
                }
                tvJobName.setText(position);
                String department = interviewInvite.getDepartment();
                if (!TextUtils.isEmpty(department) && department.length() >= 6) {
                    department = department.substring(0, 6) + "...";
                }
                tvDepartment.setText(department);

                //------------------- 进度相关 -------------------//
                boolean hasEntry = interviewInvite.getFinishTime() > 0 ? true : false;
                // Only states 0 to 3 are handled. Any other value leaves the status label and
                // steps 1 and 2 as they were from the layout or from an earlier load.
                switch (interviewInvite.getState()){
                    case 0://待接受
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_00aeef, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_unaccepted);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.sc_00aeff));
                        // In state 0 there is no second step. Step 1 therefore gets hasEntry as
                        // its last flag, while in the other states step 1 gets true and step 2
                        // gets hasEntry.
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), hasEntry);
                        comptProgress2.setVisibility(View.GONE);

                        break;
                    case 1://已接受
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_81c149, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_accepted);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.sc_81c149));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                        // Step 2's time comes from the field that matches the state: accept time
                        // here, overdue time for state 2 and reject time for state 3. Each state
                        // also uses its own icon colour.
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_accept), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getAcceptTime()), hasEntry);
                        comptProgress2.setVisibility(View.VISIBLE);
                        break;
                    case 2://已过期
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_666666, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_expired);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_666666));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_gray, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_expired), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getOverdueTime()), hasEntry);
                        comptProgress2.setVisibility(View.VISIBLE);

                        break;
                    case 3://已拒绝
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.circle_ff3300, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_refused);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.rgb_ff3300));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getGmtCreate()), true);
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_red, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_refused), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getRejectTime()), hasEntry);
                        comptProgress2.setVisibility(View.VISIBLE);
                        break;
                }
                // The visibility is set whether or not hasEntry holds, so a reload where the
                // finish time disappears hides the step again.
                comptProgress3.setVisibility(hasEntry ? View.VISIBLE : View.GONE);
                if (hasEntry) {
                    // Step 3 is the last step and always gets false as its final flag.
                    comptProgress3.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green, getString(me.tallaro.android.enterprise.R.string.offer_detail_status_finish), TimeFormatter.format("yyyy-MM-dd HH:mm:ss", interviewInvite.getFinishTime()), false);
                }

                //-------------------  入职时间 备注 -------------------//
                tvTime.setText(String.format("入职时间：%1s", TimeFormatter.format("yyyy.MM.dd HH:mm", Long.valueOf(interviewInvite.getReportTime()))));
                // An empty remark hides the row instead of showing only the label prefix.
                if (TextUtils.isEmpty(interviewInvite.getRemind())) {
                    tvRemark.setVisibility(View.GONE);
                } else {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(String.format("入职备注：%s", interviewInvite.getRemind()));
                }
                //--------------------- 评价 -------------------------//
                if(!mDetailEntity.getInterviewInvite().isEvaluate()){
                    btnEvaluation.setText("马上评价");
                }else {
                    btnEvaluation.setText("查看评价");
                }
                //-------------------  薪资部分 -------------------//
                String salary1BasePay = interviewInvite.getBasePay();
                if (TextUtils.isEmpty(salary1BasePay)) {
                    tvSalary1Base.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_base2);
                } else {
                    tvSalary1Base.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_base, salary1BasePay));
                }
                String salary1Job = interviewInvite.getPostSalary();
                if (TextUtils.isEmpty(salary1Job)) {
                    tvSalary1Job.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_job2);
                } else {
                    tvSalary1Job.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_job, salary1Job));
                }
                String salary1Total = interviewInvite.getTotalPay();
                if (TextUtils.isEmpty(salary1Total)) {
                    tvSalary1Total.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_total2);
                } else {
                    tvSalary1Total.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_total, salary1Total));
                }
                String salary2BasePay = interviewInvite.getTrialPay();
                if (TextUtils.isEmpty(salary2BasePay)) {
                    tvSalary2Base.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_base2);
                } else {
                    tvSalary2Base.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_base, salary2BasePay));
                }
                String salary2Job = interviewInvite.getTrialSalary();
                if (TextUtils.isEmpty(salary2Job)) {
                    tvSalary2Job.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_job2);
                } else {
                    tvSalary2Job.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_job, salary2Job));
                }
                String salary2Total = interviewInvite.getTrialWagePay();
                if (TextUtils.isEmpty(salary2Total)) {
                    tvSalary2Total.setText(me.tallaro.android.enterprise.R.string.offer_detail_salary_total2);
                } else {
                    tvSalary2Total.setText(getString(me.tallaro.android.enterprise.R.string.offer_detail_salary_total, salary2Total));
                }
                //-------------------  联系人信息 -------------------//
                String contactName = interviewInvite.getCompanyPeople();
                if (TextUtils.isEmpty(contactName)) {
                    tvContactName.setVisibility(View.GONE);
                    dividerContactName.setVisibility(View.GONE);
                } else {
                    tvContactName.setVisibility(View.VISIBLE);
                    tvContactName.setText(contactName);
                    dividerContactName.setVisibility(View.VISIBLE);
                }
                String contactPhone = interviewInvite.getCompanyTel();
                if (TextUtils.isEmpty(contactPhone)) {
                    tvContactPhone.setVisibility(View.GONE);
                    dividerContactPhone.setVisibility(View.GONE);
                } else {
                    tvContactPhone.setVisibility(View.VISIBLE);
                    // The phone goes through PhoneTextView.setPhone rather than setText.
                    tvContactPhone.setPhone(contactPhone);
                    dividerContactPhone.setVisibility(View.VISIBLE);
                }
                String contactEmail = interviewInvite.getCompanyEmail();
                if (TextUtils.isEmpty(contactEmail)) {
                    tvContactEmail.setVisibility(View.GONE);
                    dividerContactEmail.setVisibility(View.GONE);
                } else {
                    tvContactEmail.setVisibility(View.VISIBLE);
                    tvContactEmail.setText(contactEmail);
                    dividerContactEmail.setVisibility(View.VISIBLE);
                }
                String provinceName = interviewInvite.getProvinceName();
                String cityName = interviewInvite.getCityName();
                String counyName = interviewInvite.getCountyName();
                String address = interviewInvite.getCompanyAddress();
                // The location is built as province, city, county, then street address, with each
                // empty part skipped and no separator between parts. If all four are empty, the
                // builder stays empty and the row is hidden. The location row has no divider to
                // toggle.
                StringBuilder baseStringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(provinceName)) {
                    baseStringBuilder.append(provinceName);
                }
                if (!TextUtils.isEmpty(cityName)) {
                    baseStringBuilder.append(cityName);
                }
                if (!TextUtils.isEmpty(counyName)) {
                    baseStringBuilder.append(counyName);
                }
                if (!TextUtils.isEmpty(address)) {
                    baseStringBuilder.append(address);
                }
                if (TextUtils.isEmpty(baseStringBuilder.toString())) {
                    tvContactLocation.setVisibility(View.GONE);
                } else {
                    tvContactLocation.setVisibility(View.VISIBLE);
                    tvContactLocation.setText(baseStringBuilder.toString());
                }
            }
        }

    }

    // 用户电话
    @OnClick(R.id.tvUserPhone)
    public void onUserPhone() {
        // Dials the candidate's own phone from the invite, not the company contact number.
        if (mDetailEntity != null && mDetailEntity.getInterviewInvite() != null) {
            DialUtils.dial(getContext(), mDetailEntity.getInterviewInvite().getPhone());
        }
    }

    // 用户短信
    @OnClick(R.id.tvEmail)
    public void onUserSMS() {
        if (mDetailEntity == null || mDetailEntity.getInterviewInvite() == null) {
            return;
        }
        String phone = mDetailEntity.getInterviewInvite().getPhone();
        getSmsMessage(phone, mOfferId);
    }

    //获取短信
    private void getSmsMessage(final String phone, long offerId) {
        showLoading();
        AppRepository.getInstance()
                .getOfferRepo()
                .getOfferSmsMessage(offerId)
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    protected void _onNext(String message) {
                        // The SMS helper takes a list, so the single candidate number is wrapped
                        // in a one-element list.
                        ArrayList<String> phones = new ArrayList<>();
                        phones.add(phone);
                        SmsUtils.sendSms(getContext(), phones, message);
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

    // 联系人电话
    @OnClick(R.id.tvContactPhone)
    public void onContactPhone() {
        // Dials the company contact number, the same value shown through setPhone in setUI.
        if (mDetailEntity != null && mDetailEntity.getInterviewInvite() != null) {
            DialUtils.dial(getContext(), mDetailEntity.getInterviewInvite().getCompanyTel());
        }
    }


    @OnClick(R.id.btn_evaluation)
    public void evaluationDetail(){
        if(null != mDetailEntity && null != mDetailEntity.getResumeEvaluateOffer()){
            OfferDetailEntity.ResumeEvaluateOffer resumeEvaluate = mDetailEntity.getResumeEvaluateOffer();
            List<EvaluationTempleEntity> estimateDetail = resumeEvaluate.getEstimateDetail();
            if(ListUtils.isEmpty(estimateDetail)){
                Intent evaluation = new Intent(getContext(), EvaluationActivity.class);
                evaluation.putExtra("type", "type_offer");
                // The offer id is sent as the evaluation id. The event handler later compares the
                // returned evaluation id against the same mOfferId.
                evaluation.putExtra("evaluation_id", mOfferId);
                startActivity(evaluation);
                return;
            }

            EvaluationDetailActivity.jump2EvaluationDetail(getContext(), estimateDetail, "type_offer", resumeEvaluate.getSelfDescription());
        }

    }

    @Subscribe
    public void onSubscribe(EvaluationEvent event){
        if(null != event){
            if(event.getEvaluationId() == mOfferId){
                getOfferDetail(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering happens here, paired with the registration in init, so that events
        // arriving after the view is gone do not reach setUI while its bound views are released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}

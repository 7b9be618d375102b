/*
 * Shows one interview invitation inside OfferDetailActivity. init reads the invitation id from the
 * arguments, registers with EventBus and requests the detail through AppRepository; each response
 * goes through applyDetail into setUI, which fills the header, status, up to three progress steps,
 * time, remark and company contact rows, and stores the entity in mDetailEntity. The click
 * handlers read mDetailEntity to dial a number, fetch and send an SMS text, or open an evaluation
 * screen, so they do nothing until the first response has arrived. An EvaluationEvent carrying the
 * same id triggers a reload without the loading indicator, and onDestroyView undoes the
 * registration.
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
import me.tallaro.android.base.entity.enterprise.InterviewDetailEntity;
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

/**
 * The view fields below are filled by InterviewDetailFragment_ViewBinding, so they are null before
 * binding and again after unbind.
 */
public class InterviewDetailFragment extends BaseFragment<OfferDetailActivity> {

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
    @BindView(me.tallaro.android.enterprise.R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.tvContactName)
    TextView tvContactName;
    /**
     * A PhoneTextView is filled through setPhone rather than setText.
     */
    @BindView(me.tallaro.android.enterprise.R.id.tvContactPhone)
    PhoneTextView tvContactPhone;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.tvContactLocation)
    TextView tvContactLocation;

    @BindView(R.id.comptProgress1)
    OfferProgressCompt comptProgress1;
    @BindView(R.id.comptProgress2)
    OfferProgressCompt comptProgress2;
    @BindView(R.id.comptProgress3)
    OfferProgressCompt comptProgress3;

    /**
     * Each divider is shown or hidden together with the contact row it belongs to, so an empty row
     * leaves no stray separator.
     */
    @BindView(R.id.dividerContactName)
    View dividerContactName;
    @BindView(R.id.dividerContactPhone)
    View dividerContactPhone;
    @BindView(R.id.dividerContactEmail)
    View dividerContactEmail;

    @BindView(R.id.btn_evaluation)
    Button btnEvaluation;

    /**
     * Taken from the "extra_offer_id" argument and left at 0 when there are no arguments. It is
     * used for the detail request, the SMS request and the evaluation intent, and to filter
     * EvaluationEvents.
     */
    private long mInterviewId;
    /**
     * Null until setUI receives a non-null entity; every click handler checks it, together with
     * its invite, before doing anything.
     */
    private InterviewDetailEntity mDetailEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_interview_detail;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        if(getArguments()!=null){
            mInterviewId = getArguments().getLong("extra_offer_id");
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The first load passes true so that a loading indicator covers the empty screen.
        getInterviewDetail(true);
    }

    /**
     * The returned Disposable is handed to addSubscription, and each emitted entity goes to
     * applyDetail. showProgress is true on the first load and false for refreshes triggered by an
     * EvaluationEvent, which update the screen in place.
     */
    private void getInterviewDetail(final boolean showProgress) {
        if(showProgress){
            showLoading();
        }
        AppRepository.getInstance()
                .getApi()
                .getInterviewDetail(mInterviewId)
                .subscribe(new RxSubscribe<InterviewDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        // Only the server message is shown here; dismissing the loading indicator
                        // is left to _onComplete.
                        ToastUtils.show(getActivityCallback(), message);
                    }

                    @Override
                    protected void _onNext(InterviewDetailEntity entity) {
                        applyDetail(entity);
                    }

                    @Override
                    protected void _onComplete() {
                        // Checks the same flag, so a silent refresh never dismisses an indicator
                        // it did not show.
                        if(showProgress){
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * A null entity, or an entity without an invite, leaves every view unchanged. Otherwise
     * mDetailEntity is replaced first, so the click handlers use the newest data.
     */
    private void setUI(InterviewDetailEntity entity) {
        if(entity!=null){
            mDetailEntity = entity;
            InterviewDetailEntity.InterviewInvite interviewInvite=entity.getInterviewInvite();
            if(interviewInvite!=null){
                tvUserName.setText(interviewInvite.getUserName());
                imgUserIcon.setText(interviewInvite.getUserName());
                String jobName = interviewInvite.getJobName();
                // Keeps the first six characters and appends "...". An 11-character job name shows
                // as its first six characters plus "...", and a name of exactly six characters
                // also gets the suffix.
                if(!TextUtils.isEmpty(jobName)&&jobName.length()>=6){
                    jobName=String.format("%1s%2s",jobName.substring(0,6),"...");
                }
                tvJobName.setText(jobName);
                String department = interviewInvite.getDepartment();
                if(!TextUtils.isEmpty(department)&&department.length()>=6){
                    department=String.format("%1s%2s",department.substring(0,6),"...");
                }
                tvDepartment.setText(department);
                // A positive finish time shows the third progress step, and the same flag is
                // passed as the last argument of the step before it.
                boolean show = interviewInvite.getFinishTime() > 0;
                // States 0 to 3 each set the status icon, text and colour and fill steps 1 and 2.
                // Any other value leaves the status and those steps as they were from the previous
                // call.
                switch (interviewInvite.getState()) {
                    case 0:
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_00aeef, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_unaccepted);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.sc_00aeff));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getGmtCreate()),
                                show);
                        // Only step 1 is shown in state 0, so it receives the show flag itself; in
                        // the other states step 1 gets true and step 2 gets show.
                        comptProgress2.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_81c149, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_accepted);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.sc_81c149));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getGmtCreate()),
                                true);
                        comptProgress2.setVisibility(View.VISIBLE);
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_accept),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getAcceptTime()),
                                show);
                        break;
                    case 2:
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.corner_666666, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_expired);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_666666));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getGmtCreate()),
                                true);
                        comptProgress2.setVisibility(View.VISIBLE);
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_gray,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_expired),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getOverdueTime()),
                                show);
                        break;
                    case 3:
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(me.tallaro.android.enterprise.R.drawable.circle_ff3300, 0, 0, 0);
                        tvStatus.setText(me.tallaro.android.enterprise.R.string.offer_status_refused);
                        tvStatus.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.rgb_ff3300));
                        comptProgress1.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_start),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getGmtCreate()),
                                true);
                        comptProgress2.setVisibility(View.VISIBLE);
                        comptProgress2.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_red,
                                getString(me.tallaro.android.enterprise.R.string.offer_detail_status_refused),
                                TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getRejectTime()),
                                show);
                        break;
                }
                // Visibility is reset on every call, so a refresh that no longer has a finish time
                // hides this step again.
                comptProgress3.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    comptProgress3.setData(me.tallaro.android.enterprise.R.mipmap.ic_offer_detail_progress_green,
                            getString(me.tallaro.android.enterprise.R.string.offer_detail_status_finish),
                            TimeFormatter.format("yyyy-MM-dd HH:mm:ss",interviewInvite.getFinishTime()),
                            false);
                }
                // The interview date is formatted as yyyy.MM.dd HH:mm after a fixed label, and the
                // remark line below uses a label in the same way.
                tvTime.setText(String.format("面试时间：%1s",TimeFormatter.format("yyyy.MM.dd HH:mm", interviewInvite.getInterviewDate())));
                if(TextUtils.isEmpty(interviewInvite.getRemarks())){
                    tvRemark.setVisibility(View.GONE);
                }else{
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(String.format("面试备注：%s",interviewInvite.getRemarks()));
                }
                // The label depends on isEvaluate, but evaluationDetail decides which screen to
                // open from the template list, not from this flag.
                if(!mDetailEntity.getInterviewInvite().isEvaluate()){
                    btnEvaluation.setText("马上评价");
                }else{
                    btnEvaluation.setText("查看评价");
                }
                // Each contact field hides its row and divider when empty and shows both
                // otherwise. Both branches set visibility, so the result does not depend on an
                // earlier call.
                String companyPeople = interviewInvite.getCompanyPeople();
                if(TextUtils.isEmpty(companyPeople)){
                    tvContactName.setVisibility(View.GONE);
                    dividerContactName.setVisibility(View.GONE);
                }else{
                    tvContactName.setVisibility(View.VISIBLE);
                    tvContactName.setText(companyPeople);
                    dividerContactName.setVisibility(View.VISIBLE);
                }
                String companyTel = interviewInvite.getCompanyTel();
                if(TextUtils.isEmpty(companyTel)){
                    tvContactPhone.setVisibility(View.GONE);
                    dividerContactPhone.setVisibility(View.GONE);
                }else{
                    tvContactPhone.setVisibility(View.VISIBLE);
                    tvContactPhone.setPhone(companyTel);
                    dividerContactPhone.setVisibility(View.VISIBLE);
                }
                String companyEmail = interviewInvite.getCompanyEmail();
                if(TextUtils.isEmpty(companyEmail)){
                    tvContactEmail.setVisibility(View.GONE);
                    dividerContactEmail.setVisibility(View.GONE);
                }else{
                    tvContactEmail.setVisibility(View.VISIBLE);
                    dividerContactEmail.setVisibility(View.VISIBLE);
                    tvContactEmail.setText(companyEmail);
                }
                String provinceName = interviewInvite.getProvinceName();
                String cityName = interviewInvite.getCityName();
                String countyName= interviewInvite.getCountyName();
                String companyAddress = interviewInvite.getCompanyAddress();
                // Non-empty parts are joined with no separator: province "P", no city, county "C"
                // and address "A" give "PCA". If all four are empty, the location row is hidden.
                StringBuilder builder=new StringBuilder();
                if(!TextUtils.isEmpty(provinceName)){
                    builder.append(provinceName);
                }
                if(!TextUtils.isEmpty(cityName)){
                    builder.append(cityName);
                }
                if(!TextUtils.isEmpty(countyName)){
                    builder.append(countyName);
                }
                if(!TextUtils.isEmpty(companyAddress)){
                    builder.append(companyAddress);
                }
                if(TextUtils.isEmpty(builder.toString())){
                    tvContactLocation.setVisibility(View.GONE);
                }else{
                    tvContactLocation.setVisibility(View.VISIBLE);
                    tvContactLocation.setText(builder.toString());
                }
            }
        }
    }

    /**
     * Only forwards to setUI.
     */
    private void applyDetail(InterviewDetailEntity entity) {
        setUI(entity);
    }

    /**
     * Dials the candidate's phone from the invite; before the first response, the tap is ignored.
     */
    @OnClick(R.id.tvUserPhone)
    public void onUserPhone() {
        if (mDetailEntity != null&&mDetailEntity.getInterviewInvite()!=null) {
            DialUtils.dial(getContext(), mDetailEntity.getInterviewInvite().getPhone());
        }
    }

    /**
     * Although it is bound to the tvEmail view, it requests an SMS text for this invitation and
     * sends it to the candidate's phone.
     */
    @OnClick(R.id.tvEmail)
    public void onUserSMS() {
        if(mDetailEntity!=null&&mDetailEntity.getInterviewInvite()!=null){
            getSmsMessage(mDetailEntity.getInterviewInvite().getPhone(),mInterviewId);
        }
    }

    /**
     * Always shows the loading indicator; the server returns the message body for invitation id,
     * and each emitted string is sent as an SMS.
     */
    private void getSmsMessage(final String phone,long id) {
        showLoading();
        AppRepository.getInstance().getApi().getInterviewSmsMessage(id)
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Like the detail request, this one is handed to addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(),message);
                    }

                    @Override
                    protected void _onNext(String message) {
                        sendSmsToUser(message);
                    }

                    private void sendSmsToUser(String message) {
                        // SmsUtils takes a list of recipients, so the single phone number is
                        // wrapped in a one-element list.
                        ArrayList<String> list=new ArrayList<>();
                        list.add(phone);
                        SmsUtils.sendSms(getContext(),list,message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Dials the company contact number that setUI placed in tvContactPhone.
     */
    @OnClick(R.id.tvContactPhone)
    public void onContactPhone() {
        if (mDetailEntity != null&&mDetailEntity.getInterviewInvite()!=null) {
            DialUtils.dial(getContext(), mDetailEntity.getInterviewInvite().getCompanyTel());
        }
    }
    @OnClick(R.id.btn_evaluation)
    public void evaluationDetail(){
        // Nothing happens when there is no evaluation object.
        if(mDetailEntity!=null&&mDetailEntity.getResumeEvaluateOffer()!=null){
            InterviewDetailEntity.ResumeEvaluateOffer data = mDetailEntity.getResumeEvaluateOffer();
            List<EvaluationTempleEntity> templates = data.getEstimateDetail();
            // An empty template list means nothing has been written yet, so EvaluationActivity
            // opens with the interview type and this id. Otherwise the existing templates and self
            // description go to the detail screen.
            if(ListUtils.isEmpty(templates)){
                Intent intent=new Intent(getContext(),EvaluationActivity.class);
                intent.putExtra("type","type_interview");
                intent.putExtra("evaluation_id",mInterviewId);
                startActivity(intent);
            }else {
                EvaluationDetailActivity.jump2EvaluationDetail(getContext(),templates,
                        "type_interview",data.getSelfDescription());
            }
        }
    }
    /**
     * Only events for this invitation's id cause a reload, without the loading indicator. This is
     * how a finished evaluation updates the button label.
     */
    @Subscribe
    public void onSubscribe(EvaluationEvent obj){
        if(obj!=null&&obj.getEvaluationId()==mInterviewId){
            getInterviewDetail(false);
        }
    }
    @Override
    public void onDestroyView() {
        // Matches the registration in init; because the view may be created again, init's check
        // then lets it register anew.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

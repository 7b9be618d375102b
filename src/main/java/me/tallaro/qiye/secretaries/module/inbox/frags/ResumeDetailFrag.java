/*
 * Shows one resume in detail and can start an interview from it. init reads the incoming intent,
 * builds the three list adapters, works out whether the send-offer button shows, and then loads
 * the resume by intention id. When the load succeeds, setUI fills the header, the job and
 * education lists, and a fixed five-row intention list. It also stores the entity, which onClick
 * later turns into extras for StartInterviewActivity. The order of calls matters: the adapters
 * must exist before setUI adds rows, and intentionId must be read before getDetail requests the
 * resume.
 */
package me.tallaro.qiye.secretaries.module.inbox.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.adapter.AdapterHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.inbox.ResumeConstant;
import me.tallaro.qiye.secretaries.module.inbox.acts.ResumeDetailActivity;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeIntentCompt;
import me.tallaro.qiye.secretaries.module.inbox.view.ResumeJobExpCompt;

/**
 * 简历详情 Frag
 */

public class ResumeDetailFrag extends BaseFragment<ResumeDetailActivity> {
    @BindView(R.id.imgIcon)
    CircleImageView imgIcon;
    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imgGender)
    ImageView imgGender;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvPhone)
    PhoneTextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvJobExp)
    TextView tvJobExp;
    @BindView(R.id.listJob)
    MyListView listJob;
    @BindView(R.id.listEdu)
    MyListView listEdu;
    @BindView(R.id.listIntent)
    MyListView listIntent;

    @BindView(R.id.btnSendOffer)
    Button btnSendOffer;

    @BindView(R.id.tvIntent)
    TextView tvIntent;
    @BindView(R.id.tvJobEmpty)
    TextView tvJobEmpty;
    @BindView(R.id.tvEduEmpty)
    TextView tvEduEmpty;
    @BindView(R.id.tvEduExp)
    TextView tvEduExp;
    @BindView(R.id.dividerJob)
    View dividerJob;
    @BindView(R.id.dividerEdu)
    View dividerEdu;

    /**
     * Adapters for work history, education history and job-intention rows. initView creates them,
     * and setUI fills them.
     */
    private QuickAdapter<ResumeDetailEntity.Resume.WorkExperience> mAdapterJob;
    private QuickAdapter<ResumeIntentCompt.IntentInfo> mAdapterIntent;
    private QuickAdapter<ResumeDetailEntity.Resume.EduExperience> mAdapterEdu;

    /**
     * Set by setUI once a non-null response arrives. onClick reads it to pre-fill the interview
     * screen, and while it is still null the interview screen opens with no extras.
     */
    private ResumeDetailEntity mDetailEntity;
    private long intentionId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_detail;
    }

    /**
     * Position text taken from the incoming intent and passed on unchanged to
     * StartInterviewActivity. It is null if the caller did not supply it.
     */
    private String defalutPosition;

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        if (getActivityCallback().getIntent() != null) {
            defalutPosition = getActivityCallback().getIntent().getStringExtra("extra_strat_interview_position");
        }

        // initView must run before getDetail so that setUI finds the adapters ready. initArgs must
        // run before getDetail so that the request carries the intention id.
        initView();
        initArgs();
        getDetail();
    }

    private void initView() {
        // 工作经历
        mAdapterJob = new QuickAdapter<ResumeDetailEntity.Resume.WorkExperience>(getContext(), R.layout
                .compt_resume_job_exp) {
            @Override
            protected void convert(AdapterHolder holder, ResumeDetailEntity.Resume.WorkExperience data) {
                // The root view of the row layout must be a ResumeJobExpCompt, or this cast fails.
                ResumeJobExpCompt compt = (ResumeJobExpCompt) holder.getItemView();
                compt.setJobData(data);
            }
        };
        listJob.setAdapter(mAdapterJob);
        // The empty-state text shows in place of the list while the adapter has no work rows.
        listJob.setEmptyView(tvJobEmpty);

        // 教育经历
        mAdapterEdu = new QuickAdapter<ResumeDetailEntity.Resume.EduExperience>(getContext(), R.layout
                .compt_resume_job_exp) {
            @Override
            protected void convert(AdapterHolder holder, ResumeDetailEntity.Resume.EduExperience data) {
                ResumeJobExpCompt compt = (ResumeJobExpCompt) holder.getItemView();
                // Education rows reuse the job-experience row layout and differ only in calling
                // setEduData.
                compt.setEduData(data);
            }
        };
        listEdu.setAdapter(mAdapterEdu);
        listEdu.setEmptyView(tvEduEmpty);

        //求职意向
        mAdapterIntent = new QuickAdapter<ResumeIntentCompt.IntentInfo>(getContext(), R.layout.compt_resume_intent) {
            @Override
            protected void convert(AdapterHolder holder, ResumeIntentCompt.IntentInfo data) {
                ResumeIntentCompt compt = (ResumeIntentCompt) holder.getItemView();
                // Every row except the last gets the flag set to true. With five rows, positions 0
                // to 3 get true and position 4 gets false.
                data.setVisible(holder.getPosition() < (mAdapterIntent.getCount() - 1));
                compt.setData(data);
            }
        };
        // No empty view is set here, because setUI always adds five intention rows.
        listIntent.setAdapter(mAdapterIntent);

    }

    private void initArgs() {
        if (getActivityCallback().getIntent() != null) {
            // The id stays -1 when the intent lacks this extra. It stays 0 when there is no intent
            // at all.
            intentionId = getActivityCallback().getIntent().getLongExtra(ResumeConstant.ExtraKey.INTENTION_ID, -1);
        }

        AuthEntity entity = UserMgrImpl.getInstance().getAuthEntity();
        boolean isPermission = false;
        if (entity != null) {
            String appMenuJsons = entity.getAppMenuJsons();
            if (!TextUtils.isEmpty(appMenuJsons)) {
                // The permission test is a plain substring search of the menu JSON text. Any
                // occurrence of "initiateInterview" counts.
                isPermission = appMenuJsons.contains("initiateInterview");
            }
        }
        // With no auth entity, or with empty menu text, the button is hidden.
        if (isPermission) {
            btnSendOffer.setVisibility(View.VISIBLE);
        } else {
            btnSendOffer.setVisibility(View.GONE);
        }
    }

    private void getDetail() {
        // The loading state opened here is closed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().getResume(intentionId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The response object is cast directly to ResumeDetailEntity and handed to setUI.
                showEntity((ResumeDetailEntity) o);
            }

            protected void showEntity(ResumeDetailEntity entity) {
                setUI(entity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each disposable is registered through addSubscription.
                addSubscription(d);
            }

            @Override
            protected void _onError(String code, String errorMsg) {
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    private void setUI(ResumeDetailEntity entity) {
        // A null response leaves every view as it was, and mDetailEntity keeps its old value.
        if (null == entity) {
            return;
        }
        mDetailEntity = entity;
        ResumeDetailEntity.Resume resumeEntity = entity.getResume();
        // Without a resume body only the button state is updated. onClick then starts the
        // interview screen with no extras.
        if (resumeEntity == null) {
            btnSendOffer.setEnabled(!entity.isSendOffer());
            return;
        }
        // 基本信息
        String name = resumeEntity.getName();

        String avatarUrl = resumeEntity.getAvatarUrl();
        // A non-empty avatar URL shows the round image. Otherwise the text badge shows instead.
        if (!TextUtils.isEmpty(avatarUrl)) {
            imgIcon.setVisibility(View.VISIBLE);
            autoFixText.setVisibility(View.GONE);
            ImageLoader.loadCircleImage(imgIcon, avatarUrl);
        } else {
            imgIcon.setVisibility(View.GONE);
            autoFixText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(name)) {
            // The abbreviated badge text is set whenever a name exists, even while the image is
            // the view that shows.
            TextAbbreviation.setAbbreviatedText(autoFixText, name);
            // Names longer than 15 characters are cut. A 20-character name becomes its first 15
            // characters plus "...", 18 characters in all.
            if (name.length() > 15) {
                name = name.substring(0, 15) + "...";
            }
            tvName.setText(name);
        }

        int gender = resumeEntity.getGender();
        // Gender values other than MALE and FEMALE leave the image the layout gives.
        if (gender == ResumeConstant.Gender.MALE) {
            imgGender.setImageResource(R.mipmap.ic_inbox_resume_detail_male);
        } else if (gender == ResumeConstant.Gender.FEMALE) {
            imgGender.setImageResource(R.mipmap.ic_inbox_resume_detail_female);
        }

        // With city, work years and education all present, the text becomes city, divider, years
        // plus the experience suffix, divider, education, divider. The last divider is then cut
        // off below.
        StringBuilder info = new StringBuilder();
        String divider = getString(R.string.resume_detail_divider);

        if (!TextUtils.isEmpty(resumeEntity.getExpectCity())) {
            info.append(resumeEntity.getExpectCity());
            info.append(divider);
        }
        if (!TextUtils.isEmpty(resumeEntity.getWorkYearName())) {
            info.append(resumeEntity.getWorkYearName());
            info.append(getString(R.string.resume_job_exp));
            info.append(divider);
        }
        if (!TextUtils.isEmpty(resumeEntity.getEducationName())) {
            info.append(resumeEntity.getEducationName());
            info.append(divider);
        }

        // strip the trailing divider, if any was appended
        int lastDivider = info.lastIndexOf(divider);
        if (lastDivider >= 0) {
            info.delete(lastDivider, info.length());
        }

        tvInfo.setText(info.toString());

        String phone = resumeEntity.getTel();
        // An empty phone number or email leaves that view untouched rather than clearing it.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setPhone(phone);
        }

        String email = resumeEntity.getEmail();
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
        }

        // 工作经历
        List<ResumeDetailEntity.Resume.WorkExperience> jobExps = resumeEntity.getWorkExperienceArr();
        // Null or empty lists add no rows, and the empty-state text stays visible.
        if (!ListUtils.isEmpty(jobExps)) {
            mAdapterJob.addAll(jobExps);
        }

        // 教育经历
        List<ResumeDetailEntity.Resume.EduExperience> eduExps = resumeEntity.getEducationExperienceArr();
        if (!ListUtils.isEmpty(eduExps)) {
            mAdapterEdu.addAll(eduExps);
        }

        // 求职意向
        String jobName = resumeEntity.getJobName();
        // The five rows always go in the order post, status, industry, salary, location. A missing
        // value becomes an empty string, so the list always holds exactly five rows.
        List<ResumeIntentCompt.IntentInfo> infos = new ArrayList<>();
        if (!TextUtils.isEmpty(jobName)) {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_post), jobName, true));
        } else {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_post), "", true));
        }
        String statusName = resumeEntity.getStatusName();
        if (!TextUtils.isEmpty(statusName)) {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_status), statusName, true));
        } else {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_status), "", true));
        }
        String industry = resumeEntity.getIndustry();
        if (!TextUtils.isEmpty(industry)) {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_industry), industry, true));
        } else {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_industry), "", true));
        }

        String salary = resumeEntity.getExpectSalaryName();
        if (!TextUtils.isEmpty(salary)) {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_salary), salary, true));
        } else {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_salary), "", true));
        }
        String cityInfo = resumeEntity.getCity();
        if (!TextUtils.isEmpty(cityInfo)) {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_location), cityInfo, true));
        } else {
            infos.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_location), "", true));
        }
        mAdapterIntent.addAll(infos);

        // The button is clickable only while the entity reports that no offer has been sent yet.
        btnSendOffer.setEnabled(!entity.isSendOffer());
    }

    @OnClick(R.id.btnSendOffer)
    public void onClick(View view) {
        // The click is bound only to btnSendOffer. This check keeps other ids from starting the
        // interview screen.
        if (view.getId() == R.id.btnSendOffer) {
            Intent intent = new Intent(getContext(), StartInterviewActivity.class);
            // Extras are added only after a resume body has loaded. Before that, the interview
            // screen opens empty.
            if (mDetailEntity != null && mDetailEntity.getResume() != null) {
                intent.putExtra("extra_strat", true);
                intent.putExtra("extra_strat_interview_name",mDetailEntity.getResume().getName());
                intent.putExtra("extra_strat_interview_phone",mDetailEntity.getResume().getTel());
                intent.putExtra("extra_strat_interview_email",mDetailEntity.getResume().getEmail());
                // The position comes from this screen's own incoming intent, not from the resume.
                intent.putExtra("extra_strat_interview_position",defalutPosition);
                intent.putExtra("extra_strat_interview_department",mDetailEntity.getDepartment());
                intent.putExtra("extra_strat_interview_department_id",mDetailEntity.getDepartmentId());
            }
            startActivity(intent);
        }
    }
}

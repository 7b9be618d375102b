/*
 * Shows one candidate's resume. It reads an intention id and a default position from the hosting
 * activity's intent, then fetches the resume by that id. From the result it fills the header, the
 * info line, the contact fields and three lists. The loaded entity is kept so the offer button can
 * pass the candidate's name, phone, email, department and the default position on to the interview
 * screen.
 */
package me.tallaro.android.enterprise.inbox.frags;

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

import me.tallaro.android.base.adapter.ItemHolder;
import me.tallaro.android.base.adapter.QuickAdapter;
import me.tallaro.android.base.entity.inbox.ResumeDetailEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.AutoFitUtils;
import me.tallaro.android.base.utils.ListUtils;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.view.PhoneTextView;
import me.tallaro.android.base.widget.CircleImageView;
import me.tallaro.android.base.widget.MyListView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.acts.StartInterviewActivity;
import me.tallaro.android.enterprise.inbox.ResumeConstant;
import me.tallaro.android.enterprise.inbox.acts.ResumeDetailActivity;
import me.tallaro.android.enterprise.inbox.view.ResumeIntentCompt;
import me.tallaro.android.enterprise.inbox.view.ResumeJobExpCompt;

public class ResumeDetailFrag extends BaseFragment<ResumeDetailActivity> {

    /** 发offer */
    @BindView(R.id.btnSendOffer) Button btnSendOffer;
    @BindView(R.id.autoFixText) AutoFitTextView autoFixText;
    @BindView(R.id.imgIcon)
    CircleImageView imgIcon;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.imgGender) ImageView imgGender;
    @BindView(R.id.tvInfo) TextView tvInfo;
    @BindView(R.id.tvPhone) PhoneTextView tvPhone;
    @BindView(R.id.tvEmail) TextView tvEmail;
    @BindView(R.id.dividerJob) View dividerJob;
    @BindView(R.id.tvJobExp) TextView tvJobExp;
    @BindView(R.id.listJob) MyListView listJob;
    @BindView(R.id.tvJobEmpty) TextView tvJobEmpty;
    @BindView(R.id.dividerEdu) View dividerEdu;
    @BindView(R.id.tvEduExp) TextView tvEduExp;
    @BindView(R.id.listEdu) MyListView listEdu;
    @BindView(R.id.tvEduEmpty) TextView tvEduEmpty;
    @BindView(R.id.tvIntent) TextView tvIntent;
    @BindView(R.id.listIntent) MyListView listIntent;


    /**
     * Adapters are created once in initView; setUI adds rows to them after the request returns.
     */
    private QuickAdapter<ResumeIntentCompt.IntentInfo> mAdapterIntent;
    private QuickAdapter<ResumeDetailEntity.Resume.EduExperience> mAdapterEdu;
    private QuickAdapter<ResumeDetailEntity.Resume.WorkExperience> mAdapterJob;

    private long intentionId;
    /**
     * Set only by setUI for a non-null response; onClick reads it and sends no candidate extras
     * while it is still null.
     */
    private ResumeDetailEntity mDetailEntity;
    /**
     * Read from the host intent in init and forwarded unchanged as the interview screen's
     * position; it stays null when the extra is absent.
     */
    private String defalutPosition;


    @Override
    public int getLayoutRes() {
        return R.layout.frag_resume_detail;
    }

    @Override
    protected void init(View view, Bundle state) {
        if (getActivityCallback().getIntent() != null) {
            defalutPosition = getActivityCallback().getIntent().getStringExtra("extra_strat_interview_position");
        }
        // initView must run before getDetail so the adapters exist by the time the response
        // reaches setUI.
        initView();
        initArgs();
        getDetail();
    }

    private void initView() {

        /* 初始化 工作经验列表 **/
        mAdapterJob = new QuickAdapter<ResumeDetailEntity.Resume.WorkExperience>(getContext(),
                R.layout.compt_resume_job_exp) {

            @Override
            protected void convert(ItemHolder holder, ResumeDetailEntity.Resume.WorkExperience data) {
                // Job and education rows inflate the same layout and cast it to ResumeJobExpCompt;
                // they differ only in whether setJobData or setEduData is called.
                ResumeJobExpCompt compt = (ResumeJobExpCompt) holder.getItemView();
                compt.setJobData(data);
            }
        };
        listJob.setAdapter(mAdapterJob);
        // With no rows added, tvJobEmpty shows in place of the list; the education list below does
        // the same with tvEduEmpty.
        listJob.setEmptyView(tvJobEmpty);

         /* 初始化 学习经历列表 **/
        mAdapterEdu = new QuickAdapter<ResumeDetailEntity.Resume.EduExperience>(getContext(),
                R.layout.compt_resume_job_exp) {

            @Override
            protected void convert(ItemHolder holder, ResumeDetailEntity.Resume.EduExperience data) {
                ResumeJobExpCompt compt = (ResumeJobExpCompt) holder.getItemView();
                compt.setEduData(data);
            }
        };
        listEdu.setAdapter(mAdapterEdu);
        listEdu.setEmptyView(tvEduEmpty);

        /* 初始化 求职意向列表 **/
        mAdapterIntent = new QuickAdapter<ResumeIntentCompt.IntentInfo>(getContext(), R.layout.compt_resume_intent) {
            @Override
            protected void convert(ItemHolder holder, ResumeIntentCompt.IntentInfo data) {
                ResumeIntentCompt compt = (ResumeIntentCompt) holder.getItemView();
                // Every row but the last gets setVisible(true). With the five rows setUI adds,
                // positions 0 to 3 are visible and position 4 is not. This overrides the true
                // passed when each IntentInfo is built.
                data.setVisible(holder.getPosition() < mAdapterIntent.getCount() - 1);
                compt.setData(data);
            }
        };
        listIntent.setAdapter(mAdapterIntent);

    }


    private void initArgs() {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is absent; getDetail sends whatever value is held
            // here.
            intentionId = intent.getLongExtra(ResumeConstant.ExtraKey.INTENTION_ID, -1);
        }
    }


    private void getDetail() {
        // The loading indicator shown here is dismissed from _onComplete.
        showLoading();
        AppRepository.getInstance().getApiService().getResume(intentionId).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The response arrives as Object and is cast to ResumeDetailEntity before it
                // reaches setUI.
                bindEntity((ResumeDetailEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registers the disposable with the fragment through addSubscription.
                ResumeDetailFrag.this.addSubscription(d);
            }

            protected void bindEntity(ResumeDetailEntity entity) {
                ResumeDetailFrag.this.setUI(entity);
            }

            @Override
            protected void _onError(String code, String message) {
                // Errors reach the user only as a toast of the server message.
                ToastUtils.show(ResumeDetailFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {
                ResumeDetailFrag.this.dismissLoading();
            }
        });
    }


    private void setUI(ResumeDetailEntity detailEntity) {
        // A null response leaves every view and mDetailEntity as they were.
        if (detailEntity != null) {
            this.mDetailEntity = detailEntity;
            //个人信息
            ResumeDetailEntity.Resume resume = detailEntity.getResume();
            if (resume != null) {
                String name = resume.getName();
                String imgUrl = resume.getAvatarUrl();
                // With an avatar URL the round image is shown and the text avatar hidden; without
                // one, the text avatar takes its place.
                if (!TextUtils.isEmpty(imgUrl)) {
                    imgIcon.setVisibility(View.VISIBLE);
                    autoFixText.setVisibility(View.GONE);
                    ImageLoader.loadImage(imgIcon, imgUrl);
                } else {
                    imgIcon.setVisibility(View.GONE);
                    autoFixText.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(name)) {
                    // The full name goes to the text avatar, while tvName gets a copy cut to 15
                    // characters plus an ellipsis. For example, a 20-character name shows its
                    // first 15 characters followed by three dots. An empty name leaves both views
                    // unchanged.
                    AutoFitUtils.setAutoFitText(autoFixText, name);
                    if (name.length() > 15) {
                        name = name.substring(0, 15) + "...";
                    }
                    tvName.setText(name);
                }
                int gender = resume.getGender();
                // Only the codes 0 and 1 pick an icon; any other value leaves imgGender as it was.
                if (gender == ResumeConstant.Gender.MALE) {
                    imgGender.setImageResource(R.mipmap.ic_inbox_resume_detail_male);
                } else if (gender == ResumeConstant.Gender.FEMALE) {
                    imgGender.setImageResource(R.mipmap.ic_inbox_resume_detail_female);
                }

                // Builds the info line by appending each non-empty part followed by the divider;
                // the work-year part also gets the job-experience label before its divider.
                StringBuilder sb = new StringBuilder();
                String divider = getString(R.string.resume_detail_divider);
                if (!TextUtils.isEmpty(resume.getExpectCity())) {
                    sb.append(resume.getExpectCity());
                    sb.append(divider);
                }
                if (!TextUtils.isEmpty(resume.getWorkYearName())) {
                    sb.append(resume.getWorkYearName());
                    sb.append(getString(R.string.resume_job_exp));
                    sb.append(divider);
                }
                if (!TextUtils.isEmpty(resume.getEducationName())) {
                    sb.append(resume.getEducationName());
                    sb.append(divider);
                }
                // 去掉末尾的分隔符
                int lastDivider = sb.lastIndexOf(divider);
                if (lastDivider >= 0) {
                    sb.delete(lastDivider, sb.length());
                }
                tvInfo.setText(sb.toString());

                String phone = resume.getTel();
                // Phone and email are set only when non-empty; otherwise the views keep whatever
                // the layout gave them.
                if (!TextUtils.isEmpty(phone)) {
                    tvPhone.setPhone(phone);
                }

                String email = resume.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    tvEmail.setText(email);
                }

                //工作经验
                List<ResumeDetailEntity.Resume.WorkExperience> listWorkExp = resume.getWorkExperienceArr();
                // Null or empty lists skip addAll, so the empty views set in initView stay
                // visible.
                if (!ListUtils.isEmpty(listWorkExp)) {
                    mAdapterJob.addAll(listWorkExp);
                }
                //学习经历
                List<ResumeDetailEntity.Resume.EduExperience> listEduExp = resume.getEducationExperienceArr();
                if (!ListUtils.isEmpty(listEduExp)) {
                    mAdapterEdu.addAll(listEduExp);
                }

                //求职意向
                String jobName = resume.getJobName();
                // The intent list always gets five rows in this order: post, status, industry,
                // salary, location. A missing value becomes an empty string instead of dropping
                // the row.
                List<ResumeIntentCompt.IntentInfo> listIntent = new ArrayList<>();
                if (!TextUtils.isEmpty(jobName)) {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_post), jobName, true));
                } else {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_post), "", true));
                }

                String statusName = resume.getStatusName();
                if (!TextUtils.isEmpty(statusName)) {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_status), statusName, true));
                } else {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_status), "", true));
                }

                String industryName = resume.getIndustry();
                if (!TextUtils.isEmpty(industryName)) {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_industry), industryName, true));
                } else {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_industry), "", true));
                }

                String salary = resume.getExpectSalaryName();
                if (!TextUtils.isEmpty(salary)) {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_salary), salary, true));
                } else {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_salary), "", true));
                }

                String location = resume.getCity();
                if (!TextUtils.isEmpty(location)) {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_location), location, true));
                } else {
                    listIntent.add(new ResumeIntentCompt.IntentInfo(getString(R.string.resume_detail_location), "", true));
                }

                mAdapterIntent.addAll(listIntent);
            }

            // 按钮状态
            boolean canSend = detailEntity.isSendOffer();
            // The button is enabled when isSendOffer() returns false and disabled when it returns
            // true; this runs even when the resume itself is null.
            btnSendOffer.setEnabled(!canSend);
        }
    }

    @OnClick({R.id.btnSendOffer})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSendOffer) {
            Intent intent = new Intent(getContext(), StartInterviewActivity.class);
            // Before a response has been bound, the interview screen is started with no extras at
            // all.
            if (mDetailEntity != null && mDetailEntity.getResume() != null) {
                intent.putExtra("extra_strat_interview_name", mDetailEntity.getResume().getName());
                intent.putExtra("extra_strat_interview_phone", mDetailEntity.getResume().getTel());
                intent.putExtra("extra_strat_interview_email", mDetailEntity.getResume().getEmail());
                intent.putExtra("extra_strat_interview_position", defalutPosition);
                // The department comes from the entity itself, not from its resume.
                intent.putExtra("extra_strat_interview_department",mDetailEntity.getDepartment());
            }
            startActivity(intent);
        }
    }

}

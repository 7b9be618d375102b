/*
 * Shows one job post loaded by the id in the host activity's intent, and lets the user stop
 * recruiting, edit it or republish it. init reads the id, registers on the EventBus and calls
 * initData, whose repository subscription hands the loaded PostEntity to initView. initView caches
 * that post in jobEntity, which the click handlers read, so they do nothing until a load has
 * succeeded. Stopping a post goes through offlineJob, which posts a RefreshEvent and finishes the
 * activity; any RefreshEvent this fragment receives, including its own, also finishes the
 * activity. The EventBus registration made in init is undone in onDestroyView.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.biz.upload.util.StringUtils;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ChipsLayoutFactory;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.invitation.act.JobDetailV2Activity;
import me.tallaro.qiye.secretaries.module.invitation.act.PostJobsActivity;
import me.tallaro.qiye.secretaries.module.invitation.event.RefreshEvent;
import me.tallaro.qiye.secretaries.module.invitation.format.ThousandFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The host activity type gives getActivityCallback, which this fragment uses to change the title
 * bar's right-hand text and icon.
 */
public class JobDetailV2Frag extends BaseFragment<JobDetailV2Activity> {

    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_job_salary)
    TextView tvJobSalary;
    @BindView(R.id.tv_address_year)
    TextView tvAddressYear;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.treatment_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.container)
    LinearLayout viewContainer;
    @BindView(R.id.online_view)
    View onlineView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_auth_fail)
    TextView tvAuthFail;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    /**
     * Last post passed to initView; it stays null until the first successful load, and the click
     * handlers check for that before acting.
     */
    private PostEntity jobEntity;
    /**
     * Id taken from the intent extra and used only for loading; the stop action uses jobEntity's
     * own id instead.
     */
    private long id;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_job_detail_v2;
    }

    @Override
    protected void init(View root, Bundle savedInstanceState) {
        // Read before initData so the request uses it; when the extra is absent this is 0 and the
        // request is still sent with that id.
        id = getActivity().getIntent().getLongExtra("extra_job_id", 0);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(true);
    }

    /**
     * Fills every view from a loaded post and switches colours and buttons by its state; a null
     * post is ignored and leaves jobEntity and the views as they were.
     */
    private void initView(PostEntity entity) {
        if (entity == null) {
            return;
        } else {
            jobEntity = entity;
        }

        String defString = getResources().getString(R.string.job_detail_empty);
        CharSequence jobName;
        // The count is formatted into the name only when it is positive, and then an empty name
        // shows the placeholder text; with a count of 0 the name is shown as it is, even if empty.
        if (jobEntity.getRecruitNum() > 0) {
            jobName = TextUtils.isEmpty(jobEntity.getJobName()) ? defString : getString(R.string
                    .job_detail_name, jobEntity.getJobName(), jobEntity.getRecruitNum() + "");
        } else {
            jobName = jobEntity.getJobName();
        }
        tvJobName.setText(jobName);

        // Both bounds at zero means no salary was set; otherwise the range is shown lower bound
        // first, each bound passed through ThousandFormat.
        float salaryCap = jobEntity.getIntSalaryCap();
        float salaryLower = jobEntity.getIntSalaryLower();
        if (salaryCap == 0 && salaryLower == 0) {
            tvJobSalary.setText(getResources().getString(R.string.job_not_set));
        } else {
            tvJobSalary.setText(getResources().getString(R.string.job_salary, ThousandFormat
                    .formatThousands(salaryLower), ThousandFormat.formatThousands(salaryCap)));
        }

        StringBuilder cityInfo = new StringBuilder();

        // City names longer than five characters are cut to their first five plus "...", so a
        // seven-character name shows five characters and the ellipsis.
        if (!StringUtils.isEmpty(jobEntity.getCityName())) {
            if (jobEntity.getCityName().length() > 5) {
                cityInfo.append(jobEntity.getCityName().substring(0, 5).concat("..."));
            } else {
                cityInfo.append(jobEntity.getCityName());
            }
        }

        // Job nature, experience and degree are each appended after " | " only when present.
        if (!TextUtils.isEmpty(jobEntity.getJobNatureName())) {
            cityInfo.append(" | ").append(jobEntity.getJobNatureName());
        }

        if (!TextUtils.isEmpty(jobEntity.getWorkingName())) {
            cityInfo.append(" | ").append("经验：").append(jobEntity.getWorkingName());
        }

        if (!TextUtils.isEmpty(jobEntity.getDegreeName())) {
            cityInfo.append(" | ").append("学历：").append(jobEntity.getDegreeName());
        }

        // A line break starts a second row only when sex or either age bound is set; sex is then
        // appended with its label.
        cityInfo.append(TextUtils.isEmpty(jobEntity.getSex()) && jobEntity.getCapAge() == 0 &&
                jobEntity.getLowAge() == 0 ? "" : "\n").append(TextUtils.isEmpty(jobEntity
                .getSex()) ? "" : "性别：" + jobEntity.getSex());

        CharSequence age;
        // A range is shown only when the cap is above the lower bound, e.g. lower 20 and cap 35
        // give "20-35"; otherwise, as with cap 0 and lower 18, the text reads from the lower bound
        // upward.
        if (jobEntity.getCapAge() > jobEntity.getLowAge()) {
            age = String.format("%1s-%2s岁", jobEntity.getLowAge(), jobEntity.getCapAge());
        } else {
            age = String.format("%1s岁以上", jobEntity.getLowAge());
        }

        // Age is left out when both bounds are zero; when sex was printed before it, a wider "  |
        // " separates them.
        cityInfo.append(jobEntity.getCapAge() == 0 && jobEntity.getLowAge() == 0 ? "" : TextUtils
                .isEmpty(jobEntity.getSex()) ? "年龄：" + age : "  |  年龄：" + age);
        tvAddressYear.setText(cityInfo.toString());

        tvCompanyName.setText(TextUtils.isEmpty(jobEntity.getCompanyName()) ? defString : jobEntity.getCompanyName());

        //职位诱惑
        if (!TextUtils.isEmpty(entity.getJobTemptation())) {
            // Perks arrive as one comma-separated string, and each piece becomes a chip; "a,b,c"
            // gives three items.
            QuickRecyclerAdapter<String> quickRecyclerAdapter = new QuickRecyclerAdapter<String>(R.layout.item_treatment) {
                @Override
                protected void onBindView(View convertView, int position, String item) {
                    ((TextView) convertView).setText(item);
                }
            };
            recyclerView.setAdapter(quickRecyclerAdapter);

            // Gives every chip 12 dp of space to its right and below.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(out, view, parent, state);
                    out.right = AutoLayoutUtils.dp(12);
                    out.bottom = AutoLayoutUtils.dp(12);
                }
            });
            recyclerView.setLayoutManager(ChipsLayoutFactory.createChipsLayoutManager
                    (getContext(), 4));

            String data = entity.getJobTemptation();
            // Java's split keeps empty pieces in the middle, so "a,,b" gives three items, one of
            // them empty.
            if (!TextUtils.isEmpty(data)) {
                quickRecyclerAdapter.setDataList(Arrays.asList(data.split(",")));
            }
        }

        //工作地点
        StringBuilder position = new StringBuilder();
        // Province, city, county and street address are joined with no separator, and any empty
        // part is skipped.
        if (!TextUtils.isEmpty(entity.getProvinceName())) {
            position.append(entity.getProvinceName());
        }
        if (!TextUtils.isEmpty(entity.getCityName())) {
            position.append(entity.getCityName());
        }
        if (!TextUtils.isEmpty(entity.getCountyName())) {
            position.append(entity.getCountyName());
        }
        if (!TextUtils.isEmpty(entity.getAddress())) {
            position.append(entity.getAddress());
        }

        tvAddressDetail.setText(position.toString());

        // The plain-text description wins; otherwise the HTML description is rendered, and the
        // placeholder is used when both are empty.
        if (TextUtils.isEmpty(jobEntity.getJobDescriptionNoStyle())) {
            tvCondition.setText(!TextUtils.isEmpty(jobEntity.getJobDescription()) ?
                    Html.fromHtml(jobEntity.getJobDescription()) : defString);
        } else {
            tvCondition.setText(jobEntity.getJobDescriptionNoStyle());
        }

        // State 0 is the online post: normal colours, the stop label, a share action in the title
        // and no submit button. Every other state greys the header texts, clears the title action
        // and shows the submit button.
        if (entity.getState() == 0) {
            tvSend.setText(getString(R.string.job_detail_send));
            tvJobName.setTextColor(getResources().getColor(R.color.txt_333333));
            tvJobSalary.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvAddressYear.setTextColor(getResources().getColor(R.color.txtSubTitle));
            tvCompanyName.setTextColor(getResources().getColor(R.color.txtTitle));
            onlineView.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            getActivityCallback().setCmTitleRightText(getString(R.string.share));
        } else {
            getActivityCallback().setCmTitleRightText("");
            tvJobName.setTextColor(getResources().getColor(R.color.txt_999999));
            tvJobSalary.setTextColor(getResources().getColor(R.color.txt_999999));
            tvAddressYear.setTextColor(getResources().getColor(R.color.txt_999999));
            tvCompanyName.setTextColor(getResources().getColor(R.color.txt_999999));
            tvSend.setText(getString(R.string.job_detail_start));
            onlineView.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }

        // The failure line is hidden first, and only states 5 and 3 show it again, with the
        // rejection or violation reason. State 4 disables the button as under review; any other
        // state leaves the button's text, background and enabled flag as they were.
        tvAuthFail.setVisibility(View.GONE);
        if (4 == entity.getState()) {
            btnSubmit.setText("审核中");
            btnSubmit.setBackgroundResource(R.drawable.shape_solid_d0d3dc_5dp);
            btnSubmit.setEnabled(false);
        } else if (5 == entity.getState()) {
            tvAuthFail.setText(String.format("审核不通过：%s", entity.getRejectReason()));
            btnSubmit.setBackgroundResource(R.drawable.selector_btn_bg_default_v3);
            tvAuthFail.setVisibility(View.VISIBLE);
            btnSubmit.setText("重新发布");
            btnSubmit.setEnabled(true);
        } else if (3 == entity.getState()) {
            tvAuthFail.setText(String.format("违规下线：%s", entity.getIllegalReason()));
            btnSubmit.setBackgroundResource(R.drawable.selector_btn_bg_default_v3);
            tvAuthFail.setVisibility(View.VISIBLE);
            btnSubmit.setText("重新发布");
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Loads the post by id; needLoading decides whether a loading indicator is shown and later
     * dismissed, either on completion or on the offline error.
     */
    private void initData(final boolean needLoading) {
        if (needLoading) {
            showLoading();
        }
        // The result arrives as Object and is cast to PostEntity; a null result changes nothing on
        // screen.
        RepoProvider.getInstance().getJobRepo().getJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleJob((PostEntity) o);
            }

            protected void handleJob(PostEntity entity) {
                if (entity != null) {
                    initView(entity);
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                if ("1000".equals(errorCode)) {//职位已下线
                    if (needLoading) {
                        dismissLoading();
                    }
                    // The whole content is replaced by a full-size empty view, and the title icon
                    // is removed. Other error codes only show the server message as a toast.
                    viewContainer.removeAllViews();
                    EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
                    emptyViewCompt.setLayoutParams(new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                    .MATCH_PARENT));
                    emptyViewCompt.setEmptyText("该职位已下线");
                    viewContainer.addView(emptyViewCompt);
                    getActivityCallback().setCmTitleRightIcon(0);
                } else {
                    ToastUtils.show(getActivity(), message);
                }
            }

            @Override
            protected void _onComplete() {
                if (needLoading) {
                    dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    /**
     * Asks for confirmation first, then takes the id from the loaded jobEntity, not the intent id.
     * Only an online post (state 0) is stopped; on any other post the view just shows its state.
     */
    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        if (jobEntity == null || jobEntity.getState() != 0) {
            return;
        }
        CmDialogFragment.getInstance("温馨提示", "确认停止招聘？", getString(R.string.cancel),
                getString(R.string.confirm)).setOnPrimaryListener(new CmDialogFragment
                .OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                offlineJob(jobEntity.getId());
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * Sends the stop request for the given id and shows loading until the request completes.
     */
    private void offlineJob(long id) {
        showLoading();
        RepoProvider.getInstance().getDepartmentStructRepo().offlineJob(id).subscribe(new
                RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleOffline((Boolean) o);
                    }

                    protected void handleOffline(Boolean success) {
                        // On success the RefreshEvent with 2 tells subscribers to refresh; that
                        // includes this fragment, whose handler finishes the activity. The local
                        // state is then set to 2 and the views are redrawn. A false result does
                        // nothing beyond the dismissal on completion.
                        if (success) {
                            ToastUtils.show(getContext(), "下线成功~");
                            tvSend.setText(getString(R.string.job_detail_start));
                            EventBus.getDefault().post(new RefreshEvent(2));
                            getActivity().finish();
                            jobEntity.setState(2);
                            initView(jobEntity);
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        // Errors are only shown as a toast, and the post's state is left
                        // unchanged.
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
     * Opens the post editor in edit mode with the current state and the whole entity; it passes
     * the same extras as updateJob but is bound to a different view.
     */
    @OnClick(R.id.ll_collect)
    public void editJob() {
        if (jobEntity == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PostJobsActivity.class);
        intent.putExtra("type_edit", true);
        intent.putExtra("post_jobs_origin_type", jobEntity.getState());
        intent.putExtra("jobs_entity_key", jobEntity);
        startActivity(intent);
    }

    /**
     * Bound to the submit button, which initView shows only for posts that are not online and
     * disables while a post is under review.
     */
    @OnClick(R.id.btn_submit)
    public void updateJob() {
        if (jobEntity == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PostJobsActivity.class);
        intent.putExtra("type_edit", true);
        intent.putExtra("post_jobs_origin_type", jobEntity.getState());
        intent.putExtra("jobs_entity_key", jobEntity);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, pairing with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onSubscribe(RefreshEvent event) {
        getActivity().finish();
    }
}

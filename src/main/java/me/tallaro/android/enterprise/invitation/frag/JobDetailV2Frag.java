/*
 * Shows one posted job and lets the user stop it or edit it again. init reads the job id from the
 * host activity's intent, registers with EventBus and calls initData. initData fetches the job and
 * passes it to initView, which stores it in jobEntity and fills every label, the perk chips and
 * the buttons according to the job's state. The click handlers read jobEntity, so they do nothing
 * until the first load succeeds. Stopping goes through a confirm dialog to offlineJob, and any
 * JobUpdateEvent, including the one offlineJob posts, closes the host activity.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import me.tallaro.android.base.adapter.QuickRecyclerAdapter;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.RecyclerViewUtils;
import me.tallaro.android.base.view.EmptyViewCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.utils.AutoLayoutUtils;
import me.tallaro.android.enterprise.invitation.act.JobDetailV2Activity;
import me.tallaro.android.enterprise.invitation.act.PostJobsActivity;
import me.tallaro.android.enterprise.invitation.event.JobUpdateEvent;
import me.tallaro.qiye.secretaries.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobDetailV2Frag extends BaseFragment<JobDetailV2Activity> {

    @BindView(R.id.tv_job_name)
    TextView tvJobName;

    @BindView(R.id.tv_job_salary)
    TextView tvJobSalary;
    /**
     * Job id read from the intent extra in init; it is 0 when the extra is absent and is passed to
     * getJob as is.
     */
    private long id;

    @BindView(R.id.tv_address_year)
    TextView tvAddressYear;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.container)
    LinearLayout viewContainer;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_invite_job)
    TextView tvInviteJob;
    @BindView(R.id.treatment_list)
    RecyclerView recyclerView;
    @BindView(R.id.online_view)
    View onlineView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_auth_fail)
    TextView tvAuthFail;

    /**
     * Last job delivered to initView, later changed in place by offlineJob; it stays null until a
     * load succeeds, which every click handler checks before acting.
     */
    private PostEntity jobEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_job_detail_v2;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        id = getActivity().getIntent().getLongExtra("extra_job_id", 0);
        // The isRegistered check keeps a repeated init on the same instance from registering
        // twice, which EventBus rejects with an exception; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(true);
    }


    /**
     * A null argument is ignored and the current screen is left as it is. Each text field falls
     * back to the job_detail_empty string when its value is empty, and the state checks at the end
     * decide colours, button text and which extra views show.
     */
    private void initView(PostEntity postEntity) {
        if (postEntity != null) {
            jobEntity = postEntity;
            String empty = getResources().getString(me.tallaro.android.enterprise.R.string.job_detail_empty);
            tvJobName.setText(TextUtils.isEmpty(jobEntity.getJobName()) ? empty : jobEntity.getJobName());
            String maxSalary = jobEntity.getSalaryCap();
            String minSalary = jobEntity.getSalaryLower();
            // Shows job_not_set when either bound is empty or both are "0". Cap "10" with lower
            // "5" reaches job_salary with the lower value first; cap "0" with lower "5" is still
            // formatted, because only the both-zero case is caught.
            if (TextUtils.isEmpty(maxSalary) || TextUtils.isEmpty(minSalary) || ("0".equals(maxSalary) && "0".equals(minSalary))) {
                tvJobSalary.setText(getResources().getString(me.tallaro.android.base.R.string.job_not_set));
            } else {
                tvJobSalary.setText(getResources().getString(me.tallaro.android.base.R.string.job_salary, minSalary, maxSalary));
            }

            // City, working and degree names are joined with a spaced bar, each replaced by the
            // placeholder on its own, so a job with only a city gives "city  |  placeholder  |
            // placeholder".
            StringBuilder addressBuilder = new StringBuilder();
            addressBuilder.append(TextUtils.isEmpty(jobEntity.getCityName()) ? empty : jobEntity.getCityName())
                    .append("  |  ")
                    .append(TextUtils.isEmpty(jobEntity.getWorkingName()) ? empty : jobEntity.getWorkingName())
                    .append("  |  ")
                    .append(TextUtils.isEmpty(jobEntity.getDegreeName()) ? empty : jobEntity.getDegreeName());
            tvAddressYear.setText(addressBuilder.toString());
            tvCompanyName.setText(TextUtils.isEmpty(jobEntity.getCompanyName()) ? empty : jobEntity.getCompanyName());

            // Perks arrive comma separated, and "A,B,C" becomes three chip items. String.split
            // drops trailing empty pieces, so "A,B," gives two chips, but an inner empty piece as
            // in "A,,B" stays as a blank chip.
            if (!TextUtils.isEmpty(jobEntity.getJobTemptation())) {
                QuickRecyclerAdapter<String> adapter = new QuickRecyclerAdapter<String>(me.tallaro.android.enterprise.R.layout.item_treatment) {
                    @Override
                    protected void onBindView(View view, int position, String itemData) {
                        TextView textView = (TextView) view;
                        textView.setText(itemData);
                    }
                };
                recyclerView.setAdapter(adapter);
                // Each chip gets right and bottom gaps of 12 units scaled by AutoLayoutUtils,
                // which spaces the grid with no gap on the left or top edges.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = AutoLayoutUtils.getScaledSize(12);
                        outRect.bottom = AutoLayoutUtils.getScaledSize(12);
                    }
                });
                recyclerView.setLayoutManager(RecyclerViewUtils.createLayoutManager(getContext(), 4));
                String temptationStr = jobEntity.getJobTemptation();
                if (!TextUtils.isEmpty(temptationStr)) {
                    String[] split = temptationStr.split(",");
                    adapter.setDataList(Arrays.asList(split));
                }
            }

            tvInviteJob.setText(getString(me.tallaro.android.enterprise.R.string.job_invite, TextUtils.isEmpty(jobEntity.getJobName()) ? empty : jobEntity.getJobName()));

            // The plain-text description wins when present; otherwise the HTML description is
            // rendered through Html.fromHtml, and the placeholder shows only when both are empty.
            if (TextUtils.isEmpty(jobEntity.getJobDescriptionNoStyle())) {
                tvCondition.setText(TextUtils.isEmpty(jobEntity.getJobDescription()) ? empty : Html.fromHtml(jobEntity.getJobDescription()));
            } else {
                tvCondition.setText(jobEntity.getJobDescriptionNoStyle());
            }

            // State 0 alone gets normal colours, the send label, the online view and a share
            // action in the title bar. Every other state greys the four header texts, hides the
            // online view, clears the title action and shows the submit button.
            if (postEntity.getState() == 0) {
                tvSend.setText(getString(me.tallaro.android.enterprise.R.string.job_detail_send));
                tvJobName.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_333333));
                tvJobSalary.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.colorPrimary));
                tvAddressYear.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txtSubTitle));
                tvCompanyName.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txtTitle));
                onlineView.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                getActivityCallback().setCmTitleRightText(getString(me.tallaro.android.enterprise.R.string.share));
            } else {
                getActivityCallback().setCmTitleRightText("");
                tvJobName.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_999999));
                tvJobSalary.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_999999));
                tvAddressYear.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_999999));
                tvCompanyName.setTextColor(getResources().getColor(me.tallaro.android.enterprise.R.color.txt_999999));
                tvSend.setText(getString(me.tallaro.android.enterprise.R.string.job_detail_start));
                onlineView.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }

            // Hidden first so that a reason shown by an earlier render does not linger when
            // initView runs again with a different state.
            tvAuthFail.setVisibility(View.GONE);
            // States 4, 5 and 3 refine the submit button shown by the non-zero branch: 4 disables
            // it on a grey background, while 5 and 3 re-enable it and show the reject or violation
            // reason. Other non-zero states keep whatever text and background the layout or an
            // earlier render left.
            if (4 == jobEntity.getState()) {
                btnSubmit.setText("审核中");
                btnSubmit.setBackgroundResource(me.tallaro.android.enterprise.R.drawable.shape_solid_d0d3dc_5dp);
                btnSubmit.setEnabled(false);
            } else if (5 == jobEntity.getState()) {
                tvAuthFail.setText(String.format("审核不通过：%s", jobEntity.getRejectReason()));
                btnSubmit.setBackgroundResource(me.tallaro.android.enterprise.R.drawable.selector_btn_bg_default_v3);
                tvAuthFail.setVisibility(View.VISIBLE);
                btnSubmit.setText("重新发布");
                btnSubmit.setEnabled(true);
            } else if (3 == jobEntity.getState()) {
                tvAuthFail.setText(String.format("违规下线：%s", jobEntity.getIllegalReason()));
                btnSubmit.setBackgroundResource(me.tallaro.android.enterprise.R.drawable.selector_btn_bg_default_v3);
                tvAuthFail.setVisibility(View.VISIBLE);
                btnSubmit.setText("重新发布");
                btnSubmit.setEnabled(true);
            }
        }
    }

    /**
     * showProgress decides whether the loading dialog is shown here and dismissed later; init
     * passes true.
     */
    private void initData(final boolean showProgress) {
        if (showProgress) {
            showLoading();
        }
        AppRepository.getInstance().getJobRepo().getJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The emitted item is cast to PostEntity, so getJob must emit that type; a null
                // result leaves the screen unchanged.
                onJobLoaded((PostEntity) o);
            }

            protected void onJobLoaded(PostEntity result) {
                if (result != null) {
                    initView(result);
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                // "1000": the job is no longer online
                if ("1000".equals(errorCode)) {
                    // Only for this code is the loading dialog dismissed here. The job body is
                    // replaced by a full-size empty view and the title icon is cleared with 0,
                    // while any other code only shows the server message as a toast.
                    if (showProgress) {
                        dismissLoading();
                    }
                    viewContainer.removeAllViews();
                    EmptyViewCompt viewCompt = new EmptyViewCompt(getContext());
                    viewCompt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    viewCompt.setEmptyText("该职位已下线");
                    viewContainer.addView(viewCompt);
                    getActivityCallback().setCmTitleRightIcon(0);
                } else {
                    ToastUtils.show(getActivity(), message);
                }
            }

            @Override
            protected void _onComplete() {
                // On success the dialog is dismissed at completion, after _onNext has already
                // drawn the view.
                if (showProgress) {
                    dismissLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to the fragment through addSubscription rather than
                // kept in this subscriber.
                addSubscription(d);
            }
        });
    }


    @OnClick(R.id.tv_send)
    public void onClick(View v) {
        // Only a job in state 0 can be stopped; a tap before the first load or in any other state
        // is ignored.
        if (jobEntity == null || jobEntity.getState() != 0) {
            return;
        }
        CmDialogFragment.getInstance("温馨提示", "确认停止招聘", getString(me.tallaro.android.enterprise.R.string.cancel), getString(me.tallaro.android.enterprise.R.string.confirm)).setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // Uses the loaded entity's id, not the id field read from the intent.
                offlineJob(jobEntity.getId());
            }
        }).show(getChildFragmentManager(), "");
    }

    /**
     * The parameter id shadows the field of the same name.
     */
    private void offlineJob(long id) {
        showLoading();
        AppRepository.getInstance().getJobManageRepo().offlineJob(id).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onOfflineResult((Boolean) o);
            }

            protected void onOfflineResult(Boolean result) {
                // On a true result the job is marked state 2 locally and redrawn; a false result
                // shows nothing, and only the completion handler's dismissal runs. Posting
                // JobUpdateEvent(2) also reaches this fragment's own subscriber, which finishes
                // the activity as well.
                if (result) {
                    ToastUtils.show(getContext(), "下线成功~");
                    tvSend.setText(getString(me.tallaro.android.enterprise.R.string.job_detail_start));
                    EventBus.getDefault().post(new JobUpdateEvent(2));
                    getActivity().finish();
                    jobEntity.setState(2);
                    initView(jobEntity);
                }
            }

            @Override
            protected void _onError(String errorCode, String message) {
                // Failures only toast the server message.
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
     * Opens PostJobsActivity in edit mode, passing the current state as post_jobs_origin_type and
     * the whole entity under jobs_entity_key; for putExtra to accept it, the entity is
     * Serializable or Parcelable.
     */
    @OnClick(R.id.ll_collect)
    public void editJob() {
        if (jobEntity == null) {
            return;
        }
        Intent addIntent = new Intent(getContext(), PostJobsActivity.class);
        addIntent.putExtra("post_jobs_type", "type_edit");
        addIntent.putExtra("post_jobs_origin_type", jobEntity.getState());
        addIntent.putExtra("jobs_entity_key", jobEntity);
        startActivity(addIntent);
    }

    /**
     * Same launch as editJob, reached from the submit button that only non-zero states show, such
     * as the re-publish label of states 3 and 5.
     */
    @OnClick(R.id.btn_submit)
    public void updateJob() {
        if (jobEntity == null) {
            return;
        }
        Intent addIntent = new Intent(getContext(), PostJobsActivity.class);
        addIntent.putExtra("post_jobs_type", "type_edit");
        addIntent.putExtra("post_jobs_origin_type", jobEntity.getState());
        addIntent.putExtra("jobs_entity_key", jobEntity);
        startActivity(addIntent);
    }

    /**
     * Any JobUpdateEvent closes the host activity, whatever its payload.
     */
    @Subscribe
    public void onSubscribe(JobUpdateEvent event) {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in init, so a recreated view can register again without the
        // duplicate check failing.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

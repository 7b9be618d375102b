/*
 * Drives the job-posting form shown inside PostJobsActivity, in edit, read-only detail, draft or
 * new-post mode chosen from the host intent. Every picker writes its choice both into the shared
 * PostEntity `data` and into a visible field. Free-text fields reach `data` only when
 * getPostJobsEntity copies them. post() copies, validates with check() and sends through the job
 * repository; on success it clears the stored draft, posts a JobUpdateEvent and finishes the
 * activity with RESULT_OK. save() stores the whole entity as JSON in SpUtils, and setData reads it
 * back on the next open.
 */
package me.tallaro.android.enterprise.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;

import framework.utils.CollectionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ValidateUtils;
import me.tallaro.android.base.utils.SpUtils;
import me.tallaro.android.base.utils.TimeFormatter;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.invitation.act.PostJobsActivity;
import me.tallaro.android.enterprise.invitation.act.PublishInviteMessageActivity;
import me.tallaro.android.enterprise.invitation.act.WelfareActivity;
import me.tallaro.android.enterprise.invitation.event.JobUpdateEvent;
import me.tallaro.android.enterprise.setting.acts.ContentManageActivity;

import org.greenrobot.eventbus.EventBus;

public class PostJobsFrag extends BaseFragment<PostJobsActivity> {
    /**
     * Values for the POST_JOBS_TYPE extra. TYPE_EDIT and TYPE_DETAIL load the entity passed under
     * JOBS_ENTITY_KEY. Any other value goes through setData, where only TYPE_DRAFT restores a
     * stored draft without asking.
     */
    public static final String TYPE_EDIT = "type_edit";
    public static final String TYPE_DETAIL = "type_detail";
    /**
     * Read with getStringExtra in init and compared with equals at once, so the host intent must
     * carry this extra.
     */
    public static final String POST_JOBS_TYPE = "post_jobs_type";
    public static final String TYPE_PUBLISH = "type_publish";
    public static final String TYPE_DRAFT = "type_draft";
    /**
     * Int extra, default 0, that picks the JobUpdateEvent code posted after a successful publish.
     */
    public static final String POST_JOBS_ORIGIN_TYPE = "post_jobs_origin_type";
    /**
     * The four request codes 1, 2, 3 and 4 are all distinct, so onActivityResult can tell which
     * launched screen returned.
     */
    private final int WELFARE_REQUEST = 1;
    private final int POST_JOBS_REQUEST = 2;
    /**
     * View references bound in initView; init calls initView before anything reads them.
     */
    ClearEditText edtSalaryOne;
    ClearEditText edtSalaryTwo;
    InputLayoutRatingCompt inputPostJobs;
    InputLayoutRatingCompt inputNature;
    InputLayoutRatingCompt inputWelfare;
    ClearEditText jobsDescribe;
    InputLayoutRatingCompt inputEducational;
    InputLayoutRatingCompt inputYears;
    InputLayoutRatingCompt inputJobName;
    InputLayoutRatingCompt inputJobDepartmentName;
    InputLayoutRatingCompt inputAddress;
    InputLayoutRatingCompt inputAddressDetail;
    InputLayoutRatingCompt inputEndTime;
    InputLayoutRatingCompt inputEmail;
    Button btnSumbit;

    /**
     * Option caches for the pickers. They stay empty until getConstant fills them on a first tap,
     * and later taps reuse them.
     */
    private List<ClassicConstantEntity> mEduListData;
    private ArrayList<ClassicConstantEntity> mNature;
    private ArrayList<ClassicConstantEntity> mJobYearData;
    private SelectDateTimeDialog applyDialog;
    private SelectAddressDialog addressDialog;
    private SelectSingleRowDialog educationDialog;

    /**
     * The one entity the form edits. initData(), setData, clearDataDialog and the draft parse can
     * replace it, so callbacks read the field at call time instead of holding a copy.
     */
    private PostEntity data;
    private String type;

    /**
     * Set by sendPostJobs and cleared in its _onComplete, so post() starts no second request while
     * one is running.
     */
    private boolean mIsPosting;
    /**
     * Parcelable extra key for an entity handed in by the host; JSON_JOBS_ENTITY below is the
     * SpUtils key of the saved draft.
     */
    public static final String JOBS_ENTITY_KEY = "jobs_entity_key";
    public static final String JSON_JOBS_ENTITY = "json_jobs_entity";
    /**
     * Overlay made visible only in detail mode.
     */
    View viewAll;
    private int originType;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_post_jobs;
    }

    @Override
    protected void init(View view, Bundle bundledInstance) {
        // initView, then initData(), then initClick, in that order: the no-arg initData creates
        // `data` and the dialogs the click handlers use. The mode branch below may then replace
        // `data`.
        initView(view);
        initData();
        initClick();
        type = getActivity().getIntent().getStringExtra(POST_JOBS_TYPE);
        originType = getActivity().getIntent().getIntExtra(POST_JOBS_ORIGIN_TYPE,0);
        if (type.equals(TYPE_EDIT)) {
            // If the extra is missing, the result is null and initData(PostEntity) skips filling
            // the views.
            data = getActivity().getIntent().getParcelableExtra(JOBS_ENTITY_KEY);
            initData(data);
        } else if (type.equals(TYPE_DETAIL)) {
            data = getActivity().getIntent().getParcelableExtra(JOBS_ENTITY_KEY);
            initData(data);
            // Detail mode hides submit, shows the overlay and turns off the clear icons, so the
            // filled fields are shown read-only.
            btnSumbit.setVisibility(View.GONE);
            viewAll.setVisibility(View.VISIBLE);
            inputPostJobs.setClearToggleEnable(false);
            inputNature.setClearToggleEnable(false);
            inputWelfare.setClearToggleEnable(false);
            inputEducational.setClearToggleEnable(false);
            inputYears.setClearToggleEnable(false);
            inputAddress.setClearToggleEnable(false);
            inputEndTime.setClearToggleEnable(false);
            jobsDescribe.setClearDrawableVisible(false);
            // Covers the form so that nothing can be edited in detail mode
            viewAll.setOnClickListener(new View.OnClickListener() {
                // An empty handler still makes the overlay clickable, so it swallows taps before
                // they reach the fields beneath.
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            // New posts and drafts both go through setData.
            setData();
        }

    }

    /**
     * Binds every field and wires the two template icons. Each icon opens ContentManageActivity
     * with a "setting_type" extra, and the choice comes back in onActivityResult under
     * REQUEST_ADDRESS or REQUEST_POSITION.
     */
    private void initView(View view) {
        edtSalaryOne = (ClearEditText) view.findViewById(R.id.jobs_salaryOne);
        edtSalaryTwo = (ClearEditText) view.findViewById(R.id.jobs_salaryTwo);
        inputPostJobs = (InputLayoutRatingCompt) view.findViewById(R.id.input_post_jobs);
        inputNature = (InputLayoutRatingCompt) view.findViewById(R.id.input_nature);
        inputWelfare = (InputLayoutRatingCompt) view.findViewById(R.id.input_welfare);
        jobsDescribe = (ClearEditText) view.findViewById(R.id.jobs_describe);
        inputEducational = (InputLayoutRatingCompt) view.findViewById(R.id.input_educational);
        inputYears = (InputLayoutRatingCompt) view.findViewById(R.id.input_years);
        inputJobName = (InputLayoutRatingCompt) view.findViewById(R.id.input_job_name);
        inputJobDepartmentName = (InputLayoutRatingCompt) view.findViewById(R.id.input_job_department_name);
        inputAddress = (InputLayoutRatingCompt) view.findViewById(R.id.input_address);
        inputAddressDetail = (InputLayoutRatingCompt) view.findViewById(R.id.input_address_detail);
        inputEndTime = (InputLayoutRatingCompt) view.findViewById(R.id.input_end_time);
        inputEmail = (InputLayoutRatingCompt) view.findViewById(R.id.input_email);
        btnSumbit = (Button) view.findViewById(R.id.btn_submit);
        viewAll = view.findViewById(R.id.view_all);

        // Kept as a field, while the position icon stays local.
        ivSelectAddressTemplet = (ImageView) view.findViewById(R.id.iv_select_address_templet);
        ivSelectAddressTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "address");
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });

        ImageView ivSelectPositionTemplet = (ImageView) view.findViewById(R.id.iv_select_position_templet);
        ivSelectPositionTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "department");
                startActivityForResult(intent, REQUEST_POSITION);
            }
        });


    }

    /**
     * Starts the async company-defaults request, then looks for a stored draft. An empty string
     * means no draft, so `data` stays the fresh entity from initData(). A JSON parse failure falls
     * back to a new entity. Gson may also return null, which both branches handle. The defaults
     * response arrives later and writes into whichever entity `data` refers to at that moment.
     */
    private void setData() {
        requestTempletData();
        String json = (String) SpUtils.get(getContext(), JSON_JOBS_ENTITY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new Gson().fromJson(json, PostEntity.class);
            } catch (Exception e) {
                data = new PostEntity();
            }

            // Draft mode refills the form from the parsed entity without asking.
            if (type.equals(TYPE_DRAFT)) {
                if(data==null){
                    data= new PostEntity();
                }else{
                    initData(data);
                }
            } else {
                if(data!=null){
                    // In other modes a stored draft triggers a dialog that names its job type and
                    // lets the user discard it or carry on with it.
                    clearDataDialog(data.getJobTypeName());
                }else{
                    data=new PostEntity();
                }

            }
        }
    }


    private ImageView ivSelectAddressTemplet;
    /**
     * The company default address last received, or null before it arrives.
     */
    private CompanyAddressEntity mDefaultAddress;
    /**
     * Request codes for the two template screens, distinct from WELFARE_REQUEST and
     * POST_JOBS_REQUEST.
     */
    private final static int REQUEST_ADDRESS = 0x0003;
    private final static int REQUEST_POSITION = 0x0004;

    /**
     * Shows loading until _onComplete and asks the enterprise repository for the company defaults
     * (address and position) used to prefill a new post.
     */
    private void requestTempletData() {
        showLoading();
        AppRepository.getInstance().getEnterpriseRepo().getDefaultCompanyGsparesApp().subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The response object is cast to DefaultInfoEntity before use.
                fillCompanyDefaults((DefaultInfoEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            // The parameter `data` hides the fragment field, so the entity being edited is reached
            // as PostJobsFrag.this.data.
            protected void fillCompanyDefaults(DefaultInfoEntity data) {
                if (data != null) {
                    CompanyAddressEntity address = data.getCompanyAddressEntity();
                    if (address != null) {
                        // Kept so that discarding a draft in clearDataDialog can reapply this
                        // address to the fresh entity.
                        mDefaultAddress = address;
                        // Same format as every other address line here: the province, city and
                        // county names joined by two spaces, so names P, C and X show as "P  C
                        // X".
                        inputAddress.setText(new StringBuilder().
                                append(address.getProvinceName()).
                                append("  ").
                                append(address.getCityName()).
                                append("  ").
                                append(address.getCountyName()).toString());
                        // The street detail is only shown here; getPostJobsEntity later copies it
                        // into data.address.
                        inputAddressDetail.setText(address.getAddress());

                        // Only the region ids and names go into the entity; the pickers and checks
                        // depend on these values.
                        PostJobsFrag.this.data.setProvinceId(address.getLongProvinceId());
                        PostJobsFrag.this.data.setProvinceName(address.getProvinceName());
                        PostJobsFrag.this.data.setCityId(address.getLongCityId());
                        PostJobsFrag.this.data.setCityName(address.getCityName());
                        PostJobsFrag.this.data.setCountyId(address.getLongCountryId());
                        PostJobsFrag.this.data.setCountyName(address.getCountyName());


                    }
                    // Job name and department are set as text only and reach the entity through
                    // getPostJobsEntity.
                    PositionEntity position = data.getPositionEntity();
                    if (position != null) {
                        inputJobName.setText(position.getJob());
                        inputJobDepartmentName.setText(position.getDep());
                    }

                }
            }

            @Override
            protected void _onError(String message, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });


    }

    /**
     * Builds a two-button dialog. The message is empty when `position` is empty, or otherwise
     * formatted with the draft's job type name. Neither button ends with the form half-filled from
     * the draft.
     */
    private void clearDataDialog(String position) {
        final CmDialogFragment dialog = CmDialogFragment.getInstance(getString(R.string.jobs_cancel_title),
                TextUtils.isEmpty(position) ? "" : getString(R.string.jobs_cancel_content_hint, position),
                getString(R.string.jobs_cancel_delete), getString(R.string.jobs_cancel_continue));
        dialog.setOnAssistClickListener(new CmDialogFragment.OnAssistClickListener() {
            @Override
            public void onAssistClick() {
                // Discard: the draft was not yet shown in the fields, so resetting the entity is
                // enough. The default address goes back in if it has arrived, matching what
                // fillCompanyDefaults already put on screen.
                data = new PostEntity();
                if (mDefaultAddress != null) {
                    data.setProvinceId(mDefaultAddress.getLongProvinceId());
                    data.setProvinceName(mDefaultAddress.getProvinceName());
                    data.setCityId(mDefaultAddress.getLongCityId());
                    data.setCityName(mDefaultAddress.getCityName());
                    data.setCountyId(mDefaultAddress.getLongCountryId());
                    data.setCountyName(mDefaultAddress.getCountyName());
                }
                // Empties the stored draft so the next open does not ask again.
                clear();
                dialog.dismiss();
            }
        });
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                // Continue: fills the fields from the parsed draft entity.
                initData(data);
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");

    }

    /**
     * Copies an entity into the fields and does nothing for null. Fields whose values the entity
     * lacks are set from its getters as they are, except where a branch below guards them.
     */
    private void initData(PostEntity data) {
        if (data != null) {
            edtSalaryOne.setText(data.getSalaryLower());
            edtSalaryTwo.setText(data.getSalaryCap());
            inputPostJobs.setText(data.getJobTypeName());
            // After a value is set, the job type field shows a search icon on its right.
            inputPostJobs.setRightIcon(R.mipmap.ic_search_gray);
            inputNature.setText(data.getJobNatureName());
            inputWelfare.setText(data.getJobTemptation());
            // The description prefers the plain-text copy. It falls back to rendering the styled
            // one with Html.fromHtml, and otherwise shows an empty string.
            if (TextUtils.isEmpty(data.getJobDescriptionNoStyle())) {
                if (!TextUtils.isEmpty(data.getJobDescription())) {
                    jobsDescribe.setText(Html.fromHtml(data.getJobDescription()));
                } else {
                    jobsDescribe.setText("");
                }
            } else {
                jobsDescribe.setText(data.getJobDescriptionNoStyle());
            }

            inputEducational.setText(data.getDegreeName());
            inputYears.setText(data.getWorkingName());
            inputJobName.setText(data.getJobName());
            inputJobDepartmentName.setText(data.getDepartment());
            // The address line is built only when a province name exists. A missing county becomes
            // an empty tail, so province P and city C give "P  C  ".
            if (!TextUtils.isEmpty(data.getProvinceName())) {
                inputAddress.setText(new StringBuilder().
                        append(data.getProvinceName()).
                        append("  ").
                        append(data.getCityName()).
                        append("  ").
                        append(TextUtils.isEmpty(data.getCountyName()) ? "" : data.getCountyName()).toString());
            }

            inputAddressDetail.setText(data.getAddress());

            // Only a positive recruit date is shown, formatted as yyyy.MM.dd; zero leaves the
            // end-time field untouched.
            if (data.getRecruitDate() > 0) {
                String endTime = TimeFormatter.format("yyyy.MM.dd", data.getRecruitDate());
                inputEndTime.setText(endTime);
            }
            inputEmail.setText(data.getResumeToMail());
        }

    }


    /**
     * Resets state: a fresh entity, the reusable education and date dialogs, and empty option
     * caches. It differs in purpose from initData(PostEntity), which only fills views.
     */
    private void initData() {
        data = new PostEntity();
        educationDialog = new SelectSingleRowDialog();
        mEduListData = new ArrayList<>(); // 学历的列表
        mJobYearData = new ArrayList<>(); // 工作年限列表
        mNature = new ArrayList<>();
        applyDialog = new SelectDateTimeDialog();
    }

    /**
     * Copies every free-text field into `data` and returns the same instance. Picker fields are
     * already in `data`, set when each choice was made.
     */
    private PostEntity getPostJobsEntity() {
        data.setJobName(inputJobName.getText());
        data.setAddress(inputAddressDetail.getText());
        data.setSalaryLower(edtSalaryOne.getText().toString());
        data.setSalaryCap(edtSalaryTwo.getText().toString());
        data.setJobDescriptionNoStyle(jobsDescribe.getText().toString());
        // Both description fields get the same plain text, so initData later takes the plain-text
        // branch for this entity.
        data.setJobDescription(jobsDescribe.getText().toString());
        data.setDepartment(inputJobDepartmentName.getText());
        data.setResumeToMail(inputEmail.getText());

        return data;
    }

    /**
     * The copy must come first: check() compares salaries and validates the email from `data`, not
     * from the fields.
     */
    public void post() {
        getPostJobsEntity();
        if (check()) {
            if (!mIsPosting) {
                sendPostJobs();
            }
        }


    }

    /**
     * Disables submit and raises mIsPosting until _onComplete. The call converts the job type id
     * to a string with + "" and sends the job type list as JSON. Empty salaries go as null, the
     * status is the literal "PUBLISH", and three positional arguments are passed as empty strings.
     */
    private void sendPostJobs() {
        btnSumbit.setEnabled(false);
        mIsPosting = true;
        showLoading();
        AppRepository.getInstance()
                .getJobRepo()
                .save(data.getId(), data.getCompanyId(), data.getCompanyName(), data.getJobName(),
                        data.getJobTypeId() + "", data.getJobTypeName(), new Gson().toJson(data.getJobType()), data.getProvinceId(), data.getProvinceName(), data.getCityId(),
                        data.getCityName(), data.getCountyId(), data.getCountyName(), data.getAddress(), "",
                        "", data.getDegreeId(), data.getDegreeName(), data.getWorkingId(), data.getWorkingName(),
                        TextUtils.isEmpty(data.getSalaryLower()) ? null : data.getSalaryLower(),
                        TextUtils.isEmpty(data.getSalaryCap()) ? null : data.getSalaryCap(),
                        "", data.getJobDescription(), data.getDepartment(), data.getJobNatureId(),
                        data.getJobNatureName(), data.getJobTemptation(),
                        data.getResumeToMail(), data.getRecruitDate(), "PUBLISH", data.getJobDescriptionNoStyle()
                        )
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The response is cast to Long; onPostSuccess does not otherwise use it.
                        onPostSuccess((Long) o);
                    }

                    // Clears the draft, then maps originType to an event code: 0, 1 and 2 post
                    // JobUpdateEvent(0), while 3 and 5 post JobUpdateEvent(4). Any other value, 4
                    // included, posts nothing. The activity still returns RESULT_OK and finishes.
                    protected void onPostSuccess(Long data) {
                        clear();
                        switch (originType) {
                            case 0:
                                EventBus.getDefault().post(new JobUpdateEvent(0));
                                break;
                            case 1:
                                EventBus.getDefault().post(new JobUpdateEvent(0));
                                break;
                            case 2:
                                EventBus.getDefault().post(new JobUpdateEvent(0));
                                break;
                            case 3:
                                EventBus.getDefault().post(new JobUpdateEvent(4));
                                break;
                            case 5:
                                EventBus.getDefault().post(new JobUpdateEvent(4));
                                break;
                        }
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String message, String errorMsg) {
                        ToastUtils.show(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Runs the reset that lets post() send again and re-enables the button.
                        dismissLoading();
                        mIsPosting = false;
                        btnSumbit.setEnabled(true);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

    /**
     * Attaches a tap handler to each picker field. Job type and welfare open activities for a
     * result, and the other fields open dialogs.
     */
    private void initClick() {
        inputPostJobs.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                // The chosen job type comes back under POST_JOBS_REQUEST with the keys read in
                // onActivityResult.
                Intent intent = new Intent(getContext(), PublishInviteMessageActivity.class);
                startActivityForResult(intent, POST_JOBS_REQUEST);
            }
        });

        inputNature.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                chooseNature();
            }
        });

        inputWelfare.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WelfareActivity.class);
                startActivityForResult(intent, WELFARE_REQUEST);
            }
        });
        inputEducational.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                chooseEducation();
            }
        });
        inputYears.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                chooseJobYear();
            }
        });
        inputAddress.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                selectArea();
            }
        });
        inputEndTime.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                DialogApplyEnd();
            }
        });

    }

    /**
     * Reuses the single date dialog in year-month-day mode and replaces its handler on each open.
     * A past date is refused with a toast and leaves both the entity and the field as they were.
     */
    private void DialogApplyEnd() {
        applyDialog.switchYearMonthDay();
        applyDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
            @Override
            public void onConfirm(Calendar c) {
                if (isEndTimeValid(c.getTimeInMillis())) {
                    data.setRecruitDate(c.getTimeInMillis());
                    String endTime = TimeFormatter.format("yyyy.MM.dd", c.getTimeInMillis());
                    inputEndTime.setText(endTime);
                }
            }
        });
        applyDialog.show(getFragmentManager(), 0L);
    }


    /**
     * Lazy load: the first tap fetches the "education" list, and getConstant opens the picker once
     * it arrives. Later taps use the cache. An empty or failed fetch opens nothing, so the next
     * tap fetches again.
     */
    private void chooseEducation() {
        if (!CollectionUtils.isEmpty(mEduListData)) {
            selectEducation();
        } else {
            getConstant("education");
        }

    }

    /**
     * Same lazy pattern for the "jobNature" list.
     */
    private void chooseNature() {
        if (!CollectionUtils.isEmpty(mNature)) {
            showNatureDlg();
        } else {
            getConstant("jobNature");
        }

    }

    /**
     * Same lazy pattern for the "jobExperience" list.
     */
    private void chooseJobYear() {
        if (!CollectionUtils.isEmpty(mJobYearData)) {
            showJobYearsDlg();
        } else {
            getConstant("jobExperience");
        }

    }

    /**
     * The area dialog and its callback are created once and reused. A choice counts only when
     * province, city and county are all present, and only then does the dialog close.
     */
    private void selectArea() {
        if (addressDialog == null) {
            addressDialog = new SelectAddressDialog();
            addressDialog
                    .setCallback(new SelectAddressDialog.SelectAddressCallback() {

                        @Override
                        public void address(AreaModel province, AreaModel city,
                                            AreaModel county) {
                            if (province != null && city != null && county != null) {
                                data.setProvinceId(province.getId());
                                data.setProvinceName(province.getName());
                                data.setCityId(city.getId());
                                data.setCityName(city.getName());
                                data.setCountyId(county.getId());
                                data.setCountyName(county.getName());
                                inputAddress
                                        .setText(province.getName() + "  "
                                                + city.getName() + "  "
                                                + county.getName());
                                // The street detail is cleared because it belonged to the
                                // previously chosen area.
                                inputAddressDetail.setText("");
                                addressDialog.dismiss();
                            }
                        }
                    });
        }
        addressDialog.show(getFragmentManager());
    }


    /**
     * Builds a new choose dialog from the cached list on every open, hosted by the child fragment
     * manager. The listener's `data` parameter hides the field, hence PostJobsFrag.this.data.
     */
    private void showJobYearsDlg() {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder<ClassicConstantEntity> builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder<>();
        builder.setData(mJobYearData);
        final CmChooseDialogFragment<ClassicConstantEntity> dialog = builder.build();
        dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<ClassicConstantEntity>() {
            @Override
            public void onItemClick(ClassicConstantEntity data, int position) {
                onJobYearChosen(data, position);
            }

            // Stores the id and name of the chosen years entry in the entity, shows the name and
            // closes the dialog.
            public void onJobYearChosen(ClassicConstantEntity data, int position) {
                PostJobsFrag.this.data.setWorkingId(data.getId());
                PostJobsFrag.this.data.setWorkingName(data.getName());
                inputYears.setText(data.getName());
                dialog.dismiss();
            }

        });
        dialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());

    }

    /**
     * Same construction as showJobYearsDlg, for the job nature list.
     */
    private void showNatureDlg() {
        CmChooseDialogFragment.CmChooseDialogFragmentBuilder<ClassicConstantEntity> builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder<>();
        builder.setData(mNature);
        final CmChooseDialogFragment<ClassicConstantEntity> dialog = builder.build();
        dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener<ClassicConstantEntity>() {
            @Override
            public void onItemClick(ClassicConstantEntity data, int position) {
                onNatureChosen(data, position);
            }

            public void onNatureChosen(ClassicConstantEntity data, int position) {
                PostJobsFrag.this.data.setJobNatureId(data.getId());
                PostJobsFrag.this.data.setJobNatureName(data.getName());
                inputNature.setText(data.getName());
                dialog.dismiss();
            }

        });


        dialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
    }


    /**
     * Replaces the shared dialog's callback on each open, then shows the cached education list.
     * getConstant refills that list in place, so the object passed here stays the same one.
     */
    private void selectEducation() {
        educationDialog.setCallback(new SelectSingleRowDialog.SelectSingleCallback() {
            @Override
            public void choose(String item, long id) {
                data.setDegreeId(id);
                data.setDegreeName(item);
                inputEducational.setText(item);
                // The degree id is also kept as the view tag alongside the entity.
                inputEducational.setTag(id);
            }
        });
        educationDialog.show(getFragmentManager(), mEduListData);
    }

    /**
     * Compares the full timestamp with the current time and toasts when it is earlier. Only a time
     * equal to or later than now passes.
     */
    private boolean isEndTimeValid(long timeMillis) {
        if (timeMillis < System.currentTimeMillis()) {
            ToastUtils.show(getContext(), getString(R.string.input_end_time_hint));
            return false;
        }
        return true;
    }

    /**
     * Runs ordered checks and stops at the first failure. Each failure shows a toast and then
     * shakes the field or focuses it with the keyboard. Salary needs both bounds or neither: ""
     * with "5000" fails. Later checks read `data`, so getPostJobsEntity must run first. A null
     * `data` yields false.
     */
    public boolean check() {
        if (TextUtils.isEmpty(inputPostJobs.getText())) {
            ToastUtils.show(getContext(), R.string.post_publish_hint_post);
            inputPostJobs.getEditText().startShakeAnimation();
            return false;
        } else if (TextUtils.isEmpty(inputNature.getText())) {
            ToastUtils.show(getContext(), R.string.post_publish_hint_nature);
            inputNature.getEditText().startShakeAnimation();
            return false;
        } else if (TextUtils.isEmpty(edtSalaryOne.getText().toString()) && !TextUtils.isEmpty(edtSalaryTwo.getText().toString())) {
            ToastUtils.show(getContext(), R.string.post_publish_hint_range);
            edtSalaryOne.requestFocus();
            KeyboardUtils.showSoftInput(edtSalaryOne, getContext());
            return false;
        } else if (!TextUtils.isEmpty(edtSalaryOne.getText().toString()) && TextUtils.isEmpty(edtSalaryTwo.getText().toString())) {
            ToastUtils.show(getContext(), R.string.post_publish_hint_range);
            edtSalaryTwo.requestFocus();
            KeyboardUtils.showSoftInput(edtSalaryTwo, getContext());
            return false;
        } else if (data != null) {
            // Both bounds are parsed as longs and compared, so a lower bound of 8000 with a cap of
            // 5000 fails, while equal bounds pass.
            if (!TextUtils.isEmpty(edtSalaryOne.getText().toString()) && !TextUtils.isEmpty(edtSalaryTwo.getText().toString()) && Long.parseLong(data.getSalaryCap()) < Long.parseLong(data.getSalaryLower())) {
                ToastUtils.show(getContext(), getString(R.string.input_salary_hint));
                edtSalaryOne.requestFocus();
                KeyboardUtils.showSoftInput(edtSalaryOne, getContext());
                return false;
            } else if (TextUtils.isEmpty(inputWelfare.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_salary);
                inputWelfare.getEditText().startShakeAnimation();
                return false;
            } else if (TextUtils.isEmpty(inputEducational.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_edu);
                inputEducational.getEditText().startShakeAnimation();
                return false;
            } else if (TextUtils.isEmpty(inputYears.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_work);
                inputYears.getEditText().startShakeAnimation();
                return false;
            } else if (TextUtils.isEmpty(jobsDescribe.getText().toString())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_describe);
                jobsDescribe.requestFocus();
                KeyboardUtils.showSoftInput(jobsDescribe, getContext());
                return false;
            } else if (TextUtils.isEmpty(inputJobName.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_job_name);
                inputJobName.getEditText().requestFocus();
                KeyboardUtils.showSoftInput(inputJobName.getEditText(), getContext());
                return false;
            } else if (TextUtils.isEmpty(inputJobDepartmentName.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_department);
                inputJobDepartmentName.getEditText().requestFocus();
                KeyboardUtils.showSoftInput(inputJobDepartmentName.getEditText(), getContext());
                return false;
            } else if (TextUtils.isEmpty(inputEmail.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_email);
                inputEmail.getEditText().requestFocus();
                KeyboardUtils.showSoftInput(inputEmail.getEditText(), getContext());
                return false;
            } else if (!ValidateUtils.isEmail(data.getResumeToMail())) {
                ToastUtils.show(getContext(), getString(R.string.input_phone_hint));
                inputEmail.getEditText().requestFocus();
                KeyboardUtils.showSoftInput(inputEmail.getEditText(), getContext());
                return false;
            } else if (TextUtils.isEmpty(inputAddress.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_location);
                inputAddress.getEditText().startShakeAnimation();
                return false;
            } else if (TextUtils.isEmpty(inputAddressDetail.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_position);
                inputAddressDetail.getEditText().requestFocus();
                KeyboardUtils.showSoftInput(inputAddressDetail.getEditText(), getContext());
                return false;
            } else if (TextUtils.isEmpty(inputEndTime.getText())) {
                ToastUtils.show(getContext(), R.string.post_publish_hint_endtime);
                inputEndTime.getEditText().startShakeAnimation();
                return false;
            } else if (System.currentTimeMillis() > data.getRecruitDate()) {
                ToastUtils.show(getContext(), getString(R.string.input_end_time_hint));
                inputEndTime.getEditText().startShakeAnimation();
                return false;
            }

            return true;
        }

        return false;
    }


    /**
     * Fetches one classify list by key. A non-empty result fills the matching cache and opens its
     * picker. A failure or an empty list does nothing, which leaves the cache empty so the next
     * tap retries.
     */
    private void getConstant(final String classifyKey) {
        AppRepository.getInstance().getCommonRepo()
                .getClassifys(classifyKey)
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        onClassifysLoaded((List<ClassicConstantEntity>) o);
                    }

                    protected void onClassifysLoaded(List<ClassicConstantEntity> list) {
                        if (!CollectionUtils.isEmpty(list)) {
                            if ("education".equals(classifyKey)) {
                                // Education is cleared and refilled in place rather than replaced,
                                // so the field keeps pointing at the same list.
                                if (mEduListData.size() > 0)
                                    mEduListData.clear();
                                mEduListData.addAll(list);
                                selectEducation();
                            } else if ("jobExperience".equals(classifyKey)) {
                                // Job years and nature replace their caches through a cast, so the
                                // repository must return an ArrayList for these keys.
                                mJobYearData = (ArrayList<ClassicConstantEntity>) list;
                                showJobYearsDlg();
                            } else if ("jobNature".equals(classifyKey)) {
                                mNature = (ArrayList<ClassicConstantEntity>) list;
                                showNatureDlg();
                            }

                        }
                    }

                    @Override
                    protected void _onError(String message, String errorMsg) {

                    }

                    @Override
                    protected void _onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });

    }

    /**
     * Copies the text fields into `data` first, then stores the whole entity as JSON, picker ids
     * and names included, for setData to restore later.
     */
    public void save() {
        SpUtils.put(getContext(), JSON_JOBS_ENTITY, new Gson().toJson(getPostJobsEntity()));
    }

    /**
     * Stores an empty string, which setData treats as no draft.
     */
    private void clear() {
        SpUtils.put(getContext(), JSON_JOBS_ENTITY, "");
    }

    /**
     * True only when every listed field is empty. inputNature, both salary fields and inputEndTime
     * are not consulted.
     */
    public boolean isAllNull() {
        return TextUtils.isEmpty(inputPostJobs.getText()) &&
                TextUtils.isEmpty(inputWelfare.getText()) &&
                TextUtils.isEmpty(jobsDescribe.getText().toString()) &&
                TextUtils.isEmpty(inputEducational.getText()) &&
                TextUtils.isEmpty(inputYears.getText()) &&
                TextUtils.isEmpty(inputAddress.getText()) &&
                TextUtils.isEmpty(inputAddressDetail.getText()) &&
                TextUtils.isEmpty(inputJobName.getText()) &&
                TextUtils.isEmpty(inputJobDepartmentName.getText()) &&
                TextUtils.isEmpty(inputEmail.getText());
    }

    /**
     * Only RESULT_OK results are handled. The Intent parameter is named `data`, so the entity is
     * reached as this.data throughout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case WELFARE_REQUEST://福利诱惑
                    if (data != null) {
                        // The label from the welfare screen goes both into the entity and into the
                        // field.
                        String welfare_label = data.getStringExtra("welfare_label");
                        this.data.setJobTemptation(welfare_label);
                        inputWelfare.setText(welfare_label);
                    }
                    break;
                case POST_JOBS_REQUEST://招聘的岗位
                    if (data != null) {
                        String postJobs = data.getStringExtra("post_jobs_str");
                        String postJobsId = data.getStringExtra("post_jobs_id");
                        // The type id arrives as a string, along with its display name and a
                        // parcelable list stored as the entity's job type, which sendPostJobs
                        // later sends as JSON.
                        ArrayList jobType = data.getParcelableArrayListExtra("post_jobs_type");
                        this.data.setJobTypeId(postJobsId);
                        this.data.setJobTypeName(postJobs);
                        this.data.setJobType(jobType);
                        inputPostJobs.setText(postJobs);
                    }
                    break;
                case REQUEST_ADDRESS:

                    if (data != null) {
                        // A chosen address template replaces the region ids and names and the
                        // street detail, in the same format used for the company default.
                        CompanyAddressEntity addressEntity = data.getParcelableExtra("edit_data");
                        if (addressEntity != null) {
                            this.data.setProvinceId(addressEntity.getLongProvinceId());
                            this.data.setProvinceName(addressEntity.getProvinceName());
                            this.data.setCityId(addressEntity.getLongCityId());
                            this.data.setCityName(addressEntity.getCityName());
                            this.data.setCountyId(addressEntity.getLongCountryId());
                            this.data.setCountyName(addressEntity.getCountyName());

                            inputAddress.setText(addressEntity.getProvinceName() + "  " +
                                    addressEntity.getCityName() + "  " +
                                    addressEntity.getCountyName());
                            inputAddressDetail.setText(addressEntity.getAddress());

                        }
                    }

                    break;
                case REQUEST_POSITION:
                    if (data != null) {
                        // A position template sets only the job name and department text; the
                        // entity gets them through getPostJobsEntity.
                        PositionEntity positionEntity = data.getParcelableExtra("edit_data");
                        if (positionEntity != null) {
                            inputJobDepartmentName.setText(positionEntity.getDep());
                            inputJobName.setText(positionEntity.getJob());
                        }
                    }
                    break;
            }
        }
    }


}

/*
 * Drives a job-posting form: it binds a set of input rows and fills them from one of three
 * sources: an entity passed in for editing, a locally cached draft, or company defaults fetched
 * from the repository. Picker choices and activity results are written into the single PostEntity
 * held in data. On submit, getPostJobsEntity copies the free-text rows into that entity, check
 * validates the rows in a fixed order, and sendPostJobs sends every field to the department
 * repository with status PUBLISH. After a successful save, the draft cache is cleared for new
 * posts, a RefreshEvent is posted on EventBus according to the origin type, and the host activity
 * finishes with RESULT_OK. Lookup lists for education, experience and job nature are loaded on
 * first use and then reused.
 */
package me.tallaro.qiye.secretaries.module.invitation.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import framework.utils.CollectionUtil;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectAgeDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.SelectSalaryDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.entity.enterprise.PostEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.DateUtils2;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.view.InputLayoutRatingComptV2;
import me.tallaro.android.base.widget.ClearEditText;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.cache.SecretaryCache;
import me.tallaro.qiye.secretaries.module.invitation.act.PostJobsActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.PublishInviteMessageActivity;
import me.tallaro.qiye.secretaries.module.invitation.act.WelfareActivity;
import me.tallaro.qiye.secretaries.module.invitation.event.RefreshEvent;
import me.tallaro.qiye.secretaries.module.invitation.format.ThousandFormat;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;
import me.tallaro.qiye.secretaries.module.structure.acts.DepartmentChooseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * post, save, check and isAllNull are public and form the entry points for outside callers;
 * everything else runs from view callbacks or subscriptions.
 */
public class PostJobsFrag extends BaseFragment<PostJobsActivity> {

	/**
	 * Intent extra keys read from the host activity's intent in init: the entity to edit, the
	 * origin code that picks the refresh event after saving, and the edit flag.
	 */
	public static final String JOBS_ENTITY_KEY = "jobs_entity_key";
	public static final String POST_JOBS_ORIGIN_TYPE = "post_jobs_origin_type";
	public static final String TYPE_EDIT = "type_edit";

	/**
	 * Request codes for startActivityForResult; all four are distinct and are matched in
	 * onActivityResult.
	 */
	private static final int REQUEST_ADDRESS = 3;
	private static final int REQUEST_POSITION = 4;
	private final int WELFARE_REQUEST = 1;
	private final int POST_JOBS_REQUEST = 2;

	InputLayoutRatingComptV2 inputPostJobs;
	InputLayoutRatingComptV2 inputNature;
	InputLayoutRatingComptV2 inputSalary;
	InputLayoutRatingComptV2 inputWelfare;
	ClearEditText jobsDescribe;
	InputLayoutRatingComptV2 inputEducational;
	InputLayoutRatingComptV2 inputYears;
	InputLayoutRatingComptV2 inputJobName;
	InputLayoutRatingComptV2 inputJobDepartmentName;
	InputLayoutRatingComptV2 inputAddress;
	InputLayoutRatingComptV2 inputAddressDetail;
	InputLayoutRatingComptV2 inputEndTime;
	InputLayoutRatingComptV2 inputEmail;
	InputLayoutRatingComptV2 inputAge;
	InputLayoutRatingComptV2 inputSex;
	InputLayoutRatingComptV2 inputNumber;

	Button btnSumbit;
	View viewAll;
	/**
	 * The one entity that every picker and result writes into. It is replaced wholesale when
	 * editing, when a draft is loaded and when a draft is declined, and the anonymous handlers
	 * read this field rather than a captured copy.
	 */
	private PostEntity data;

	private SelectDateTimeDialog applyDialog;
	private SelectSingleRowDialog educationDialog;
	/**
	 * Choice dialogs built on first use and kept; the year and nature dialogs take their item list
	 * at the moment they are built.
	 */
	private CmChooseDialogFragment dialogFragment, dialogNatureFragment, dialogYearFragment;

	/**
	 * Lookup lists filled by getConstant; an empty list means not yet loaded, which is what
	 * chooseEducation, chooseJobYear and chooseNature test.
	 */
	private List<ClassicConstantEntity> mEduListData;
	private ArrayList<ClassicConstantEntity> mJobYearData;
	private ArrayList<ClassicConstantEntity> mNature;
	private SelectAddressDialog addressDialog;
	/**
	 * Set while a publish request is in flight so post does not start a second one; cleared in the
	 * completion callback.
	 */
	private boolean mIsPosting;

	/**
	 * Origin code from the intent, default 0; selects which RefreshEvent is posted after a
	 * successful save.
	 */
	private int originType;

	@Override
	public int getLayoutRes() {
		return R.layout.frag_post_jobs;
	}

	@Override
	protected void init(View view, Bundle savedInstanceState) {
		// Views must be bound and listeners set before either branch below runs, since both
		// updateUI and the default-info callback write into the bound views.
		initView(view);
		initData();
		initClick();
		// When editing, the passed entity replaces data directly, so no template request or draft
		// prompt happens; for a new post setData chooses between the cached draft and a fresh
		// entity.
		isEdit = getActivity().getIntent().getBooleanExtra(TYPE_EDIT, false);
		originType = getActivity().getIntent().getIntExtra(POST_JOBS_ORIGIN_TYPE, 0);
		if (isEdit) {
			data = getActivity().getIntent().getParcelableExtra(JOBS_ENTITY_KEY);
			updateUI();
		} else {
			setData();
		}
	}

	private void initView(View view) {
		inputPostJobs = (InputLayoutRatingComptV2) view.findViewById(R.id.input_post_jobs);
		inputNature = (InputLayoutRatingComptV2) view.findViewById(R.id.input_nature);
		inputSalary = (InputLayoutRatingComptV2) view.findViewById(R.id.input_salary);
		inputWelfare = (InputLayoutRatingComptV2) view.findViewById(R.id.input_welfare);
		jobsDescribe = (ClearEditText) view.findViewById(R.id.jobs_describe);
		inputEducational = (InputLayoutRatingComptV2) view.findViewById(R.id.input_educational);
		inputYears = (InputLayoutRatingComptV2) view.findViewById(R.id.input_years);
		inputJobName = (InputLayoutRatingComptV2) view.findViewById(R.id.input_job_name);
		inputJobDepartmentName = (InputLayoutRatingComptV2) view.findViewById(R.id.input_job_department_name);
		inputAddress = (InputLayoutRatingComptV2) view.findViewById(R.id.input_address);
		inputAddressDetail = (InputLayoutRatingComptV2) view.findViewById(R.id.input_address_detail);
		inputEndTime = (InputLayoutRatingComptV2) view.findViewById(R.id.input_end_time);
		inputEmail = (InputLayoutRatingComptV2) view.findViewById(R.id.input_email);
		inputAge = (InputLayoutRatingComptV2) view.findViewById(R.id.input_age);
		inputSex = (InputLayoutRatingComptV2) view.findViewById(R.id.input_sex);
		inputNumber = (InputLayoutRatingComptV2) view.findViewById(R.id.input_number);
		btnSumbit = (Button) view.findViewById(R.id.btn_submit);
		viewAll = view.findViewById(R.id.view_all);
		((ImageView) view.findViewById(R.id.iv_select_address_templet)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),ContentManageActivity.class);
				intent.putExtra("setting_type","address");
				startActivityForResult(intent,REQUEST_ADDRESS);
			}
		});
		inputAddress.setLineVisiable(false);
		inputJobDepartmentName.setLineVisiable(false);
		((ImageView) view.findViewById(R.id.iv_select_position_templet)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),ContentManageActivity.class);
				intent.putExtra("setting_type","department");
				startActivityForResult(intent,REQUEST_POSITION);
			}
		});

		// The department row passes chooseCallback to DepartmentChooseActivity instead of using an
		// activity result; onDestroy hands the same instance to removeCallback.
		inputJobDepartmentName.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				DepartmentChooseActivity.intent(getContext(), chooseCallback);
			}
		});
	}

	/**
	 * 设置界面
	 */
	private void setData() {

		// The default-info callback writes into the data field, so it uses whichever entity is
		// assigned here when the response is handled.
		requestTempletData();
		data = SecretaryCache.getJob(getContext());
		// A null cache means no draft, so the form starts from an empty entity. Otherwise the
		// draft becomes data at once and readCacheInfo asks whether to show it.
		if (data == null) {
			data = new PostEntity();
		} else
			readCacheInfo();
	}

	/**
	 * 获取模板数据
	 */
	private void requestTempletData() {

		// Loading is dismissed only in _onComplete; _onError shows the message instead.
		showLoading();
		RepoProvider.getInstance().getEnterpriseRepo().getDefaultCompanyGsparesApp().subscribe(new RxSubscribe(){
			@Override
			protected void _onNext(Object o) {
				DefaultInfoEntity entity = (DefaultInfoEntity) o;
				handleDefaultInfo(entity);
			}

			@Override
			protected void _onError(String code, String message) {
				ToastUtils.show(getContext(),message);
			}

			@Override
			protected void _onComplete() {
				dismissLoading();
			}

			@Override
			public void onSubscribe(Disposable d) {
				addSubscription(d);
			}

			// Fills the address and position rows from the company defaults. The region text joins
			// province, city and county with single spaces and skips empty parts: province A, an
			// empty city and county C give "A C". The ids and names are also copied into data,
			// because submission reads them from the entity and not from the row text.
			protected void handleDefaultInfo(DefaultInfoEntity entity){
				if (entity == null){
					return;
				}

				CompanyAddressEntity addressEntity = entity.getCompanyAddressEntity();
				if (addressEntity != null) {
					StringBuilder builder = new StringBuilder();
					if (!TextUtils.isEmpty(addressEntity.getProvinceName())) {
						builder.append(addressEntity.getProvinceName());
					}
					if (!TextUtils.isEmpty(addressEntity.getCityName())) {
						builder.append(" ").append(addressEntity.getCityName());
					}
					if (!TextUtils.isEmpty(addressEntity.getCountyName())) {
						builder.append(" ").append(addressEntity.getCountyName());
					}
					inputAddress.setText(builder.toString());
					inputAddressDetail.setText(addressEntity.getAddress());

					data.setProvinceId(addressEntity.getLongProvinceId());
					data.setProvinceName(addressEntity.getProvinceName());
					data.setCityId(addressEntity.getLongCityId());
					data.setCityName(addressEntity.getCityName());
					data.setCountyId(addressEntity.getLongCountryId());
					data.setCountyName(addressEntity.getCountyName());
				}
				PositionEntity positionEntity = entity.getPositionEntity();
				if (positionEntity != null){
					inputJobName.setText(positionEntity.getJob());
					// The tag carries the department id; getPostJobsEntity copies it into data
					// only when it is a Long.
					inputJobDepartmentName.setTag(positionEntity.getDepId());
					inputJobDepartmentName.setText(positionEntity.getDep());
				}
			}
		});
	}

	/**
	 * 读取缓存信息
	 */
	private void readCacheInfo() {
		// The primary button shows the draft already assigned to data; the assist button discards
		// it.
		CmDialogFragment.getInstance(null, "是否使用上次保存的草稿？", getString(R.string.draft_not), getString(R.string.draft_yes))
				.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
					@Override
					public void onPrimaryClick() {
						updateUI();
					}
				})
				.setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
					@Override
					public void onAssistClick() {
						// Declining erases the stored draft and starts from a fresh entity with the
						// company defaults loaded again.
						SecretaryCache.saveJob(getContext(), null);
						data = new PostEntity();
						requestTempletData();
					}
				})
				.show(getChildFragmentManager(), "");
	}

	/**
	 * Copies data into every row. Numeric fields are shown only when positive, so 0 stands for
	 * unset.
	 */
	private void updateUI() {
		if (data.getIntSalaryLower() > 0) {
			// Both salary bounds go through ThousandFormat into the job_salary resource, and only
			// when the lower bound is above zero.
			String salary = getResources().getString(R.string.job_salary, ThousandFormat.formatThousands(data.getIntSalaryLower()), ThousandFormat.formatThousands(data.getIntSalaryCap()));
			inputSalary.setText(salary);
		}
		inputPostJobs.setText(data.getJobTypeName());
		inputNature.setText(data.getJobNatureName());
		inputWelfare.setText(data.getJobTemptation());
		// Plain description text takes priority; failing that, the stored description is rendered
		// as HTML, and an empty one clears the editor.
		if (TextUtils.isEmpty(data.getJobDescriptionNoStyle())) {
			if (!TextUtils.isEmpty(data.getJobDescription())) {
				jobsDescribe.setText(Html.fromHtml(data.getJobDescription()));
			} else
				jobsDescribe.setText("");
		} else {
			jobsDescribe.setText(data.getJobDescriptionNoStyle());
		}

		inputEducational.setText(data.getDegreeName());
		inputYears.setText(data.getWorkingName());
		inputJobName.setText(data.getJobName());
		if (data.getDepartmentId() > 0) {
			inputJobDepartmentName.setText(data.getDepartment());
			inputJobDepartmentName.setTag(data.getDepartmentId());
		}
		// Here the region text uses two spaces between parts and keeps an empty city as it is,
		// unlike the single-space join the pickers build.
		if (!TextUtils.isEmpty(data.getProvinceName()))
			inputAddress.setText(data.getProvinceName() + "  " + data.getCityName() + "  " + (TextUtils.isEmpty(data.getCountyName()) ? "" : data.getCountyName()));
		inputAddressDetail.setText(data.getAddress());
		if (data.getRecruitDate() > 0) {
			String time = DateUtils2.formatDate("yyyy.MM.dd", data.getRecruitDate());
			inputEndTime.setText(time);
		}
		inputEmail.setText(data.getResumeToMail());
		if (data.getRecruitNum() > 0) {
			inputNumber.setText(String.valueOf(data.getRecruitNum()));
		}
		// Age is shown when either bound is set. A cap below the low age, such as low 18 with cap
		// 0, gives the open-ended form; otherwise both bounds are shown as a range, such as 18 and
		// 35.
		if (data.getLowAge() != 0 || data.getCapAge() != 0) {
			if (data.getCapAge() < data.getLowAge()) {
				inputAge.setText(String.format("%s岁以上", data.getLowAge()));
			} else {
				inputAge.setText(String.format("%s岁-%2s岁", data.getLowAge(), data.getCapAge()));
			}
		}
		inputSex.setText(data.getSex());
	}

	private void initData() {
		// Creates the reusable dialogs and the empty lookup lists; the lists must exist before
		// chooseEducation and the others test them.
		educationDialog = new SelectSingleRowDialog();
		mEduListData = new ArrayList<ClassicConstantEntity>();
		mJobYearData = new ArrayList<ClassicConstantEntity>();
		mNature = new ArrayList<ClassicConstantEntity>();
		applyDialog = new SelectDateTimeDialog();
	}

	/**
	 * Copies the text rows into data and returns that same instance. Fields set by pickers (type,
	 * nature, salary, region, end date, age, sex, degree, experience) are already in data and are
	 * not touched here.
	 */
	private PostEntity getPostJobsEntity() {

		try {
			// Empty or non-numeric count text such as "abc" makes parseInt throw, and the count is
			// stored as 0.
			data.setRecruitNum(Integer.parseInt(inputNumber.getText()));
		} catch (Exception e) {
			data.setRecruitNum(0);
		}
		data.setJobName(inputJobName.getText());
		data.setAddress(inputAddressDetail.getText());
		// Both description fields receive the same plain text from the editor, so the HTML branch
		// in updateUI applies only to entities whose plain-text field is empty.
		data.setJobDescriptionNoStyle(jobsDescribe.getText().toString());
		data.setJobDescription(jobsDescribe.getText().toString());
		data.setDepartment(inputJobDepartmentName.getText());

		// Any tag type other than Long, or no tag at all, leaves the previous department id in
		// data.
		Object tag = inputJobDepartmentName.getTag();
		if (tag instanceof Long){
			data.setDepartmentId((Long) tag);
		}
		data.setResumeToMail(inputEmail.getText());
		return data;
	}

	/**
	 * The entity is refreshed first because check reads the email and end date from data, not from
	 * the rows. If a request is already in flight, the call does nothing after validation.
	 */
	public void post() {
		getPostJobsEntity();
		if (!check()) {
			return;
		}

		if (!mIsPosting)
			sendPostJobs();
	}

	private void sendPostJobs() {
		// Disabling the button and setting the flag before the request blocks a second submit
		// until _onComplete restores both.
		btnSumbit.setEnabled(false);
		mIsPosting = true;
		showLoading();

		// One call sends every entity field. The job type list is serialised to JSON with Gson,
		// the type id is turned into a string, and the status is fixed to PUBLISH. Several empty
		// strings are passed by position, so the argument order must match the repository's
		// parameter list.
		RepoProvider.getInstance().getDepartmentStructRepo()
				.save(  data.getId(), data.getCompanyId(), data.getCompanyName(),
						data.getJobName(), data.getJobTypeId() + "",data.getJobTypeName(),
						new Gson().toJson(data.getJobType()), data.getProvinceId(), data.getProvinceName(),
						data.getCityId(), data.getCityName(), data.getCountyId(),
						data.getCountyName(), data.getAddress(), "", "", data.getDegreeId(),
						data.getDegreeName(), data.getWorkingId(), data.getWorkingName(),
						data.getIntSalaryLower(), data.getIntSalaryCap(), "",
						data.getJobDescription(), data.getDepartment(),data.getDepartmentId(),
						data.getJobNatureId(),data.getJobNatureName(), data.getJobTemptation(), data.getResumeToMail(),
						data.getRecruitDate(), "PUBLISH", data.getRecruitNum(), data.getSex(),
						data.getLowAge(), data.getCapAge(), data.getJobDescriptionNoStyle())
				.subscribe(new RxSubscribe(){
					@Override
					protected void _onNext(Object o) {
						// The emitted value is cast to Long, so any other type throws
						// ClassCastException here.
						Long id = (Long) o;
						onSaveSuccess(id);
					}

					@Override
					protected void _onError(String code, String message) {
						ToastUtils.show(getContext(),message);
					}

					// Completion hides loading, clears the in-flight flag and enables the button
					// again.
					@Override
					protected void _onComplete() {
						dismissLoading();
						mIsPosting = false;
						btnSumbit.setEnabled(true);
					}

					@Override
					public void onSubscribe(Disposable d) {
						addSubscription(d);
					}

					// New posts clear the cached draft; edits leave it in place. Origins 0, 1 and
					// 2 post RefreshEvent(0), origins 3 and 5 post RefreshEvent(4), and any other
					// origin posts nothing. The activity then finishes with RESULT_OK in every
					// case.
					protected void onSaveSuccess(Long result){
						if (!isEdit){
							clear();
						}

						switch (originType) {
							case 0:
								EventBus.getDefault().post(new RefreshEvent(0));
								break;
							case 1:
								EventBus.getDefault().post(new RefreshEvent(0));
								break;
							case 2:
								EventBus.getDefault().post(new RefreshEvent(0));
								break;
							case 3:
								EventBus.getDefault().post(new RefreshEvent(4));
								break;
							case 5:
								EventBus.getDefault().post(new RefreshEvent(4));
								break;
						}
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}

				});

	}

	/**
	 * Each row opens its own picker. In-fragment dialogs write both the row text and the matching
	 * data fields, while the activity-based pickers report back through onActivityResult.
	 */
	private void initClick() {

		inputPostJobs.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), PublishInviteMessageActivity.class);

				startActivityForResult(intent, POST_JOBS_REQUEST);
			}
		});
		inputNature.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseNature();
			}
		});
		inputSalary.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseSalary();
			}
		});
		inputAge.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseAge();
			}
		});
		inputWelfare.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), WelfareActivity.class);
				String text = inputWelfare.getText();
				// The current welfare text is sent as select_tag only when it is non-empty.
				if (!TextUtils.isEmpty(text)) {
					intent.putExtra("select_tag", text);
				}
				startActivityForResult(intent, WELFARE_REQUEST);
			}
		});
		inputEducational.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseEducation();
			}
		});
		inputYears.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseJobYear();
			}
		});
		inputSex.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				chooseSex();
			}
		});
		inputAddress.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				selectArea();
			}
		});

		inputEndTime.setOnClickCallback(new InputLayoutRatingComptV2.OnClickCallback() {
			@Override
			public void onClick(View view) {
				DialogApplyEnd();
			}
		});

		// Rejects a leading zero by restoring the previous text
		inputNumber.addTextChangedListener(new TextWatcher() {

			// Holds the text from before each change; it is restored when the new text starts with
			// 0, so typing 0 into an empty field puts the empty string back.
			String str;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				str = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Restoring the text fires this watcher again, but the restored text does not
				// start with 0 unless the previous text did, so the correction does not repeat.
				// The cursor is then moved to the end.
				if (!TextUtils.isEmpty(s) && '0' == s.toString().charAt(0)) {
					inputNumber.setText(str);
					inputNumber.getEditText().setSelection(inputNumber.getText().length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void chooseSex() {
		// Built once with three fixed options; the chosen name is stored in data as text, not as
		// an id.
		if (dialogFragment == null) {
			ArrayList<StringNameItem> strings = new ArrayList<>();
			strings.add(new StringNameItem("不限"));
			strings.add(new StringNameItem("男"));
			strings.add(new StringNameItem("女"));
			CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder<StringNameItem>();
			builder.setItems(strings);
			dialogFragment = builder.build();
			dialogFragment.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
				@Override
				public void onItemClick(Object item, int position) {
					onSexSelected((StringNameItem) item, position);
				}

				public void onSexSelected(StringNameItem item, int position) {
					inputSex.setText(item.getName());
					data.setSex(item.getName());
					dialogFragment.dismiss();
				}
			});
		}
		dialogFragment.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
	}

	/**
	 * A new dialog is made on each call. A cap of 0 counts as no upper bound and is shown as the
	 * low age followed by an open-ended suffix; both bounds go into data, 0 included.
	 */
	private void chooseAge() {
		SelectAgeDialog dialog = new SelectAgeDialog();
		dialog.setCallback(new SelectAgeDialog.AgeCallback() {
			@Override
			public void ageArea(int lowAge, String lowAgeStr, int capAge, String capAgeStr) {
				if (capAge != 0) {
					inputAge.setText(lowAgeStr.concat("-").concat(capAgeStr));
				} else {
					inputAge.setText(lowAgeStr.concat("以上"));
				}
				data.setCapAge(capAge);
				data.setLowAge(lowAge);
			}
		});
		dialog.show(getChildFragmentManager());
	}

	/**
	 * Both bounds are stored in data as decimal strings, so 8000 becomes "8000".
	 */
	private void chooseSalary() {
		SelectSalaryDialog dialog = new SelectSalaryDialog();
		dialog.setCallback(new SelectSalaryDialog.SalaryCallback() {
			@Override
			public void address(int lowSalary, String lowSalaryStr, int capSalary, String capSalaryStr) {
				inputSalary.setText(lowSalaryStr.concat("-").concat(capSalaryStr));
				data.setSalaryCap(capSalary + "");
				data.setSalaryLower(lowSalary + "");
			}
		});
		dialog.show(getChildFragmentManager());
	}

	/**
	 * Picks a year-month-day end date. A date before now is rejected by isEndTimeValid with a
	 * toast, and neither data nor the row changes.
	 */
	private void DialogApplyEnd() {
		applyDialog.switchYearMonthDay();
		applyDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
			@Override
			public void onConfirm(Calendar calendar) {
				boolean isValid = isEndTimeValid(calendar.getTimeInMillis());
				if (isValid) {
					data.setRecruitDate(calendar.getTimeInMillis());
					String date = DateUtils2.formatDate("yyyy.MM.dd", calendar.getTimeInMillis());
					inputEndTime.setText(date);
				}
			}
		});
		applyDialog.show(getFragmentManager(), 0L);
	}

	/**
	 * On first use the list is loaded over the network and the load callback opens the picker;
	 * later calls open it straight from the stored list.
	 */
	private void chooseEducation() {
		if (!CollectionUtil.isEmpty(mEduListData)) {
			selectEducation();
		} else {
			getConstant("education");
		}
	}

	private void chooseNature() {
		if (!CollectionUtil.isEmpty(mNature)) {
			showNatureDlg();
		} else {
			getConstant("jobNature");
		}
	}

	private void chooseJobYear() {
		if (!CollectionUtil.isEmpty(mJobYearData)) {
			showJobYearsDlg();
		} else {
			getConstant("jobExperience");
		}
	}

	/**
	 * The dialog is built once. A null level leaves its earlier id and name in data while the row
	 * text leaves it out. Choosing a region clears the detail address row.
	 */
	private void selectArea() {
		if (addressDialog == null) {
			addressDialog = new SelectAddressDialog();
			addressDialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
				@Override
				public void address(AreaModel province, AreaModel city, AreaModel county) {
					if (province != null) {
						data.setProvinceId(province.getId());
						data.setProvinceName(province.getName());
					}
					if (city != null) {
						data.setCityId(city.getId());
						data.setCityName(city.getName());
					}
					if (county != null) {
						data.setCountyId(county.getId());
						data.setCountyName(county.getName());
					}
					StringBuilder builder = new StringBuilder();

					if (province != null) {
						builder.append(province.getName());
					}

					if (city != null) {
						builder.append(" ").append(city.getName());
					}

					if (county != null) {
						builder.append(" ").append(county.getName());
					}
					inputAddress.setText(builder.toString());
					inputAddressDetail.setText("");
					addressDialog.dismiss();
				}
			});

		}
		addressDialog.show(getFragmentManager());
	}

	private void showJobYearsDlg() {
		if (dialogYearFragment == null) {
			CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder<ClassicConstantEntity>();
			builder.setItems(mJobYearData);
			dialogYearFragment = builder.build();
			dialogYearFragment.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
				@Override
				public void onItemClick(Object item, int position) {
					onYearSelected((ClassicConstantEntity) item, position);
				}

				public void onYearSelected(ClassicConstantEntity item, int position) {
					data.setWorkingId(item.getId());
					data.setWorkingName(item.getName());
					inputYears.setText(item.getName());
					dialogYearFragment.dismiss();
				}
			});
		}
		dialogYearFragment.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
	}

	private void showNatureDlg() {

		if (dialogNatureFragment == null) {
			CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder<ClassicConstantEntity>();
			builder.setItems(mNature);
			dialogNatureFragment = builder.build();
			dialogNatureFragment.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
				@Override
				public void onItemClick(Object item, int position) {
					onNatureSelected((ClassicConstantEntity) item, position);
				}

				public void onNatureSelected(ClassicConstantEntity item, int position) {
					data.setJobNatureId(item.getId());
					data.setJobNatureName(item.getName());
					inputNature.setText(item.getName());
					dialogNatureFragment.dismiss();
				}
			});
		}

		dialogNatureFragment.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
	}

	/**
	 * The callback is set again on each show; the chosen id is kept both in data and in the row's
	 * tag.
	 */
	private void selectEducation() {
		educationDialog.setCallback(new SelectSingleRowDialog.SelectSingleCallback() {
			@Override
			public void choose(String name, long id) {
				data.setDegreeId(id);
				data.setDegreeName(name);
				inputEducational.setText(name);
				inputEducational.setTag(id);

			}
		});
		educationDialog.show(getFragmentManager(), mEduListData);
	}

	/**
	 * Any instant before the current clock time is invalid and shows the end-time hint.
	 */
	private boolean isEndTimeValid(long time) {
		boolean isValid = true;
		if (time < System.currentTimeMillis()) {
			isValid = false;
			ToastUtils.show(getContext(), getString(R.string.input_end_time_hint));
		}
		return isValid;
	}

	/**
	 * Runs the tests in a fixed order and stops at the first failure, showing a toast and either
	 * shaking the row or focusing it with the keyboard. The email and end-date tests read data, so
	 * getPostJobsEntity must run first, as post does.
	 */
	public boolean check() {
		if (TextUtils.isEmpty(inputPostJobs.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_post);
			inputPostJobs.getEditText().startShakeAnimation();
			return false;
		}
		if (TextUtils.isEmpty(inputNature.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_nature);
			inputNature.getEditText().startShakeAnimation();
			return false;
		}
		if (TextUtils.isEmpty(inputWelfare.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_salary);
			inputWelfare.getEditText().startShakeAnimation();
			return false;
		}
		// Empty text fails first; non-empty text then goes through the parse and range test below.
		if (TextUtils.isEmpty(inputNumber.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_number);
			inputNumber.getEditText().startShakeAnimation();
			return false;
		} else {
			String text = inputNumber.getText();
			try {
				// Counts above 1000 are rejected and the field cleared; text that does not parse
				// is rejected as well.
				if (Integer.parseInt(text) > 1000) {
					ToastUtils.show(getContext(), "招聘人数上限为1000");
					inputNumber.setText("");
					return false;
				}
			} catch (Exception e) {
				ToastUtils.show(getContext(), R.string.post_publish_hint_number);
				inputNumber.getEditText().startShakeAnimation();
				return false;
			}
		}
		if (TextUtils.isEmpty(inputEducational.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_edu);
			inputEducational.getEditText().startShakeAnimation();
			return false;
		}
		if (TextUtils.isEmpty(inputYears.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_work);
			inputYears.getEditText().startShakeAnimation();
			return false;
		}

		if (TextUtils.isEmpty(jobsDescribe.getText().toString())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_describe);
			jobsDescribe.requestFocus();
			KeyboardUtils.showKeyboard(jobsDescribe, getContext());
			return false;
		}

		if (TextUtils.isEmpty(inputJobName.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_job_name);
			inputJobName.getEditText().requestFocus();
			KeyboardUtils.showKeyboard(inputJobName.getEditText(), getContext());
			return false;
		}
		if (TextUtils.isEmpty(inputJobDepartmentName.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_department);
			inputJobDepartmentName.getEditText().requestFocus();
			KeyboardUtils.showKeyboard(inputJobDepartmentName.getEditText(), getContext());
			return false;
		}
		if (TextUtils.isEmpty(inputEmail.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_email);
			inputEmail.getEditText().requestFocus();
			KeyboardUtils.showKeyboard(inputEmail.getEditText(), getContext());
			return false;
		} else if (!Validator.isEmail(data.getResumeToMail())) {
			ToastUtils.show(getContext(), getString(R.string.input_phone_hint));
			inputEmail.getEditText().requestFocus();
			KeyboardUtils.showKeyboard(inputEmail.getEditText(), getContext());
			return false;
		} else if ( TextUtils.isEmpty(inputAddress.getText())){
			ToastUtils.show(getContext(), R.string.post_publish_hint_location);
			inputAddress.getEditText().startShakeAnimation();
			return false;
		}else if (TextUtils.isEmpty(inputAddressDetail.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_position);
			inputAddressDetail.getEditText().requestFocus();
			KeyboardUtils.showKeyboard(inputAddressDetail.getEditText(), getContext());
			return false;
		}  else if (TextUtils.isEmpty(inputEndTime.getText())) {
			ToastUtils.show(getContext(), R.string.post_publish_hint_endtime);
			inputEndTime.getEditText().startShakeAnimation();
			return false;
		}else if (System.currentTimeMillis() > data.getRecruitDate()) {
			ToastUtils.show(getContext(), getString(R.string.input_end_time_hint));
			inputEndTime.getEditText().startShakeAnimation();
			return false;
		}
		return true;

	}

	/**
	 * Makes one request per lookup type. An empty or null result and any error are ignored, so the
	 * tap has no visible effect. Education results are copied into the existing list that the
	 * reused education dialog reads; experience and nature results replace their lists before the
	 * dialog is built.
	 */
	private void getConstant(String types) {
		RepoProvider.getInstance().getCommentRepo()
				.getClassifys(types).subscribe(new RxSubscribe(){
			@Override
			protected void _onNext(Object o) {
				List<ClassicConstantEntity> datas = (List<ClassicConstantEntity>) o;
				onClassifysLoaded(datas);
			}
			protected void onClassifysLoaded(List<ClassicConstantEntity> entities){
				if (CollectionUtil.isEmpty(entities)){
					return;
				}
				if ("education".equals(types)){
					if (mEduListData.size() > 0){
						mEduListData.clear();
					}
					mEduListData.addAll(entities);
					selectEducation();
				}else if ("jobExperience".equals(types)){
					// The cast throws ClassCastException if the emitted list is not an ArrayList;
					// the year dialog picks up this list only if it has not been built yet.
					mJobYearData = (ArrayList<ClassicConstantEntity>) entities;
					showJobYearsDlg();
				}else if ("jobNature".equals(types)){
					mNature = (ArrayList<ClassicConstantEntity>) entities;
					showNatureDlg();
				}
			}

			@Override
			protected void _onError(String code, String message) {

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
	 * A draft is stored only if at least one listed row has text; the address rows and the count
	 * are not in the test, so a form holding only those saves nothing.
	 */
	public void save() {
		if (!TextUtils.isEmpty(inputPostJobs.getText()) || !TextUtils.isEmpty(inputWelfare.getText()) || !TextUtils.isEmpty(inputNature.getText())
				|| !TextUtils.isEmpty(inputEndTime.getText())
				|| !TextUtils.isEmpty(jobsDescribe.getText()) || !TextUtils.isEmpty(inputEducational.getText()) || !TextUtils.isEmpty(inputYears.getText())
				|| !TextUtils.isEmpty(inputSex.getText()) || !TextUtils.isEmpty(inputAge.getText())
				|| !TextUtils.isEmpty(inputSalary.getText())
				|| !TextUtils.isEmpty(inputJobName.getText())
				|| !TextUtils.isEmpty(inputJobDepartmentName.getText())
				|| !TextUtils.isEmpty(inputEmail.getText())) {
			SecretaryCache.saveJob(getContext(), getPostJobsEntity());
		}
	}

	/**
	 * Saving null removes the draft; setData then treats the null cache as having no draft.
	 */
	private void clear() {
		SecretaryCache.saveJob(getContext(), null);
	}

	/**
	 * Read from the intent in init; decides whether a successful save clears the draft.
	 */
	private boolean isEdit = false;

	/**
	 * True when every listed row is empty; nature, salary, end time, sex, age and count are not
	 * checked.
	 */
	public boolean isAllNull() {

		if (TextUtils.isEmpty(inputPostJobs.getText()) && TextUtils.isEmpty(inputWelfare.getText())
				&& TextUtils.isEmpty(jobsDescribe.getText().toString()) && TextUtils.isEmpty(inputEducational.getText()) && TextUtils.isEmpty(inputYears.getText())
				&& TextUtils.isEmpty(inputAddress.getText())
				&& TextUtils.isEmpty(inputAddressDetail.getText())
				&& TextUtils.isEmpty(inputJobName.getText())
				&& TextUtils.isEmpty(inputJobDepartmentName.getText())
				&& TextUtils.isEmpty(inputEmail.getText())) {

			return true;

		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case WELFARE_REQUEST:
					if (data != null) {
						String welfare_label = data.getStringExtra("welfare_label");
						this.data.setJobTemptation(welfare_label);
						inputWelfare.setText(welfare_label);
					}
					break;
				case POST_JOBS_REQUEST:
					if (data != null) {
						String post_jobs_str = data.getStringExtra("post_jobs_str");
						String post_jobs_id = data.getStringExtra("post_jobs_id");
						// The job type list is stored as returned and is serialised to JSON when
						// publishing.
						ArrayList jobType = data.getParcelableArrayListExtra("post_jobs_type");
						this.data.setJobTypeId( post_jobs_id);
						this.data.setJobTypeName(post_jobs_str);
						this.data.setJobType(jobType);
						inputPostJobs.setText(post_jobs_str);
					}
					break;
				case REQUEST_ADDRESS:
					if (data != null) {
						// Uses the same single-space region join as the default-info callback, and
						// the detail address is replaced by the template's.
						CompanyAddressEntity addressEntity = data.getParcelableExtra("edit_data");
						if (addressEntity != null) {
							this.data.setProvinceId(addressEntity.getLongProvinceId());
							this.data.setProvinceName(addressEntity.getProvinceName());
							this.data.setCityId(addressEntity.getLongCityId());
							this.data.setCityName(addressEntity.getCityName());
							this.data.setCountyId(addressEntity.getLongCountryId());
							this.data.setCountyName(addressEntity.getCountyName());
							StringBuilder builder = new StringBuilder();

							if (!TextUtils.isEmpty(addressEntity.getProvinceName())) {
								builder.append(addressEntity.getProvinceName());
							}

							if (!TextUtils.isEmpty(addressEntity.getCityName())) {
								builder.append(" ").append(addressEntity.getCityName());
							}

							if (!TextUtils.isEmpty(addressEntity.getCountyName())) {
								builder.append(" ").append(addressEntity.getCountyName());
							}
							inputAddress.setText(builder.toString());
							inputAddressDetail.setText(addressEntity.getAddress());
						}
					}
					break;
				case REQUEST_POSITION:
					if (data != null) {
						PositionEntity positionEntity = data.getParcelableExtra("edit_data");
						if (positionEntity != null) {
							// The department is taken only when its id is positive; the job name
							// is set in either case.
							if (positionEntity.getDepId() > 0){
								inputJobDepartmentName.setText(positionEntity.getDep());
								inputJobDepartmentName.setTag(positionEntity.getDepId());
							}
							inputJobName.setText(positionEntity.getJob());
						}
					}
					break;

			}
		}
	}

	/**
	 * Held in a field so the same instance can be removed in onDestroy; writes the department name
	 * to the row and the id to the row's tag.
	 */
	DepartmentChooseActivity.ChooseCallback chooseCallback = new DepartmentChooseActivity.ChooseCallback() {
		@Override
		public void chooseData(DepartmentEntity entity) {
			inputJobDepartmentName.setText(entity.getDepartmentName());
			inputJobDepartmentName.setTag(entity.getId());
		}
	};

	@Override
	public void onDestroy() {
		// Removes the callback that was registered through DepartmentChooseActivity.intent.
		DepartmentChooseActivity.removeCallback(chooseCallback);
		super.onDestroy();
	}
}

/*
 * Runs a form that sends an interview invitation. Three bound sub-views collect the invitee, the
 * position with time and remark, and the contact with address, and their values are gathered into
 * one ExtraRecord that is validated and then posted through the enterprise repository. On init the
 * record is created, the pickers and global template callbacks are wired, company defaults are
 * requested, and the form is filled either from launch extras or from a cached draft. Region ids
 * and names go straight into the record from the address picker, defaults or template, not through
 * the views. The isSubmiting flag blocks a second send while one is running.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import framework.utils.InputMethodUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.ContactEntity;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.EntryNoteEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.Validator;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.cache.SecretaryCache;
import me.tallaro.qiye.secretaries.module.extra.entity.ExtraRecord;
import me.tallaro.qiye.secretaries.module.extra.acts.FormCommitResultActivity;
import me.tallaro.qiye.secretaries.module.extra.acts.StartInterviewActivity;
import me.tallaro.qiye.secretaries.module.extra.inter.OnTimeAddressCallback;
import me.tallaro.qiye.secretaries.module.extra.view.ContactsView;
import me.tallaro.qiye.secretaries.module.extra.view.InviteInformationView;
import me.tallaro.qiye.secretaries.module.extra.view.OfferInfoView;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;

/**
 * Hosted by StartInterviewActivity, which supplies the launch intent and the title bar through
 * getActivityCallback.
 */
public class StartInterviewFrag extends BaseFragment<StartInterviewActivity> {

    /**
     * StartInterviewFrag_ViewBinding assigns these three fields and nulls them on unbind, so they
     * are package-visible, and getAllData checks each one for null before reading it.
     */
    @BindView(R.id.view_invite_information)
    InviteInformationView viewInviteInformation;
    @BindView(R.id.view_offer)
    OfferInfoView viewOffer;
    @BindView(R.id.view_contacts)
    ContactsView viewContacts;

    /**
     * ExtraRecord fields carry this form under other names. createTime is the department id and
     * birthday is the interview time in millis. gender is the remark, note is the contact name and
     * reason the contact phone. remark is the company address, status (kept as description) the
     * contact email and education the address detail. The pairs startTime/city, endTime/address
     * and deadline/salary hold the province, city and county id and name.
     */
    private ExtraRecord entity;
    /**
     * Built on the first selectTime call and reused after that, so its confirm handler keeps
     * writing to the layout passed on that first call.
     */
    private SelectDateTimeDialog happenTimeDialog;

    /**
     * Request codes for the four ContentManageActivity template pages, matched in
     * onActivityResult; the four values must stay distinct.
     */
    private final static int REQUEST_TEMPLET_POSITION=1;
    private final static int REQUEST_TEMPLET_NOTE=2;
    private final static int REQUEST_TEMPLET_CONTACT=3;
    private final static int REQUEST_TEMPLET_ADDRESS=4;
    /**
     * Set true when submit starts and false in the request's _onComplete; the send button does
     * nothing while it is true.
     */
    private boolean isSubmiting =false;
    /**
     * Comes from the "extra_strat" launch extra, defaulting to false. When true, the draft cache
     * is never read, saved or cleared by this page.
     */
    private boolean isPrefilled;
    /**
     * Launch-extra defaults, used only on the prefilled path of initData; the department id
     * defaults to 0 when the extra is absent.
     */
    private String defalutPosition;
    private String defalutDepartment;
    private long defaultDepartmentId;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_start_interview;
    }

    @Override
    protected void init(View rootView, Bundle instanceState) {
        // A fresh record on each init; the other paths that write to entity still recreate it if
        // it is null.
        entity = new ExtraRecord();
        initView(rootView);
        // The loading indicator shown inside this call is dismissed in the request's _onComplete;
        // initData runs right after the request is subscribed.
        requestTempletData();
        initData();
    }

    // Fills in the company's default contact, remark and address templates
    private void requestTempletData(){
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo()
                .getDefaultCompanyGsparesApp()
                .subscribe(new RxSubscribe<DefaultInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the base fragment's subscription list.
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(DefaultInfoEntity defaultInfoEntity) {
                        handleEntity(defaultInfoEntity);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        // A failed load only shows a toast; the form stays usable with empty
                        // templates.
                        ToastUtils.show(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete(){
                        dismissLoading();
                        // Once loading ends, waits 200 ms and then focuses the invitee name and
                        // opens the keyboard, but only when that name is still empty, so a
                        // prefilled name is left alone.
                        TaskDispatcher.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EmojiHiddenView editText =viewInviteInformation.getInputName().getEditText();
                                if (TextUtils.isEmpty(editText.getText())) {
                                    editText.requestFocus();
                                    InputMethodUtils.showSoftInput(editText, getContext());
                                }
                            }
                        }, 200L);

                    }

                    // Each of the three parts is optional, and a null part is skipped. The address
                    // branch uses the same six setters as the address template result in
                    // onActivityResult, so a default address can be sent without opening the
                    // picker.
                    protected void handleEntity(DefaultInfoEntity entity){
                        if (entity != null){
                            ContactEntity contactEntity = entity.getContactEntity();
                            if (contactEntity !=null){
                                viewContacts.fillTempleteContact(contactEntity.getName(),contactEntity.getPhone(),contactEntity.getEmail());
                            }
                            EntryNoteEntity remarkEntity = entity.getRemarkEntity();
                            if (remarkEntity!=null){
                                viewOffer.fillNoteValue(remarkEntity.getRemark());
                            }
                            CompanyAddressEntity companyAddressEntity = entity.getCompanyAddressEntity();
                            if (companyAddressEntity !=null){
                                viewContacts.fillTempleteAdress(companyAddressEntity);
                                // Guard so the setters below never run on a null record.
                                if (StartInterviewFrag.this.entity==null){
                                    StartInterviewFrag.this.entity =new ExtraRecord();
                                }
                                StartInterviewFrag.this.entity.setStartTime(companyAddressEntity.getLongProvinceId());
                                StartInterviewFrag.this.entity.setCity(companyAddressEntity.getProvinceName());
                                StartInterviewFrag.this.entity.setEndTime(companyAddressEntity.getLongCityId());
                                StartInterviewFrag.this.entity.setAddress(companyAddressEntity.getCityName());
                                StartInterviewFrag.this.entity.setDeadline(companyAddressEntity.getLongCountryId());
                                StartInterviewFrag.this.entity.setSalary(companyAddressEntity.getCountyName());
                            }
                        }
                    }
                });
    }

    private void initView(View rootView){
        // Only time picks from viewOffer and only address picks from viewContacts are acted on;
        // the other half of each callback is empty.
        viewOffer.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt layout) {
                StartInterviewFrag.this.selectTime(layout);
            }

            @Override
            public void selectAddress(InputLayoutRatingCompt layout) {

            }
        });

        viewContacts.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt layout) {

            }

            @Override
            public void selectAddress(InputLayoutRatingCompt layout) {
                StartInterviewFrag.this.selectAddress(layout);
            }
        });
        // Each handler opens ContentManageActivity with a setting_type string and its own request
        // code. Note that the position template is opened with "department". The chosen item comes
        // back in onActivityResult.
        GlobalCallBackManager manager = GlobalCallBackManager.getInstance();
        manager.register(CallBackType.SELECT_TEMPLET_POSITION, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent intent= new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "department");
                // Called on the fragment rather than the activity, so the result is delivered to
                // this fragment's onActivityResult.
                startActivityForResult(intent,REQUEST_TEMPLET_POSITION);
            }
        });

        manager.register(CallBackType.SELECT_TEMPLET_NOTE, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent intent= new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "remark");
                StartInterviewFrag.this.startActivityForResult(intent,REQUEST_TEMPLET_NOTE);
            }
        });

        manager.register(CallBackType.SELECT_TEMPLET_ADDRESS, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent intent= new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "address");
                StartInterviewFrag.this.startActivityForResult(intent,REQUEST_TEMPLET_ADDRESS);
            }
        });

        manager.register(CallBackType.SELECT_TEMPLET_CONTACT, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent intent= new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "contact");
                StartInterviewFrag.this.startActivityForResult(intent,REQUEST_TEMPLET_CONTACT);
            }
        });

        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightText(getString(R.string.send));
        titleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // A click during a running send is ignored. Otherwise isSubmit gathers and checks
                // the form, showing a toast for the first failing field, and submit runs only when
                // every check passes.
                if (!isSubmiting) {
                    if (isSubmit())
                        submit();
                }
            }
        });
    }

    private void initData(){
        // Without an intent, neither the launch extras nor the draft are applied, but the labels
        // below are still set.
        Intent intent = getActivityCallback().getIntent();
        if (intent !=null){
            String name = intent.getStringExtra("extra_strat_interview_name");
            String phone= intent.getStringExtra("extra_strat_interview_phone");
            String email = intent.getStringExtra("extra_strat_interview_email");
            defalutPosition = intent.getStringExtra("extra_strat_interview_position");
            defalutDepartment = intent.getStringExtra("extra_strat_interview_department");
            defaultDepartmentId = intent.getLongExtra("extra_strat_interview_department_id", 0L);
            isPrefilled = intent.getBooleanExtra("extra_strat", false);
            if(isPrefilled) {
                viewInviteInformation.setInviteName(name);
                viewInviteInformation.setInvitePhone(phone);
                viewInviteInformation.setInviteEmail(email);
                // A missing department or position is passed as an empty string rather than null,
                // together with the department id from the extras.
                viewOffer.fillPositionValue(TextUtils.isEmpty(defalutDepartment)?"":defalutDepartment,defaultDepartmentId,TextUtils.isEmpty(defalutPosition)?"":defalutPosition);
            }else {
                // The draft is offered only when the page was not opened prefilled.
                readCacheInfo();
            }

        }
        // Sets the offer section's title and field labels and the address label on every path.
        viewOffer.setData(getString(R.string.offer_title),getString(R.string.job_interview), getString(R.string.job_department),getString(R.string.appointed_time),getString(R.string.remark_info));
        viewContacts.setAddress(getString(R.string.interview_address));
        // The contact email field is shown because isSubmit rejects a contact email that is not
        // valid.
        viewContacts.setContactsEmailVisible(true);
    }

    private void readCacheInfo(){
        final ExtraRecord cache = SecretaryCache.getInterview(getContext());
        // The dialog is offered only when a draft exists. The primary button restores it, and the
        // assist button deletes it by saving null. Closing the dialog any other way leaves the
        // cache unchanged.
        if (cache != null) {
            CmDialogFragment dialog =CmDialogFragment.getInstance(null,"是否使用上次保存的草稿？" , getString(R.string.draft_not), getString(R.string.draft_yes));
            dialog.setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                @Override
                public void onPrimaryClick() {
                    viewInviteInformation.setInviteName(cache.getName());
                    viewInviteInformation.setInvitePhone(cache.getPhone());
                    viewInviteInformation.setInviteEmail(cache.getEmail());

                    // Restores the department, department id, position and interview time in
                    // millis, passing null as the last argument. The remark and the address are
                    // not restored from the draft.
                    viewOffer.fillPositionValue(cache.getDepartment(),cache.getCreateTime(),cache.getPosition(),cache.getBirthday(),null);
                    // The contact name, phone and email come from the draft's note, reason and
                    // description fields.
                    viewContacts.fillTempleteContact(cache.getNote(),cache.getReason(),cache.getDescription());

                }
            }).setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                @Override
                public void onAssistClick() {
                    SecretaryCache.saveInterview(getContext(), null);
                }
            }).show(getChildFragmentManager(), "");
        }
    }

    private void selectTime(final InputLayoutRatingCompt layout){
        // Hides the keyboard first so it does not cover the dialog.
        KeyboardUtils.hideSoftInput(layout.getEditText(),getActivity());
        if (happenTimeDialog == null) {
            happenTimeDialog = new SelectDateTimeDialog();
            happenTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    // Formats the choice with a zero-padded year, month and day, then a 24-hour
                    // hour and minute, in the device locale. The millis are kept in the layout's
                    // tag next to the shown text.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                    layout.setText(format.format(calendar.getTime()));
                    layout.setTag(calendar.getTimeInMillis());
                }
            });
        }
        // The initial time is the birthday value last copied into the record by getAllData;
        // onConfirm does not update the record itself.
        happenTimeDialog.show(getFragmentManager(), entity.getBirthday());
    }

    private void selectAddress(final InputLayoutRatingCompt layout){
        KeyboardUtils.hideSoftInput(layout.getEditText(),getActivity());
        // A new dialog is made on each call, unlike the reused time dialog.
        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel district) {
                if (StartInterviewFrag.this.entity ==null){
                    StartInterviewFrag.this.entity =new ExtraRecord();
                }
                // Each level that is not null overwrites its id and name pair, and a null level
                // keeps its earlier values, so a partial pick can mix old and new levels.
                if (province!=null){
                    StartInterviewFrag.this.entity.setStartTime(province.getId());
                    StartInterviewFrag.this.entity.setCity(province.getName());
                }
                if (city!=null){
                    StartInterviewFrag.this.entity.setEndTime(city.getId());
                    StartInterviewFrag.this.entity.setAddress(city.getName());
                }
                if (district!=null){
                    StartInterviewFrag.this.entity.setDeadline(district.getId());
                    StartInterviewFrag.this.entity.setSalary(district.getName());
                }
                // Joins the non-null names with single spaces. For example, province P and city C
                // with no district give "P C". With no province but a city C, the text is " C".
                StringBuilder builder=new StringBuilder();
                if (province!=null){
                    builder.append(province.getName());
                }
                if (city!=null){
                    builder.append(" ").append(city.getName());
                }
                if (district!=null){
                    builder.append(" ").append(district.getName());
                }
                layout.setText(builder.toString());
                // Clears the detail field, because a detail entered for the old region no longer
                // fits the new one.
                viewContacts.clearDetail();
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Copies the current view values into entity. It never touches the region id and name fields,
     * which only the picker, the defaults and the address template set.
     */
    public void getAllData(){
        if (entity==null){
            entity =new ExtraRecord();
        }
        if (viewInviteInformation !=null){
            entity.setName(viewInviteInformation.getInviteName());
            entity.setPhone(viewInviteInformation.getInvitePhone());
            entity.setEmail(viewInviteInformation.getInviteEmail());
        }
        if (viewOffer !=null){
            entity.setPosition(viewOffer.getOfferPost());
            entity.setDepartment(viewOffer.getOfferDepartment());
            entity.setCreateTime(viewOffer.getOfferDepartmentId());
            entity.setBirthday(viewOffer.getEnterTime());
            entity.setGender(viewOffer.getEntryRemind());
        }
        if (viewContacts !=null){
            entity.setNote(viewContacts.getContactsName());
            entity.setReason(viewContacts.getContactsPhone());
            entity.setRemark(viewContacts.getCompanyAddres());
            entity.setStatus(viewContacts.getContactsEmail());
            entity.setEducation(viewContacts.getCompanyAddressDetail());
        }
    }

    /**
     * Gathers the form and then runs the checks in order. Only the first failure is shown as a
     * toast, and the method returns false. It returns true only when all checks pass. The region
     * fields are not checked.
     */
    public boolean isSubmit(){
        boolean isSubmit = false;
        getAllData();
        if (!Validator.isValidPhone(entity.getPhone())) {
            ToastUtils.show(getActivity(),getString(R.string.invite_phone_hint));
        } else if (TextUtils.isEmpty(entity.getReason())) {
            ToastUtils.show(getActivity(),getString(R.string.contacts_phone_hint));
        } else if (TextUtils.isEmpty(entity.getRemark())) {
            ToastUtils.show(getActivity(),getString(R.string.contacts_address_hint));
        } else if (TextUtils.isEmpty(entity.getEducation())) {
            ToastUtils.show(getActivity(),getString(R.string.contacts_detail_hint));
        } else if (!Validator.isValidName(entity.getName())) {
            ToastUtils.show(getActivity(),getString(R.string.name_offer_hint));
        } else if (!Validator.isValidName(entity.getNote())) {
            ToastUtils.show(getActivity(),getString(R.string.name_offer_hint));
        } else if (!Validator.isValidEmail(entity.getDescription())) {
            ToastUtils.show(getActivity(),getString(R.string.contact_email_hint));
        } else if (entity.getPosition().length() < 2) {
            ToastUtils.show(getActivity(),getString(R.string.post_offer_hint));
        }else if (entity.getDepartment().length() < 2) {
            ToastUtils.show(getActivity(),getString(R.string.department_offer_hint));
        }else if (entity.getName().length() < 2) {
            ToastUtils.show(getActivity(),getString(R.string.name_invite_hint));
        } else if (entity.getNote().length() < 2) {
            ToastUtils.show(getActivity(),getString(R.string.name_contact_hint));
        } else if (entity.getBirthday() < System.currentTimeMillis()) {
            ToastUtils.show(getActivity(),getString(R.string.interview_time_hint));
        }  else {
            isSubmit =true;
        }
        return isSubmit;
    }

    private void submit() {
        showLoading();
        // Set before the request starts, so a repeated tap on send is ignored at once.
        isSubmiting =true;

        RepoProvider.getInstance().getEnterpriseRepo()
                .sendInterview(entity.getName(),entity.getPhone(),entity.getEmail(),
                        entity.getPosition(),entity.getDepartment(),entity.getCreateTime(),
                        String.valueOf(entity.getBirthday()),String.valueOf(entity.getStartTime()),entity.getCity(),
                        String.valueOf(entity.getEndTime()),entity.getAddress(),
                        String.valueOf(entity.getDeadline()),entity.getSalary(), entity.getEducation(),
                        entity.getGender(),entity.getNote(),entity.getReason(),entity.getDescription())
                .subscribe(new RxSubscribe<StartOffferSuccessEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(StartOffferSuccessEntity startOffferEntity) {
                        handleResult(startOffferEntity);
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMsg) {
                        // A failed send shows the server message as a toast.
                        ToastUtils.show(getContext(), errorMsg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        isSubmiting =false;
                    }

                    // The parameter hides the field of the same name, so the form record is
                    // reached as StartInterviewFrag.this.entity.
                    protected void handleResult(StartOffferSuccessEntity entity){
                        // A null response is replaced with an empty result and a toast, so the
                        // result page still opens.
                        if (entity==null){
                            entity = new StartOffferSuccessEntity();
                            ToastUtils.show(getContext(), "返回信息为空~");
                        }
                        entity.setName(StartInterviewFrag.this.entity.getName());
                        // Fills the result with the invitee name, type 3, and the department id
                        // and name from the form record before passing it on.
                        entity.setType(3);
                        entity.setDepartmentId(StartInterviewFrag.this.entity.getCreateTime());
                        entity.setDepartment(StartInterviewFrag.this.entity.getDepartment());
                        Intent intent = new Intent(getActivity(), FormCommitResultActivity.class);
                        intent.putExtra("extra_start_offer_entity", entity);
                        startActivity(intent);
                        // A prefilled send leaves any stored draft as it is. Otherwise the draft
                        // is cleared once the send succeeds.
                        if (!isPrefilled) {
                            SecretaryCache.saveInterview(getContext(), null);
                        }
                        // Closes the host activity, so going back from the result page does not
                        // return to this form.
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. Each case reads its template from the
        // "edit_data" parcel and does nothing when that parcel is missing.
        if (resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_TEMPLET_POSITION:
                    PositionEntity positionEntity = data.getParcelableExtra("edit_data");
                    if (positionEntity!=null){
                        // Sets the department, its id and the job, using the three-argument
                        // overload, which does not change the time.
                        viewOffer.fillPositionValue(positionEntity.getDep(),positionEntity.getDepId(),positionEntity.getJob());
                    }
                    break;
                case REQUEST_TEMPLET_NOTE:
                    EntryNoteEntity noteEntity = data.getParcelableExtra("edit_data");
                    if (noteEntity!=null){
                        viewOffer.fillNoteValue(noteEntity.getRemark());
                    }
                    break;
                case REQUEST_TEMPLET_CONTACT:
                    ContactEntity contactEntity = data.getParcelableExtra("edit_data");
                    if (contactEntity!=null){
                        viewContacts.fillTempleteContact(contactEntity.getName(),contactEntity.getPhone(),contactEntity.getEmail());
                    }
                    break;
                case REQUEST_TEMPLET_ADDRESS:
                    CompanyAddressEntity addressEntity = data.getParcelableExtra("edit_data");
                    if (addressEntity!=null){
                        // Like the default address in handleEntity, this also writes the region
                        // ids and names into the record, which submit sends as they are.
                        viewContacts.fillTempleteAdress(addressEntity);
                        if (entity==null){
                            entity =new ExtraRecord();
                        }
                        entity.setStartTime(addressEntity.getLongProvinceId());
                        entity.setCity(addressEntity.getProvinceName());
                        entity.setEndTime(addressEntity.getLongCityId());
                        entity.setAddress(addressEntity.getCityName());
                        entity.setDeadline(addressEntity.getLongCountryId());
                        entity.setSalary(addressEntity.getCountyName());
                    }
                    break;
            }
        }
    }

    // Keeps unsent input as a draft when the page is left
    public void  backClick(){
        // Prefilled pages never store a draft.
        if (!isPrefilled) {
            getAllData();
            if (entity != null) {
                // A draft is saved only if an invitee field, the position, the department or a
                // positive time is set. Contact or remark input alone is not enough to save one.
                if (!TextUtils.isEmpty(entity.getName())
                        || !TextUtils.isEmpty(entity.getPhone())
                        || !TextUtils.isEmpty(entity.getEmail())
                        || !TextUtils.isEmpty(entity.getPosition())
                        || !TextUtils.isEmpty(entity.getDepartment())
                        || entity.getBirthday()>0) {
                    SecretaryCache.saveInterview(getContext(), entity);
                }
            }
        }
    }
}

/*
 * Builds and sends a job offer from a form made of four bound sub-views. init creates an empty
 * ExtraRecord, wires the sub-view callbacks and template pickers, requests company defaults to
 * prefill contact, entry note and address, and offers to restore a cached draft. Date, address and
 * probation choices come from dialogs and are written into the sub-views and partly into the
 * record; template pickers open ContentManageActivity and return through onActivityResult. The
 * title bar's send text runs getAllData and isSubmit, then submit, guarded by isSubmiting, while
 * backClick stores a non-empty form as a draft in SecretaryCache. All of these paths read and
 * write the shared entity field.
 */
package me.tallaro.qiye.secretaries.module.extra.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import framework.utils.CollectionUtil;
import framework.utils.InputMethodUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.dialog.StringNameItem;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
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
import me.tallaro.qiye.secretaries.module.extra.acts.StartOfferActivity;
import me.tallaro.qiye.secretaries.module.extra.inter.OnProbationCallback;
import me.tallaro.qiye.secretaries.module.extra.inter.OnTimeAddressCallback;
import me.tallaro.qiye.secretaries.module.extra.view.ContactsView;
import me.tallaro.qiye.secretaries.module.extra.view.InviteInformationView;
import me.tallaro.qiye.secretaries.module.extra.view.OfferInfoView;
import me.tallaro.qiye.secretaries.module.extra.view.SalaryView;
import me.tallaro.qiye.secretaries.module.setting.acts.ContentManageActivity;

/**
 * The type argument lets getActivityCallback() return the StartOfferActivity host, whose title bar
 * initView takes over for the send action.
 */
public class StartOfferFrag extends BaseFragment<StartOfferActivity> {


    /**
     * Request codes for the four template pickers; onActivityResult switches on them, so each
     * value must stay distinct.
     */
    private static final int REQUEST_TEMPLET_POSITION = 1;
    private static final int REQUEST_TEMPLET_NOTE = 2;
    private static final int REQUEST_TEMPLET_CONTACT = 3;
    private static final int REQUEST_TEMPLET_ADDRESS = 4;
    /**
     * Bound by StartOfferFrag_ViewBinding and set back to null by its unbind, which is why
     * getAllData checks each view for null.
     */
    @BindView(R.id.view_invite_information)
    InviteInformationView viewInviteInformation;
    @BindView(R.id.view_offer)
    OfferInfoView viewOffer;
    @BindView(R.id.view_salary)
    SalaryView viewSalary;
    @BindView(R.id.view_contacts)
    ContactsView viewContacts;

    /**
     * The offer record the form is collected into; created in init and re-created lazily by the
     * address paths and getAllData if it is ever null.
     */
    private ExtraRecord entity;
    /**
     * Probation-period options, fetched once by getConstant and reused while non-empty; list
     * positions map directly to dialog item positions.
     */
    private List<ClassicConstantEntity> data;
    /**
     * Set when submit starts and cleared in its _onComplete, so repeated taps on send do not fire
     * a second request while one is in flight.
     */
    private boolean isSubmiting = false;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_start_offer;
    }


    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The record must exist before initView and requestTempletData, because their callbacks
        // write address fields into it.
        entity = new ExtraRecord();
        initView(view);
        requestTempletData();
        // The draft prompt is shown while the template request may still be loading, and choosing
        // to restore fills all four sub-views from the cached record.
        readCacheInfo();
    }

    private void readCacheInfo() {
        // A null result means no draft is cached, and then no prompt is shown.
        final ExtraRecord record = SecretaryCache.getOffer(getContext());
        if (record != null) {
            // The primary button restores the draft into the views; the assist button discards it
            // by saving null to the cache.
            CmDialogFragment.getInstance(null, "是否使用上次保存的草稿？", getString(R.string.draft_not), getString(R.string.draft_yes))
                    .setOnPrimaryListener(new CmDialogFragment.OnPrimaryClickListener() {
                        @Override
                        public void onPrimaryClick() {
                            viewInviteInformation.setInviteName(record.getName());
                            viewInviteInformation.setInvitePhone(record.getPhone());
                            viewInviteInformation.setInviteEmail(record.getEmail());
                            viewOffer.fillPositionValue(record.getDepartment(), record.getCreateTime(), record.getPosition(), record.getUpdateTime(), record.getGender());
                            viewSalary.setData(record.getCode(), record.getJoinTime(), record.getTitle(), record.getUrl());
                            viewContacts.fillTempleteContact(record.getNote(), record.getReason(), record.getDescription());
                        }
                    }).setOnAssistListener(new CmDialogFragment.OnAssistClickListener() {
                @Override
                public void onAssistClick() {
                    // Clearing the cache here means a declined draft is gone even if the user
                    // later leaves without editing.
                    SecretaryCache.saveOffer(getContext(), null);
                }
            }).show(getChildFragmentManager(), "");
        }
    }

    /**
     * 请求模板数据
     */
    private void requestTempletData() {
        // The loading indicator shown here is dismissed only in _onComplete.
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().getDefaultCompanyGsparesApp()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The cast assumes the enterprise repo emits a DefaultInfoEntity for this
                        // call.
                        fillDefault((DefaultInfoEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // Each default section is optional: a null contact, note or address part is
                    // skipped and leaves that part of the form as it is.
                    protected void fillDefault(DefaultInfoEntity entity) {
                        if (entity == null) return;
                        ContactEntity contactEntity = entity.getContactEntity();
                        if (contactEntity != null) {
                            viewContacts.fillTempleteContact(contactEntity.getName(),
                                    contactEntity.getPhone(), contactEntity.getEmail());
                        }
                        EntryNoteEntity entryEntity = entity.getEntryEntity();
                        if (entryEntity != null) {
                            viewOffer.fillNoteValue(entryEntity.getEntry());
                        }
                        CompanyAddressEntity companyAddressEntity = entity.getCompanyAddressEntity();
                        if (companyAddressEntity != null) {
                            viewContacts.fillTempleteAdress(companyAddressEntity);

                            // The address ids and names are written into the record as well as
                            // shown in the view; selectAddress and the address template result
                            // write the same six fields.
                            if (StartOfferFrag.this.entity == null) {
                                StartOfferFrag.this.entity = new ExtraRecord();
                            }
                            StartOfferFrag.this.entity.setProvinceId(companyAddressEntity.getLongProvinceId());
                            StartOfferFrag.this.entity.setProvinceName(companyAddressEntity.getProvinceName());
                            StartOfferFrag.this.entity.setCityId(companyAddressEntity.getLongCityId());
                            StartOfferFrag.this.entity.setCityName(companyAddressEntity.getCityName());
                            StartOfferFrag.this.entity.setCountyId(companyAddressEntity.getLongCountryId());
                            StartOfferFrag.this.entity.setCountyName(companyAddressEntity.getCountyName());
                        }
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        // Errors only show a toast; the loading indicator is left to _onComplete.
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        // After a 200 ms delay, the name field gets focus and the soft keyboard
                        // opens only if the name is still empty, so a restored or typed name is
                        // not interrupted.
                        TaskDispatcher.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EmojiHiddenView editText = viewInviteInformation.getInputName().getEditText();
                                if (TextUtils.isEmpty(editText.getText())) {
                                    editText.requestFocus();
                                    InputMethodUtils.showSoftInput(editText, getContext());
                                }
                            }
                        }, 200);
                    }
                });

    }

    private void initView(View view) {
        // The offer view only uses the time picker and the contacts view only the address picker;
        // the other callback methods are deliberate no-ops.
        viewOffer.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt view) {
                StartOfferFrag.this.selectTime(view);
            }

            @Override
            public void selectAddress(InputLayoutRatingCompt view) {
            }
        });
        // Tapping the probation field loads the options if needed and then opens the choice
        // dialog.
        viewSalary.setCallback(new OnProbationCallback() {
            @Override
            public void probation(InputLayoutRatingCompt view) {
                getConstant(view);
            }
        });
        viewContacts.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt view) {
            }

            @Override
            public void selectAddress(InputLayoutRatingCompt view) {
                StartOfferFrag.this.selectAddress(view);
            }
        });
        // Each global callback opens ContentManageActivity with a setting_type key and its own
        // request code; the chosen item comes back as the "edit_data" parcelable handled in
        // onActivityResult.
        GlobalCallBackManager manager = GlobalCallBackManager.getInstance();
        manager.register(CallBackType.SELECT_TEMPLET_POSITION, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent i = new Intent(getContext(), ContentManageActivity.class);
                i.putExtra("setting_type", "department");
                startActivityForResult(i, REQUEST_TEMPLET_POSITION);
            }
        });
        manager.register(CallBackType.SELECT_TEMPLET_NOTE, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent i = new Intent(getContext(), ContentManageActivity.class);
                i.putExtra("setting_type", "entry");
                startActivityForResult(i, REQUEST_TEMPLET_NOTE);
            }
        });
        manager.register(CallBackType.SELECT_TEMPLET_ADDRESS, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent i = new Intent(getContext(), ContentManageActivity.class);
                i.putExtra("setting_type", "address");
                startActivityForResult(i, REQUEST_TEMPLET_ADDRESS);
            }
        });
        manager.register(CallBackType.SELECT_TEMPLET_CONTACT, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object data) {
                Intent i = new Intent(getContext(), ContentManageActivity.class);
                i.putExtra("setting_type", "contact");
                startActivityForResult(i, REQUEST_TEMPLET_CONTACT);
            }
        });
        // The host's title bar gets a right-hand send text that starts submission.
        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightText("发送");
        titleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {

                // isSubmiting is checked first, so while a request is in flight isSubmit is not
                // run and no validation toasts appear.
                if (!isSubmiting && isSubmit()){
                    submit();
                }
            }
        });

    }

    /**
     * Created on the first selectTime call and reused afterwards.
     */
    private SelectDateTimeDialog happenTimeDialog;

    // 选择入职时间
    private void selectTime(final InputLayoutRatingCompt compt) {
        KeyboardUtils.hideSoftInput(compt.getEditText(), getActivity());
        // The result handler is attached only when the dialog is first created, so it keeps
        // writing to the compt passed on that first call.
        if (null == happenTimeDialog) {
            happenTimeDialog = new SelectDateTimeDialog();
            happenTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendarTime) {
                    // The text uses year.month.day hour:minute in 24-hour form, and the tag keeps
                    // the exact epoch milliseconds for later reading.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                    compt.setText(sdf.format(calendarTime.getTime()));
                    compt.setTag(calendarTime.getTimeInMillis());
                }
            });
        }
        // The dialog opens at the record's update time.
        happenTimeDialog.show(getFragmentManager(), entity.getUpdateTime());
    }

    /**
     * 选择地址
     */
    private void selectAddress(final InputLayoutRatingCompt compt) {
        KeyboardUtils.hideSoftInput(compt.getEditText(), getActivity());
        // A new address dialog is built for every call, so its callback always writes to the compt
        // passed this time.
        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel area) {
                // Null province, city or area parts are skipped, so a partial pick keeps the
                // record's earlier values for the missing levels.
                if (entity == null) {
                    entity = new ExtraRecord();
                }
                if (province != null) {
                    entity.setProvinceId(province.getId());
                    entity.setProvinceName(province.getName());
                }
                if (city != null) {
                    entity.setCityId(city.getId());
                    entity.setCityName(city.getName());
                }
                if (area != null) {
                    entity.setCountyId(area.getId());
                    entity.setCountyName(area.getName());
                }
                // The label joins the parts with spaces: province P, city C and area A give "P C
                // A", while only city C gives " C" with a leading space.
                StringBuilder sb = new StringBuilder();
                if (province != null) sb.append(province.getName());
                if (city != null) sb.append(" ").append(city.getName());
                if (area != null) sb.append(" ").append(area.getName());
                String address = sb.toString();
                compt.setText(address);
                // The detail address text is cleared whenever a new region is picked.
                viewContacts.clearDetail();
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Copies the current values of every bound sub-view into the record; views already unbound are
     * skipped, and the record is created if missing.
     */
    public void getAllData() {
        if (entity == null) {
            entity = new ExtraRecord();
        }
        if (viewInviteInformation != null) {
            entity.setInviteName(viewInviteInformation.getInviteName());
            entity.setInvitePhone(viewInviteInformation.getInvitePhone());
            entity.setInviteEmail(viewInviteInformation.getInviteEmail());
        }
        if (viewOffer != null) {
            entity.setOfferPost(viewOffer.getOfferPost());
            entity.setEnterTime(viewOffer.getEnterTime());
            entity.setOfferDepartment(viewOffer.getOfferDepartment());
            entity.setOfferDepartmentId(viewOffer.getOfferDepartmentId());
            entity.setEntryRemind(viewOffer.getEntryRemind());
        }
        if (viewSalary != null) {
            entity.setSalaryBase(viewSalary.getSalaryBase());
            entity.setSalaryPost(viewSalary.getSalaryPost());
            entity.setTrySalaryBase(viewSalary.getTrySalaryBase());
            entity.setTrySalaryPost(viewSalary.getTrySalaryPost());
            entity.setProbationId(viewSalary.getProbationId());
            entity.setProbation(viewSalary.getProbation());
        }
        if (viewContacts != null) {
            entity.setContactsName(viewContacts.getContactsName());
            entity.setCompanyAddress(viewContacts.getCompanyAddres());
            entity.setCompanyAddressDetail(viewContacts.getCompanyAddressDetail());
            entity.setContactsPhone(viewContacts.getContactsPhone());
            entity.setContactsEmail(viewContacts.getContactsEmail());
        }
    }

    /**
     * Collects the form first, then runs the checks in a fixed order; the first failing check
     * shows its hint toast and returns false, and true is returned only when every check passes.
     */
    public boolean isSubmit() {
        getAllData();
        if (!Validator.isPhone(entity.getPhone())) {
            ToastUtils.show(getActivity(), getString(R.string.invite_phone_hint));
        } else if (!Validator.isEmail(entity.getDescription())) {
            ToastUtils.show(getActivity(), getString(R.string.contacts_email_hint));
        } else if (TextUtils.isEmpty(entity.getReason())) {
            ToastUtils.show(getActivity(), getString(R.string.contacts_phone_hint));
        } else if (TextUtils.isEmpty(entity.getRemark())) {
            ToastUtils.show(getActivity(), getString(R.string.contacts_address_hint));
        }else if (TextUtils.isEmpty(entity.getEducation())){
            ToastUtils.show(getActivity(),getString(R.string.contacts_detail_hint));
        }else if (!Validator.isValidName(entity.getName())) {
            ToastUtils.show(getActivity(), getString(R.string.name_offer_hint));
        } else if (!Validator.isValidName(entity.getNote())) {
            ToastUtils.show(getActivity(), getString(R.string.name_offer_hint));
        } else if (entity.getPosition().length() < 2) {
            ToastUtils.show(getActivity(), getString(R.string.post_offer_hint));
        } else if (entity.getDepartment().length() < 2) {
            ToastUtils.show(getActivity(), getString(R.string.department_offer_hint));
        } else if (entity.getName().length() < 2) {
            ToastUtils.show(getActivity(), getString(R.string.name_invite_hint));
        } else if (entity.getNote().length() < 2) {
            ToastUtils.show(getActivity(), getString(R.string.name_contact_hint));
        }  else if (TextUtils.isEmpty(entity.getCode())) {
            ToastUtils.show(getActivity(), getString(R.string.probation_offer_hint));
        } else if (entity.getUpdateTime() < System.currentTimeMillis()) {
            ToastUtils.show(getActivity(), getString(R.string.entry_time_hint));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Marks the request in flight and sends the record's values, with numeric fields turned into
     * strings through String.valueOf.
     */
    private void submit(){
        showLoading();
        isSubmiting = true;
        RepoProvider.getInstance().getEnterpriseRepo()
                .sendOffer(entity.getName(), entity.getPhone(), entity.getEmail(), entity.getPosition(),
                        entity.getDepartment(), entity.getCreateTime(), String.valueOf(entity.getUpdateTime()),
                        String.valueOf(entity.getStartTime()), entity.getCity(), String.valueOf(entity.getEndTime()),
                        entity.getAddress(), String.valueOf(entity.getDeadline()), entity.getSalary(), entity.getEducation(),
                        entity.getGender(), entity.getTitle(), entity.getTag(), entity.getUrl(), entity.getAvatar(),
                        entity.getNote(), entity.getReason(), entity.getDescription(), String.valueOf(entity.getJoinTime()),
                        entity.getCode())
                .subscribe(new RxSubscribe() {
                    @Override protected void _onNext(Object o) {
                        onSuccess((StartOffferSuccessEntity)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // A null response is replaced by an empty success object after a toast, so the
                    // result screen still opens.
                    protected void onSuccess(StartOffferSuccessEntity entity){
                        if (entity == null){
                            entity = new StartOffferSuccessEntity();
                            ToastUtils.show(getContext(), "返回信息为空~");
                        }
                        //补全entity信息
                        entity.setName(StartOfferFrag.this.entity.getName());
                        // The type is fixed at 4, and name, department and department id are
                        // copied from the form record rather than the response.
                        entity.setType(4);
                        entity.setDepartment(StartOfferFrag.this.entity.getDepartment());
                        entity.setDepartmentId(StartOfferFrag.this.entity.getCreateTime());

                        Intent intent = new Intent(getActivity(), FormCommitResultActivity.class);
                        intent.putExtra("extra_start_offer_entity", entity);
                        startActivity(intent);
                        // The draft is cleared only on success, and the host activity then
                        // finishes so the form cannot be sent again.
                        SecretaryCache.saveOffer(getContext(), null);
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        // Clearing the flag lets the send text work again after either success or
                        // failure reaches _onComplete.
                        isSubmiting = false;
                    }
                });
    }

    /**
     * 获取试用期列表
     */
    public void getConstant(final InputLayoutRatingCompt compt) {
        // The options are fetched from the "probationTime" classification only while the cached
        // list is empty; later taps open the dialog straight from the cache.
        if (CollectionUtil.isEmpty(data)) {
            showLoading();
            RepoProvider.getInstance().getCommentRepo().getClassifys("probationTime")
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            onClassifys((List<ClassicConstantEntity>) o);
                        }

                        // The list is stored before the dialog opens because the dialog and its
                        // item handler read it from the field.
                        protected void onClassifys(List<ClassicConstantEntity> data) {
                            StartOfferFrag.this.data = data;
                            selectProbationDialog(compt);
                        }

                        @Override
                        protected void _onError(String errorCode, String message) {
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
        } else {
            selectProbationDialog(compt);
        }
    }

    /**
     * Builds one title item per option in list order; nothing is shown if the list is still null.
     */
    private void selectProbationDialog(final InputLayoutRatingCompt compt) {
        if (data != null) {
            CmChooseDialogFragment.ChooseBuilder builder = new CmChooseDialogFragment.ChooseBuilder();
            List<StringNameItem> items = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                items.add(new StringNameItem(data.get(i).getTitle()));
            }
            builder.setItems((ArrayList<?>) items);
            final CmChooseDialogFragment dialog = builder.build();
            dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    chooseItem((StringNameItem) data, position);
                }

                public void chooseItem(final StringNameItem data, final int position) {
                    // The clicked position indexes back into the cached list, so the id goes into
                    // the view tag and the record and the title into the view text and the record.
                    long id = StartOfferFrag.this.data.get(position).getId();
                    compt.setTag(id);
                    String title = StartOfferFrag.this.data.get(position).getTitle();
                    compt.setText(title);
                    entity.setProbationId(id);
                    entity.setProbation(title);
                    dialog.dismiss();
                }
            });
            dialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored; each handled result reads the "edit_data"
        // parcelable and skips a null one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEMPLET_POSITION:
                    PositionEntity positionEntity = data.getParcelableExtra("edit_data");
                    if (positionEntity != null) {
                        // Here the position template supplies department, department id and job to
                        // the three-argument fillPositionValue.
                        viewOffer.fillPositionValue(positionEntity.getDep(), positionEntity.getDepId(), positionEntity.getJob());
                    }
                    break;
                case REQUEST_TEMPLET_NOTE:
                    EntryNoteEntity entryEntity = data.getParcelableExtra("edit_data");
                    if (entryEntity != null) {
                        viewOffer.fillNoteValue(entryEntity.getEntry());
                    }
                    break;
                case REQUEST_TEMPLET_CONTACT:
                    ContactEntity contactEntity = data.getParcelableExtra("edit_data");
                    if (contactEntity != null) {
                        viewContacts.fillTempleteContact(contactEntity.getName(), contactEntity.getPhone(), contactEntity.getEmail());
                    }
                    break;
                case REQUEST_TEMPLET_ADDRESS:
                    // As in fillDefault, the chosen company address fills the contacts view and
                    // also writes its six region fields into the record.
                    CompanyAddressEntity companyAddressEntity = data.getParcelableExtra("edit_data");
                    if (companyAddressEntity != null) {
                        viewContacts.fillTempleteAdress(companyAddressEntity);
                        if (entity == null) {
                            entity = new ExtraRecord();
                        }
                        entity.setProvinceId(companyAddressEntity.getLongProvinceId());
                        entity.setProvinceName(companyAddressEntity.getProvinceName());
                        entity.setCityId(companyAddressEntity.getLongCityId());
                        entity.setCityName(companyAddressEntity.getCityName());
                        entity.setCountyId(companyAddressEntity.getLongCountryId());
                        entity.setCountyName(companyAddressEntity.getCountyName());

                    }
                    break;
            }
        }
    }

    /**
     * Collects the form and saves it as a draft unless every listed field is empty and the update
     * time is not positive; for example, an untouched form with update time 0 is not saved, while
     * one typed name is enough to save.
     */
    public void backClick() {
        getAllData();
        if ((entity != null) && !(TextUtils.isEmpty(entity.getName()) && TextUtils.isEmpty(entity.getPhone()) && TextUtils.isEmpty(entity.getEmail())
                && TextUtils.isEmpty(entity.getPosition()) && TextUtils.isEmpty(entity.getDepartment()) && entity.getUpdateTime() <= 0 && TextUtils.isEmpty(entity.getGender())
                && TextUtils.isEmpty(entity.getCode()) && TextUtils.isEmpty(entity.getAvatar()) && TextUtils.isEmpty(entity.getTag()))) {
            SecretaryCache.saveOffer(getContext(), entity);
        }
    }
}

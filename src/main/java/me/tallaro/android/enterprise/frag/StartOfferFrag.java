/*
 * Runs a job-offer form: four bound sub-views hold the fields, and a default-info request fills in
 * the contact, entry note and company address. Dialogs let the user pick the entry time, the
 * region and the probation period, and template screens send their choices back through
 * onActivityResult by request code. The fields entity, happenTimeInMillis, probationId,
 * probationName and the cached probation list are shared by these paths. Sending follows one
 * order: a tap on the title bar's right text calls isSubmit, isSubmit calls getAllData to gather
 * the view values and then validates them, and only then does submit send the request.
 */
package me.tallaro.android.enterprise.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.LevelItem;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectDateTimeDialog;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.entity.enterprise.ContactEntity;
import me.tallaro.android.base.entity.enterprise.DefaultInfoEntity;
import me.tallaro.android.base.entity.enterprise.EntryNoteEntity;
import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.entity.enterprise.StartOffferSuccessEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.utils.SoftInputUtils;
import me.tallaro.android.base.utils.ValidatorUtils;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.android.enterprise.model.OfferEntity;
import me.tallaro.android.enterprise.acts.FormCommitResultActivity;
import me.tallaro.android.enterprise.acts.StartOfferActivity;
import me.tallaro.android.enterprise.inter.OnProbationCallback;
import me.tallaro.android.enterprise.inter.OnTimeAddressCallback;
import me.tallaro.android.enterprise.setting.acts.ContentManageActivity;
import me.tallaro.android.enterprise.view.ContactsView;
import me.tallaro.android.enterprise.view.InviteInformationView;
import me.tallaro.android.enterprise.view.OfferInfoView;
import me.tallaro.android.enterprise.view.SalaryView;
import me.tallaro.qiye.secretaries.R;

public class StartOfferFrag extends BaseFragment<StartOfferActivity> {
    /**
     * Each request code is paired with one "setting_type" extra in initView, so onActivityResult
     * can tell which template screen returned and which parcelable type to read from it.
     */
    private static final int REQUEST_TEMPLET_POSITION = 1;
    private static final int REQUEST_TEMPLET_NOTE = 2;
    private static final int REQUEST_TEMPLET_CONTACT = 3;
    private static final int REQUEST_TEMPLET_ADDRESS = 4;
    @BindView(R.id.view_invite_information)
    InviteInformationView viewInviteInformation;
    @BindView(R.id.view_offer)
    OfferInfoView viewOffer;
    @BindView(R.id.view_salary)
    SalaryView viewSalary;
    @BindView(R.id.view_contacts)
    ContactsView viewContacts;

    /**
     * Set only when an item is picked in the probation dialog, and left at 0 until then; submit
     * sends it as a string, so an unpicked id goes out as "0".
     */
    private long probationId;
    /**
     * Doubles as the "probation chosen" flag: isSubmit refuses to send while it is null or empty.
     */
    private String probationName;
    /**
     * Cached probation options, fetched once by getConstant and reused while non-empty; the
     * dialog's positions index straight into this list.
     */
    private List<ClassicConstantEntity> data;

    /**
     * Stays 0 until the date-time dialog is confirmed; 0 is always earlier than the current time,
     * so isSubmit fails until a time is picked. It is also passed to the dialog as its starting
     * value.
     */
    private long happenTimeInMillis;// 入职时间
    /**
     * Created lazily on the first selectTime call and reused after that, so its confirm listener
     * stays bound to the input from that first call.
     */
    private SelectDateTimeDialog happenTimeDialog;
    /**
     * Can be created by the default-info result, by the address dialog, by the address-template
     * result or by getAllData, and each path checks for null first. Region ids and names set early
     * therefore survive getAllData, which only overwrites the text fields.
     */
    private OfferEntity entity;
    /**
     * Set to true in submit and cleared in its _onComplete, so title-bar taps are ignored while a
     * send is in flight.
     */
    private boolean isSubmiting = false;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_start_offer;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // The callbacks and the title bar are wired first; the default-info request below finishes
        // later and fills the same views.
        initView(contentView);
        requestTempletData();
    }

    private void requestTempletData() {
        // The loading indicator shown here is dismissed in _onComplete below.
        showLoading();
        AppRepository
                .getInstance()
                .getEnterpriseService()
                .getDefaultCompanyGsparesApp()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The service's result is assumed to be a DefaultInfoEntity; any other
                        // type would fail at this cast.
                        fillDefaultInfo((DefaultInfoEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // The contact, entry note and address parts are applied independently, so a
                    // missing part leaves its view as it is and the others are still filled.
                    protected void fillDefaultInfo(DefaultInfoEntity entity) {
                        if (entity == null) return;
                        ContactEntity contactEntity = entity.getContactEntity();
                        if (contactEntity != null) {
                            viewContacts.fillTempleteContact(contactEntity.getName(), contactEntity.getPhone(), contactEntity.getEmail());
                        }

                        EntryNoteEntity entryEntity = entity.getEntryEntity();
                        if (entryEntity != null) {
                            viewOffer.fillNoteValue(entryEntity.getEntry());
                        }

                        CompanyAddressEntity companyAddressEntity = entity.getCompanyAddressEntity();
                        if (companyAddressEntity != null) {
                            viewContacts.fillTempleteAdress(companyAddressEntity);
                            // The address is also copied into the entity because getAllData reads
                            // only the address text from the views, while submit sends the
                            // province, city and county ids and names from the entity.
                            if (StartOfferFrag.this.entity == null) {
                                StartOfferFrag.this.entity = new OfferEntity();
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
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initView(View contentView) {
        // The offer view uses only the time picker; its address hook does nothing.
        viewOffer.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt input) {
                StartOfferFrag.this.selectTime(input);
            }

            @Override
            public void selectAddress(InputLayoutRatingCompt input) {

            }
        });

        // The probation field opens the probation chooser, fetching the options first if none are
        // cached.
        viewSalary.setCallback(new OnProbationCallback() {
            @Override
            public void probation(InputLayoutRatingCompt input) {
                // 获取试用期
                getConstant(input);
            }
        });

        // The contacts view uses only the address picker; its time hook does nothing.
        viewContacts.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt input) {

            }

            @Override
            public void selectAddress(InputLayoutRatingCompt input) {
                StartOfferFrag.this.selectAddress(input);
            }
        });

        // Each of the four template callbacks opens ContentManageActivity with its own
        // setting_type and request code, and the chosen item comes back through onActivityResult.
        CallBackManager callBackManager = CallBackManager.getInstance();
        callBackManager.register(CallBackType.SELECT_TEMPLET_POSITION, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object args) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "department");
                startActivityForResult(intent, REQUEST_TEMPLET_POSITION);
            }
        });
        callBackManager.register(CallBackType.SELECT_TEMPLET_NOTE, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object args) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "entry");
                startActivityForResult(intent, REQUEST_TEMPLET_NOTE);
            }
        });
        callBackManager.register(CallBackType.SELECT_TEMPLET_ADDRESS, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object args) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "address");
                startActivityForResult(intent, REQUEST_TEMPLET_ADDRESS);
            }
        });
        callBackManager.register(CallBackType.SELECT_TEMPLET_CONTACT, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object args) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "contact");
                startActivityForResult(intent, REQUEST_TEMPLET_CONTACT);
            }
        });

        // The host activity supplies the title bar, and its right-hand text starts the
        // validate-then-send chain.
        CmTitleBar cmTitleBar = getActivityCallback().getTitleBar();
        cmTitleBar.setRightText("发送");
        cmTitleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // A send already in flight makes this tap do nothing, which prevents a double
                // submission.
                if (isSubmiting) return;
                if (isSubmit()) {
                    submit();
                }
            }
        });

    }

    /**
     * Hides the keyboard and opens the date-time dialog at the last confirmed time. A confirmed
     * time is written to the field as four-digit year, month and day joined by dots, followed by
     * the 24-hour time.
     */
    private void selectTime(final InputLayoutRatingCompt input) {
        SoftInputUtils.hideSoftInput(input.getEditText(), getActivity());

        if (happenTimeDialog == null) {
            happenTimeDialog = new SelectDateTimeDialog();
            happenTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {

                @Override
                public void onConfirm(Calendar calendar) {
                    // The raw millisecond value is what isSubmit checks and what submit sends; the
                    // formatted text is for display and is gathered separately as the offer entry
                    // time.
                    happenTimeInMillis = calendar.getTimeInMillis();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                    input.setText(format.format(calendar.getTime()));
                }
            });
        }
        happenTimeDialog.show(getFragmentManager(), happenTimeInMillis);

    }

    /**
     * A new address dialog is built on every call; a complete selection writes the region into the
     * entity and the field, then closes the dialog.
     */
    private void selectAddress(final InputLayoutRatingCompt input) {
        SoftInputUtils.hideSoftInput(input.getEditText(), getActivity());

        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {

            @Override
            public void address(AreaModel provinceModel, AreaModel cityModel, AreaModel countyModel) {
                // A partial selection is ignored and the dialog stays open, so the entity only
                // ever receives a full province, city and county triple.
                if (provinceModel == null || cityModel == null || countyModel == null) return;
                if (entity == null) {
                    entity = new OfferEntity();
                }
                entity.setProvinceId(provinceModel.getId());
                entity.setProvinceName(provinceModel.getName());
                entity.setCityId(cityModel.getId());
                entity.setCityName(cityModel.getName());
                entity.setCountyId(countyModel.getId());
                entity.setCountyName(countyModel.getName());

                if (provinceModel != null && cityModel != null && countyModel != null) {
                    // The three region names are joined with two spaces each, e.g. "A  B  C".
                    input.setText(provinceModel.getName() + "  " + cityModel.getName() + "  " + countyModel.getName());
                    // The street detail belonged to the old region, so it is cleared; isSubmit
                    // then blocks sending until a new detail is typed.
                    viewContacts.clearDetail();
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Copies the current values of the four sub-views into the entity, creating the entity if
     * needed. Each view is checked for null because unbind clears these fields. Region ids and
     * names are not touched here.
     */
    public void getAllData() {
        if (entity == null) {
            entity = new OfferEntity();
        }

        if (viewInviteInformation != null) {
            entity.setInviteName(viewInviteInformation.getInviteName());
            entity.setInvitePhone(viewInviteInformation.getInvitePhone());
            entity.setInviteEmail(viewInviteInformation.getInviteEmail());
        }

        if (viewOffer != null) {
            entity.setOfferPost(viewOffer.getOfferPost());
            entity.setOfferDepartment(viewOffer.getOfferDepartment());
            entity.setOfferEntryTime(viewOffer.getOfferEntryTime());
            entity.setEntryRemind(viewOffer.getEntryRemind());
        }

        if (viewSalary != null) {
            entity.setSalaryBase(viewSalary.getSalaryBase());
            entity.setSalaryPost(viewSalary.getSalaryPost());
            entity.setTrySalaryBase(viewSalary.getTrySalaryBase());
            entity.setTrySalaryPost(viewSalary.getTrySalaryPost());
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
     * Calls getAllData, then runs the checks in order; the first one that fails shows its toast
     * and returns false, so the user sees one message per tap. For example, a valid invite phone
     * with a bad contacts email stops at the email check, and no later check runs. The length
     * checks call length() directly, so they rely on the view getters returning non-null strings.
     */
    public boolean isSubmit() {
        boolean isFinish = false;
        getAllData();
        if (!ValidatorUtils.isPhone(entity.getInvitePhone())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.invite_phone_hint));
        } else if (!ValidatorUtils.isEmail(entity.getContactsEmail())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_email_hint));
        } else if (TextUtils.isEmpty(entity.getContactsPhone())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_phone_hint));
        } else if (TextUtils.isEmpty(entity.getCompanyAddress())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_address_hint));
        } else if (TextUtils.isEmpty(entity.getCompanyAddressDetail())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_detail_hint));
        } else if (!ValidatorUtils.isName(entity.getInviteName())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_offer_hint));
        } else if (!ValidatorUtils.isName(entity.getContactsName())) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_offer_hint));
        } else if (entity.getOfferPost().length() < 2) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.post_offer_hint));
        } else if (entity.getOfferDepartment().length() < 2) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.department_offer_hint));
        } else if (entity.getInviteName().length() < 2) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_invite_hint));
        } else if (entity.getContactsName().length() < 2) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_contact_hint));
        } else if (TextUtils.isEmpty(probationName)) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.probation_offer_hint));
        } else if (happenTimeInMillis < System.currentTimeMillis()) {
            ToastUtils.showToast(getActivity(), getString(me.tallaro.android.enterprise.R.string.entry_time_hint));
        } else {
            isFinish = true;
        }

        return isFinish;

    }

    /**
     * Sends the gathered entity together with the fragment's own time and probation fields. Number
     * values become strings by concatenation, e.g. a probationId of 12 is sent as "12".
     */
    private void submit() {
        showLoading();
        // Raised before the request starts so that taps made while it is pending are ignored.
        isSubmiting = true;
        AppRepository
                .getInstance()
                .getEnterpriseService()
                .sendOffer(entity.getInviteName(),
                        entity.getInvitePhone(),
                        entity.getOfferEntryTime(),
                        entity.getOfferPost(),
                        entity.getOfferDepartment(),
                        happenTimeInMillis + "",
                        entity.getProvinceId() + "",
                        entity.getProvinceName(),
                        entity.getCityId() + "",
                        entity.getCityName(),
                        entity.getCountyId() + "",
                        entity.getCountyName(),
                        entity.getCompanyAddressDetail(),
                        entity.getSalaryBase(),
                        entity.getSalaryPost(),
                        entity.getTrySalaryBase(),
                        entity.getTrySalaryPost(),
                        entity.getInviteEmail(),
                        entity.getContactsName(),
                        entity.getContactsPhone(),
                        entity.getContactsEmail(),
                        probationId + "",
                        probationName)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // The service's result is assumed to be a StartOffferSuccessEntity.
                        handleOfferSuccess((StartOffferSuccessEntity) o);
                    }

                    // An empty response is replaced with a fresh entity, so the result screen
                    // still opens; type 4 is set in both cases before the entity is sent as an
                    // extra.
                    protected void handleOfferSuccess(StartOffferSuccessEntity entity) {
                        if (entity == null) {
                            entity = new StartOffferSuccessEntity();
                            ToastUtils.showToast(getContext(), "返回信息为空~");
                        }
                        entity.setType(4);
                        Intent intent = new Intent(getActivity(), FormCommitResultActivity.class);
                        intent.putExtra("extra_start_offer_entity", entity);
                        startActivity(intent);
                        // The host activity is finished after the result screen starts, so going
                        // back does not return to the sent form.
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.showToast(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        // Clearing the flag here lets a later tap send again once the request
                        // ends.
                        isSubmiting = false;
                    }
                });
    }

    /**
     * Loads the probation options under the "probationTime" key only when the cache is null or
     * empty, then opens the chooser once they arrive; otherwise it opens the chooser at once.
     */
    public void getConstant(final InputLayoutRatingCompt input) {
        if (framework.utils.CollectionUtils.isEmpty(data)) {
            showLoading();
            AppRepository.getInstance()
                    .getCommonService()
                    .getClassifys("probationTime")
                    .subscribe(new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            handleProbationList((List<ClassicConstantEntity>) o);
                        }

                        protected void handleProbationList(List<ClassicConstantEntity> entities) {
                            // Even an empty list is cached here, but the isEmpty check above means
                            // the next tap fetches again.
                            data = entities;
                            selectProbationDialog(input);
                        }

                        @Override
                        protected void _onError(String code, String message) {
                            ToastUtils.showToast(getContext(), message);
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
            selectProbationDialog(input);
        }
    }

    /**
     * Builds one label per cached item in the same order, so the position clicked indexes the
     * cached list directly. A null cache shows nothing.
     */
    private void selectProbationDialog(final InputLayoutRatingCompt input) {
        if (data != null) {
            CmChooseDialogFragment.CmChooseDialogFragmentBuilder builder = new CmChooseDialogFragment.CmChooseDialogFragmentBuilder();
            List<LevelItem> list =new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                list.add(new LevelItem(data.get(i).getTitle()));
            }
            // The raw cast holds because list was built as an ArrayList.
            builder.setItems((ArrayList) list);
            final CmChooseDialogFragment dialog = builder.build();
            dialog.setOnItemClickListener(new CmChooseDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    LevelItem item = (LevelItem) data;
                    input.setText(item.getName());
                    // The listener's own data parameter hides the field, so the cached list is
                    // reached through StartOfferFrag.this.
                    probationId = StartOfferFrag.this.data.get(position).getId();
                    probationName = StartOfferFrag.this.data.get(position).getTitle();
                    dialog.dismiss();
                }
            });
            dialog.show(getChildFragmentManager(), CmChooseDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Ignores any result that is not OK; each case reads an "edit_data" parcelable of the type its
     * request code implies and skips a null one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TEMPLET_POSITION:
                PositionEntity positionEntity = data.getParcelableExtra("edit_data");
                if (positionEntity != null) {
                    // A position template fills both the department and the job fields of the
                    // offer view.
                    viewOffer.fillPositionValue(positionEntity.getDep(), positionEntity.getJob());
                }
                break;
            case REQUEST_TEMPLET_NOTE:
                EntryNoteEntity entryNoteEntity = data.getParcelableExtra("edit_data");
                if (entryNoteEntity != null) {
                    viewOffer.fillNoteValue(entryNoteEntity.getEntry());
                }
                break;
            case REQUEST_TEMPLET_CONTACT:
                ContactEntity contactEntity = data.getParcelableExtra("edit_data");
                if (contactEntity != null) {
                    viewContacts.fillTempleteContact(contactEntity.getName(), contactEntity.getPhone(), contactEntity.getEmail());
                }
                break;
            case REQUEST_TEMPLET_ADDRESS:
                CompanyAddressEntity companyAddressEntity = data.getParcelableExtra("edit_data");
                if (companyAddressEntity != null) {
                    viewContacts.fillTempleteAdress(companyAddressEntity);
                    // As with the default-info result, the region is also copied into the entity,
                    // because submit sends it from there and not from the view.
                    if (entity == null) {
                        entity = new OfferEntity();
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

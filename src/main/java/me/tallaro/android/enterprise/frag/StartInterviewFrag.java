/*
 * Drives a form that sends an interview invitation. It prefills the candidate's details from the
 * launching intent, loads the company's default contact, remark and address from the enterprise
 * repository, and lets the user pick a time, an area or saved templates. Picked area ids and names
 * go straight into the shared StartInterviewEntity, while getAllData copies the other text fields
 * from the three bound views into that same entity just before validation. The title bar's send
 * action runs isSubmit and, only when every check passes, submit, which posts all fields and opens
 * a result screen on success. The bound view fields must be set before init runs, since initView,
 * initData and the default-info callback all use them.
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
import java.util.Calendar;
import java.util.Locale;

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
import me.tallaro.android.base.repo.Repository;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.KeyboardUtils;
import me.tallaro.android.base.utils.ValidateUtils;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.CmTitleBar;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.android.enterprise.model.StartInterviewEntity;
import me.tallaro.android.enterprise.acts.FormCommitResultActivity;
import me.tallaro.android.enterprise.acts.StartInterviewActivity;
import me.tallaro.android.enterprise.inter.OnTimeAddressCallback;
import me.tallaro.android.enterprise.setting.acts.ContentManageActivity;
import me.tallaro.android.enterprise.view.ContactsView;
import me.tallaro.android.enterprise.view.InviteInformationView;
import me.tallaro.android.enterprise.view.OfferInfoView;
import me.tallaro.qiye.secretaries.R;

public class StartInterviewFrag extends BaseFragment<StartInterviewActivity> {
    /**
     * Request codes for the four template pickers started with startActivityForResult.
     * onActivityResult switches on them to decide which parcelable type to read from the
     * "edit_data" extra.
     */
    private static final int REQUEST_TEMPLET_POSITION = 1;
    private static final int REQUEST_TEMPLET_NOTE = 2;
    private static final int REQUEST_TEMPLET_CONTACT = 3;
    private static final int REQUEST_TEMPLET_ADDRESS = 4;
    @BindView(R.id.view_invite_information)
    InviteInformationView viewInviteInformation;
    @BindView(R.id.view_offer)
    OfferInfoView viewOffer;
    @BindView(R.id.view_contacts)
    ContactsView viewContacts;
    /**
     * Form model shared by the address picker, the template results, the default-info load and
     * getAllData. Whichever of these touches it first creates it, so each of those paths
     * null-checks it.
     */
    private StartInterviewEntity entity;
    /**
     * Set while a send request is in flight, so further taps on the title bar's send text are
     * ignored. It is cleared in the request's completion callback.
     */
    private boolean isSubmiting = false;
    /**
     * Chosen interview time in epoch milliseconds. It stays 0 until the date-time dialog is
     * confirmed, and isSubmit then rejects the form because 0 is earlier than the current time.
     */
    private long happenTimeInMillis;
    /**
     * Created on the first time pick and reused afterwards, so each later opening starts from the
     * previously chosen time.
     */
    private SelectDateTimeDialog happenTimeDialog;
    /**
     * Prefill values for the position and department fields, read from the launching intent in
     * init. initData turns a null or empty value into "".
     */
    private String defalutPosition;
    private String defalutDepartment;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_start_interview;
    }

    @Override
    protected void init(View contentView, Bundle savedInstanceState) {
        // These extras are read before initView and initData because initData uses them to fill
        // the position and department fields.
        if (getActivityCallback().getIntent()!=null)
        {
            defalutPosition = getActivityCallback().getIntent().getStringExtra("extra_strat_interview_position");
            defalutDepartment = getActivityCallback().getIntent().getStringExtra("extra_strat_interview_department");
        }
        initView(contentView);
        initData();
        requestTempletData();

    }

    /**
     * Shows the loading indicator and asks the repository for the company's default template info.
     * The emitted value is cast to DefaultInfoEntity, and each non-null part (contact, remark,
     * address) is written into its view. Errors are shown as a toast, and the indicator is
     * dismissed in _onComplete.
     */
    private void requestTempletData() {
        showLoading();
        Repository.getInstance().getEnterpriseRepo().getDefaultCompanyGsparesApp()
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        fillDefaultInfo((DefaultInfoEntity) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the disposable to addSubscription, so this request is tracked
                        // with the fragment's other subscriptions.
                        addSubscription(d);
                    }

                    // The parameter named entity shadows the fragment field, which is why the
                    // field is reached below through StartInterviewFrag.this.entity.
                    protected void fillDefaultInfo(DefaultInfoEntity entity) {
                        if (entity == null) return;

                        ContactEntity contactEntity = entity.getContactEntity();
                        if (contactEntity != null) {
                            viewContacts.fillTempleteContact(contactEntity.getName(), contactEntity.getPhone(), contactEntity.getEmail());
                        }
                        EntryNoteEntity remarkEntity = entity.getRemarkEntity();
                        if (remarkEntity != null) {
                            viewOffer.fillNoteValue(remarkEntity.getRemark());
                        }
                        CompanyAddressEntity companyAddressEntity = entity.getCompanyAddressEntity();
                        if (companyAddressEntity != null) {
                            viewContacts.fillTempleteAdress(companyAddressEntity);
                            // The default address fills only the view's text. Its ids and names
                            // must also go into the form model, because submit reads them from
                            // there and not from the view.
                            if (StartInterviewFrag.this.entity == null)
                                StartInterviewFrag.this.entity = new StartInterviewEntity();
                            StartInterviewFrag.this.entity.setProvinceId(companyAddressEntity.getLongProvinceId());
                            StartInterviewFrag.this.entity.setProvinceName(companyAddressEntity.getProvinceName());
                            StartInterviewFrag.this.entity.setCityId(companyAddressEntity.getLongCityId());
                            StartInterviewFrag.this.entity.setCityName(companyAddressEntity.getCityName());
                            StartInterviewFrag.this.entity.setCountyId(companyAddressEntity.getLongCountryId());
                            StartInterviewFrag.this.entity.setCountyName(companyAddressEntity.getCountyName());
                        }
                    }


                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                    }
                });


    }

    private void initView(View contentView) {
        // Only the offer view's time slot and the contacts view's address slot are wired up. The
        // other callback methods are empty, so those taps do nothing.
        viewOffer.setCallback(new OnTimeAddressCallback() {
            @Override
            public void selectTime(InputLayoutRatingCompt view) {
                StartInterviewFrag.this.selectTime(view);
            }

            @Override
            public void selectAddress(InputLayoutRatingCompt view) {

            }
        });
        viewContacts.setCallback(new OnTimeAddressCallback() {

            @Override
            public void selectTime(InputLayoutRatingCompt view) {

            }

            @Override
            public void selectAddress(InputLayoutRatingCompt view) {
                StartInterviewFrag.this.selectAddress(view);
            }
        });
        // Each template request opens ContentManageActivity with a "setting_type" value that
        // selects the list to show. The chosen item returns through onActivityResult under the
        // matching request code. The position template uses the value "department".
        GlobalCallBackManager manager = GlobalCallBackManager.getInstance();
        manager.register(CallBackType.SELECT_TEMPLET_POSITION, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object value) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "department");
                startActivityForResult(intent, REQUEST_TEMPLET_POSITION);

            }
        });

        manager.register(CallBackType.SELECT_TEMPLET_NOTE, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object value) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "remark");
                startActivityForResult(intent, REQUEST_TEMPLET_NOTE);
            }
        });
        manager.register(CallBackType.SELECT_TEMPLET_ADDRESS, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object value) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "address");
                startActivityForResult(intent, REQUEST_TEMPLET_ADDRESS);
            }
        });
        manager.register(CallBackType.SELECT_TEMPLET_CONTACT, new IGlobalCallBack() {
            @Override
            public void executeCallback(Object value) {
                Intent intent = new Intent(getContext(), ContentManageActivity.class);
                intent.putExtra("setting_type", "contact");
                startActivityForResult(intent, REQUEST_TEMPLET_CONTACT);
            }
        });

        CmTitleBar titleBar = getActivityCallback().getTitleBar();
        titleBar.setRightText(getString(me.tallaro.android.enterprise.R.string.send));
        // Taps are ignored while a request is in flight. Otherwise isSubmit gathers and checks the
        // form, and submit runs only when it returns true.
        titleBar.setOnRightTextListener(new CmTitleBar.OnRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                if (!isSubmiting) {
                    if (isSubmit())
                        submit();
                }
            }
        });

    }

    /**
     * Copies the candidate's name, phone and email from the launching intent into the invitation
     * view and sets the offer view's labels. It then fills department before position, which is
     * the same argument order onActivityResult uses with getDep and getJob.
     */
    private void initData() {
        Intent intent = getActivityCallback().getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("extra_strat_interview_name");
            String phone = intent.getStringExtra("extra_strat_interview_phone");
            String email = intent.getStringExtra("extra_strat_interview_email");
            viewInviteInformation.setInviteName(name);
            viewInviteInformation.setInvitePhone(phone);
            viewInviteInformation.setInviteEmail(email);
        }
        viewOffer.setData(getString(me.tallaro.android.enterprise.R.string.offer_title), getString(me.tallaro.android.enterprise.R.string.job_interview),
                getString(me.tallaro.android.enterprise.R.string.job_department), getString(me.tallaro.android.enterprise.R.string.appointed_time), getString(me.tallaro.android.enterprise.R.string.remark_info));
        viewOffer.fillPositionValue(!TextUtils.isEmpty(defalutDepartment)?defalutDepartment:"",
                !TextUtils.isEmpty(defalutPosition)?defalutPosition:"" );
        viewContacts.setAddress(getString(me.tallaro.android.enterprise.R.string.interview_address));
        viewContacts.setContactsEmailVisible(true);
    }

    /**
     * Hides the keyboard, then shows the date-time dialog seeded with happenTimeInMillis. On
     * confirm the handler stores the chosen instant and writes it into the field as dot-separated
     * year, month and day followed by a 24-hour time. The handler is attached only once, so later
     * confirms always write into the view passed on the first call.
     */
    private void selectTime(final InputLayoutRatingCompt view) {

        KeyboardUtils.hideKeyboard(view.getEditText(), getActivity());
        if (happenTimeDialog == null) {
            happenTimeDialog = new SelectDateTimeDialog();
            happenTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    happenTimeInMillis = calendar.getTimeInMillis();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                    String time = format.format(calendar.getTime());
                    view.setText(time);
                }
            });
        }

        happenTimeDialog.show(getFragmentManager(), happenTimeInMillis);
    }

    /**
     * Opens a new area dialog on each call. A full pick, with all three levels non-null, stores
     * the ids and names in the form model, shows the three names joined by two spaces, clears the
     * contacts view's detail address and closes the dialog. A partial pick changes nothing and
     * leaves the dialog open.
     */
    private void selectAddress(final InputLayoutRatingCompt compt) {
        KeyboardUtils.hideKeyboard(compt.getEditText(), getActivity());
        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel country) {
                if (province == null || city == null || country == null)
                    return;
                if (entity == null)
                    entity = new StartInterviewEntity();
                entity.setProvinceId(province.getId());
                entity.setProvinceName(province.getName());

                entity.setCityId(city.getId());
                entity.setCityName(city.getName());

                entity.setCountyId(country.getId());
                entity.setCountyName(country.getName());
                compt.setText(province.getName() + "  " + city.getName() + "  " + country.getName());
                viewContacts.clearDetail();
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Copies the current text of every bound view into the form model, creating the model if
     * needed. Area ids and names are not set here; only the address picker, the default info and
     * the address template set them. The null checks skip any view that has already been unbound.
     */
    public void getAllData() {
        if (entity == null)
            entity = new StartInterviewEntity();
        if (viewInviteInformation != null) {
            entity.setInviteName(viewInviteInformation.getInviteName());
            entity.setInvitePhone(viewInviteInformation.getInvitePhone());
            entity.setInviteEmail(viewInviteInformation.getInviteEmail());
        }
        if (viewOffer != null) {
            entity.setPost(viewOffer.getOfferPost());
            entity.setDepartment(viewOffer.getOfferDepartment());
            entity.setEntryTime(viewOffer.getOfferEntryTime());
            entity.setRemark(viewOffer.getEntryRemind());
        }
        if (viewContacts != null) {
            entity.setContactName(viewContacts.getContactsName());
            entity.setContactPhone(viewContacts.getContactsPhone());
            entity.setCompanyAddress(viewContacts.getCompanyAddres());
            entity.setContactEmail(viewContacts.getContactsEmail());
            entity.setAddressDetail(viewContacts.getCompanyAddressDetail());
        }

    }

    /**
     * Runs getAllData, then checks fields in a fixed order and toasts only the first failure,
     * returning true when every check passes. The order is: invitee phone, contact phone, company
     * address, detail address, name formats, contact email, a minimum length of 2 for post,
     * department, invitee name and contact name, and finally a time that is not in the past. For
     * example, a one-character post fails its check even if every later field is valid.
     */
    public boolean isSubmit() {
        getAllData();
        if (!ValidateUtils.isMobile(entity.getInvitePhone())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.invite_phone_hint));
        } else if (TextUtils.isEmpty(entity.getContactPhone())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_phone_hint));
        } else if (TextUtils.isEmpty(entity.getCompanyAddress())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_address_hint));
        } else if (TextUtils.isEmpty(entity.getAddressDetail())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.contacts_detail_hint));
        } else if (!ValidateUtils.isName(entity.getInviteName())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_offer_hint));
        } else if (!ValidateUtils.isName(entity.getContactName())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_offer_hint));
        } else if (!ValidateUtils.isEmail(entity.getContactEmail())) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.contact_email_hint));
        } else if (entity.getPost().length() < 2) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.post_offer_hint));
        } else if (entity.getDepartment().length() < 2) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.department_offer_hint));
        } else if (entity.getInviteName().length() < 2) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_invite_hint));
        }else if(entity.getContactName().length() < 2)
        {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.name_contact_hint));
        }
        else if (happenTimeInMillis < System.currentTimeMillis()) {
            ToastUtils.show(getActivity(), getString(me.tallaro.android.enterprise.R.string.interview_time_hint));
        } else {
            return true;
        }

        return false;
    }

    /**
     * Marks the form as submitting, shows loading and sends every field. Ids and the time are sent
     * as decimal strings through concatenation, so a time of 1700000000000 is sent as
     * "1700000000000". On success the result is passed to FormCommitResultActivity and the hosting
     * activity finishes.
     */
    private void submit() {
        showLoading();
        isSubmiting = true;
        Repository.getInstance().getEnterpriseRepo()
                .sendInterview(entity.getInviteName(), entity.getInvitePhone(), entity.getInviteEmail(), entity.getPost(), entity.getDepartment(), happenTimeInMillis + "",
                entity.getProvinceId() + "", entity.getProvinceName(), entity.getCityId() + "", entity.getCityName(), entity.getCountyId() + "", entity.getCountyName(), entity.getAddressDetail(),
                entity.getRemark(), entity.getContactName(), entity.getContactPhone(), entity.getContactEmail())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        handleResult((StartOffferSuccessEntity) o);
                    }

                    private void handleResult(StartOffferSuccessEntity result) {
                        // A null result still goes on to the result screen, using an empty entity
                        // after a toast.
                        if (result == null) {
                            result = new StartOffferSuccessEntity();
                            ToastUtils.show(getContext(), "返回信息为空~");
                        }
                        result.setType(3);
                        Intent intent = new Intent(getActivity(), FormCommitResultActivity.class);
                        // The result screen reads the entity from this extra key.
                        intent.putExtra("extra_start_offer_entity", result);
                        startActivity(intent);
                        getActivity().finish();
                    }


                    @Override
                    protected void _onError(String errorCode, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        // Loading and the in-flight flag are reset only here.
                        dismissLoading();
                        isSubmiting = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                });
    }

    /**
     * Acts only on RESULT_OK, so a cancelled picker leaves the form unchanged. Each request code
     * reads its parcelable from "edit_data" and fills the matching view, ignoring a null
     * parcelable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEMPLET_POSITION:
                    PositionEntity positionEntity = data.getParcelableExtra("edit_data");
                    if (positionEntity != null)
                        viewOffer.fillPositionValue(positionEntity.getDep(), positionEntity.getJob());
                    break;
                case REQUEST_TEMPLET_NOTE:
                    EntryNoteEntity noteEntity = data.getParcelableExtra("edit_data");

                    if (noteEntity != null)
                        viewOffer.fillNoteValue(noteEntity.getRemark());
                    break;
                case REQUEST_TEMPLET_CONTACT:
                    ContactEntity contactEntity = data.getParcelableExtra("edit_data");

                    if (contactEntity != null)
                        viewContacts.fillTempleteContact(contactEntity.getName(), contactEntity.getPhone(), contactEntity.getEmail());
                    break;
                case REQUEST_TEMPLET_ADDRESS:
                    CompanyAddressEntity invViteEntity = data.getParcelableExtra("edit_data");
                    // As with the default address, the ids and names are also written to the form
                    // model, because submit sends them from there.
                    if (invViteEntity != null) {
                        viewContacts.fillTempleteAdress(invViteEntity);
                        if (entity == null)
                            entity = new StartInterviewEntity();
                        entity.setProvinceId(invViteEntity.getLongProvinceId());
                        entity.setProvinceName(invViteEntity.getProvinceName());
                        entity.setCityId(invViteEntity.getLongCityId());
                        entity.setCityName(invViteEntity.getCityName());
                        entity.setCountyId(invViteEntity.getLongCountryId());
                        entity.setCountyName(invViteEntity.getCountyName());
                    }
                    break;
            }
        }
    }
}

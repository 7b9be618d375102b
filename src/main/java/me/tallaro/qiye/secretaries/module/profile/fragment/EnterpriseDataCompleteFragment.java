package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.act.SelectIndustryActivity;
import me.tallaro.android.base.biz.upload.FileUploadBaseListener;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.upload.domain.FileUploadTypeEnum;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.entity.GetIndustryTypesEntity;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseDataCompleteActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseIntroActivity;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseProductActivity;

/**
 * 企业资料完善Fragment
 */

public class EnterpriseDataCompleteFragment extends BaseFragment<EnterpriseDataCompleteActivity> implements IGlobal2CallBack {
    /**
     * Request codes tell onActivityResult which child screen answered; INTRO_CONTENT is the extra
     * key that carries the current intro text to the intro screen.
     */
    public static final int REQUEST_INDUSTRY = 1;
    public static final int REQUEST_INTRODUCE = 2;
    public static final String INTRO_CONTENT = "intro_content";


    /**
     * Each row is bound by ButterKnife to the layout view with the matching id.
     */
    @BindView(R.id.item_full_name)
    ItemFunctionInputCompt itemFullName = null;
    @BindView(R.id.item_short_name)
    ItemFunctionInputCompt itemShortName = null;
    @BindView(R.id.item_industry)
    ItemFunctionInputCompt itemIndustry = null;
    @BindView(R.id.item_type)
    ItemFunctionInputCompt itemType = null;
    @BindView(R.id.item_scale)
    ItemFunctionInputCompt itemScale = null;
    @BindView(R.id.item_area)
    ItemFunctionInputCompt itemArea = null;
    @BindView(R.id.item_address)
    ItemFunctionInputCompt itemAddress = null;
    @BindView(R.id.item_official_web)
    ItemFunctionInputCompt itemOfficialWeb = null;
    @BindView(R.id.item_contact)
    ItemFunctionInputCompt itemContact = null;
    @BindView(R.id.item_post)
    ItemFunctionInputCompt itemPost = null;
    @BindView(R.id.item_phone)
    ItemFunctionInputCompt itemPhone = null;
    @BindView(R.id.item_enterprise_logo)
    ItemFunctionInputCompt itemEnterpriseLogo = null;
    @BindView(R.id.item_enterprise_intro)
    ItemFunctionInputCompt itemEnterpriseIntro = null;
    @BindView(R.id.item_enterprise_product)
    ItemFunctionInputCompt itemEnterpriseProduct = null;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave = null;


    /**
     * Option lists for the type and scale pickers, fetched from the server on the first click and
     * then reused; an empty list means "not loaded yet".
     */
    private List<ClassicConstantEntity> mListEpScale = null;
    private List<ClassicConstantEntity> mListEpType = null;


    /**
     * Form state that commitCompanyInfo sends, filled from the loaded record and then updated by
     * the pickers and by the save handler; the views only display it.
     */
    private String epFullName = null;// 企业全称
    private String epShortName = null;// 企业简称
    private long epIndustryId = -1;// 企业行业id
    private String epIndustryName = null;// 企业行业名称
    private long epTypeId = -1;// 企业类型id
    private String epTypeName = null;// 企业类型名称
    private long epScaleId = -1;// 企业规模id
    private String epScaleName = null;// 企业规模名称
    /**
     * City and county use 0 for "none", the same value selectAddress writes when a level is
     * missing.
     */
    private long provinceId = -1;// 省id
    private String provinceName = null;// 省名称
    private long cityId = 0;// 市id
    private String cityName = null;// 市名称
    private long countryId = 0;// 县id
    private String countryName = null;// 县名称
    private String detailAddr = null;// 详细地址
    private String epWebUrl = null;// 企业网址
    private String contactName = null;// 联系人姓名
    private String contactPhone = null;// 手机号码
    private String post = null;// 岗位
    private String epLogoUrl = null;// 企业logo
    private String epIntro = null;// 企业简介
    private String epProductJson = null;//企业产品

    /**
     * Record loaded by getCompanyInfo; save is skipped while it is null because its id identifies
     * the company being updated.
     */
    private CompanyInfoEntity mEntity = null;

    /**
     * Last industry returned by the industry picker.
     */
    private GetIndustryTypesEntity selectedIndustry;

    /**
     * Tags that tell getConstant and showMenuDialog which field, type or scale, a dialog fills.
     */
    private static final String TYPE = "TYPE";
    private static final String SCALE = "SCALE";
    /**
     * Mode taken from the launching intent's STATE extra; a missing extra gives 0, which is
     * neither EDIT nor PREVIEW, so the form stays editable.
     */
    private int mState = -1;

    /**
     * Values for the STATE extra; PREVIEW locks the form, and the value is also forwarded to the
     * intro and product screens.
     */
    public static final int EDIT = 1;
    public static final int PREVIEW = 2;
    public static final String STATE = "state";

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_data_complete;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // Registers before loading so product changes saved in the product screen refresh the
        // product row; this is undone in onDestroyView.
        GlobalCallBack2Manager.getInstance().register(CallBackType.SAVE_PRODUCT_LIST, this);
        mState = getActivityCallback().getIntent().getIntExtra(STATE, 0);
        mListEpScale = new ArrayList<>();
        mListEpType = new ArrayList<>();
        itemAddress.setEditTextMinHeight(140);
        itemEnterpriseLogo.setTitleInCenter();
        // Preview disables the text inputs and picker rows, hides their arrow icons and hides
        // save; the intro and product rows stay clickable so their screens can open, receiving
        // mState.
        if (mState == PREVIEW) {
            // Sets a fixed screen title for preview mode.
            getActivityCallback().setCmTitle("\u4f01\u4e1a\u8d44\u6599");
            itemShortName.getEditText().setEnabled(false);
            itemIndustry.setEnabled(false);
            itemType.setEnabled(false);
            itemScale.setEnabled(false);
            itemArea.setEnabled(false);
            itemAddress.getEditText().setEnabled(false);
            itemOfficialWeb.getEditText().setEnabled(false);
            itemContact.getEditText().setEnabled(false);
            itemPhone.getEditText().setEnabled(false);
            itemPost.getEditText().setEnabled(false);
            itemEnterpriseLogo.setEnabled(false);

            itemIndustry.getIvRight().setVisibility(View.GONE);
            itemType.getIvRight().setVisibility(View.GONE);
            itemScale.getIvRight().setVisibility(View.GONE);
            itemArea.getIvRight().setVisibility(View.GONE);
            itemAddress.getIvRight().setVisibility(View.GONE);
            itemEnterpriseLogo.getIvRight().setVisibility(View.GONE);

            btnSave.setVisibility(View.GONE);
        }
        // The record is loaded in both modes, and handleInfo fills the rows when it arrives.
        getCompanyInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the manager from calling executeCallback after this fragment's views
        // are gone.
        GlobalCallBack2Manager.getInstance().unregister(CallBackType.SAVE_PRODUCT_LIST, this);
        super.onDestroyView();
    }

    /**
     * Routes taps on the picker and navigation rows; each branch either opens a child screen or a
     * dialog whose callback updates the form fields.
     */
    @OnClick({R.id.item_industry, R.id.item_type, R.id.item_scale, R.id.item_area, R.id.item_enterprise_logo, R.id.item_enterprise_intro,
            R.id.item_enterprise_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_industry:
                // The chosen industry comes back in onActivityResult under REQUEST_INDUSTRY.
                Intent intent = new Intent(getContext(), SelectIndustryActivity.class);
                startActivityForResult(intent, REQUEST_INDUSTRY);
                break;
            case R.id.item_type:
                // The first tap fetches the list and opens the dialog from handleList; later taps
                // reuse the cached list. If the server returns an empty list, every tap fetches
                // again.
                if (mListEpType.size() == 0) {
                    getConstant(TYPE, "enterpriseType");
                } else {
                    showMenuDialog(TYPE, mListEpType);
                }
                break;
            case R.id.item_scale:
                if (mListEpScale.size() == 0) {
                    getConstant(SCALE, "enterpriseScale");
                } else {
                    showMenuDialog(SCALE, mListEpScale);
                }
                break;
            case R.id.item_area:
                selectAddress();
                break;
            case R.id.item_enterprise_logo:
                selectPic();
                break;
            case R.id.item_enterprise_intro:
                // Passes the text currently shown and the mode; edited text returns under
                // REQUEST_INTRODUCE.
                Intent introIntent = new Intent(getContext(), EnterpriseIntroActivity.class);
                introIntent.putExtra(STATE,mState);
                introIntent.putExtra(INTRO_CONTENT, itemEnterpriseIntro.getTvCenterValue());
                startActivityForResult(introIntent, REQUEST_INTRODUCE);
                break;
            case R.id.item_enterprise_product:
                // Started without a result request; product changes reach this screen through
                // executeCallback instead.
                Intent productIntent = new Intent(getContext(), EnterpriseProductActivity.class);
                productIntent.putExtra(STATE,mState);
                startActivity(productIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Save handler. Text inputs are copied into fields only here, while picker values are already
     * stored, so every value sent is current.
     */
    @OnClick(R.id.btn_save)
    public void OnClick(View view) {
        if (view.getId()==R.id.btn_save){
            epShortName = itemShortName.getEditTextValue();
            detailAddr = itemAddress.getEditTextValue();
            epWebUrl = itemOfficialWeb.getEditTextValue();
            contactName = itemContact.getEditTextValue();
            // Spaces are removed before the length check, so "123 4567" becomes "1234567" (7
            // characters) and passes.
            contactPhone = itemPhone.getEditTextValue().replace(" ", "");
            post = itemPost.getEditTextValue();
            epIntro = itemEnterpriseIntro.getTvCenterValue();
            // Products come from the company info cached in UserMgrImpl, the same source
            // executeCallback reads, not from mEntity.
            epProductJson = new Gson().toJson(UserMgrImpl.getInstance().getCompanyInfo().getProducts());
            // Nothing is sent unless validation passes and the record has loaded, since
            // mEntity.getId() is needed as the company id.
            if (check() && mEntity != null) {
                commitCompanyInfo(epIndustryId, epIndustryName, epTypeId, epTypeName, epScaleId, epScaleName, provinceId, provinceName, cityId, cityName, countryId, countryName,
                        epWebUrl, epLogoUrl, epIntro, mEntity.getId(), epProductJson, detailAddr, epShortName, contactName,
                        contactPhone, post);
            }
        }
    }

    /**
     * Only RESULT_OK results are applied; a cancelled pick leaves the stored values and the rows
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INDUSTRY:
                    // The industry arrives as a parcelable under "industry_entity"; its id and
                    // name are stored for submission and the name is shown.
                    selectedIndustry = data.getParcelableExtra("industry_entity");
                    epIndustryId = selectedIndustry.getId();
                    epIndustryName = selectedIndustry.getIndustryName();
                    itemIndustry.setValueCenter(selectedIndustry.getIndustryName());
                    break;
                case REQUEST_INTRODUCE:
                    // The new intro text arrives under "introduce"; save later rereads it from the
                    // row, so the row and the field agree.
                    epIntro = data.getStringExtra("introduce");
                    itemEnterpriseIntro.setValueCenter(epIntro);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the fields in a fixed order, shows the message for the first failure only and returns
     * false; returns true when all pass. Industry, type and scale are not checked, and for the
     * area only the province name is required. The phone rule is length only: after spaces are
     * removed, 6 characters fail and 7 pass.
     */
    private boolean check() {
        boolean result = false;

        if (TextUtils.isEmpty(epShortName)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_enterprise_short_name));
        } else if (TextUtils.isEmpty(detailAddr)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_address));
        } else if (TextUtils.isEmpty(epWebUrl)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_web));
        } else if (TextUtils.isEmpty(provinceName)) {
            ToastUtils.show(getContext(), getString(R.string.please_choose_area));
        } else if (TextUtils.isEmpty(contactName)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_contact));
        } else if (contactPhone.length() < 7) {
            ToastUtils.show(getContext(), getString(R.string.login_wrong_hint));
        } else if (TextUtils.isEmpty(post)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_post));
        } else if (TextUtils.isEmpty(epLogoUrl)) {
            ToastUtils.show(getContext(), getString(R.string.please_upload_ep_logo));
        } else if (TextUtils.isEmpty(epIntro)) {
            ToastUtils.show(getContext(), getString(R.string.please_input_ep_intro));
        } else {
            result = true;
        }
        return result;
    }


    /**
     * Opens a single-row dialog over the given list; the callback uses the captured tag to decide
     * whether the chosen id and name go to the type or the scale fields, and shows the name in
     * that row.
     */
    private void showMenuDialog(final String type, List<ClassicConstantEntity> list) {
        SelectSingleRowDialog.create().setChooseCallback(new SelectSingleRowDialog.SelectSingleCallback() {
            @Override
            public void choose(String name, long id) {
                if (TYPE.equals(type)) {
                    epTypeId = id;
                    epTypeName = name;
                    itemType.setValueCenter(name);
                } else if (SCALE.equals(type)) {
                    epScaleId = id;
                    epScaleName = name;
                    itemScale.setValueCenter(name);
                }
            }
        }).show(getFragmentManager(), list);
    }

    /**
     * Opens the address dialog. A province is always read, while a missing city or county resets
     * that level to null and 0, so a lower level left from an earlier pick is not submitted. The
     * display joins the present names with spaces: province "A" and city "B" with no county shows
     * "A B".
     */
    private void selectAddress() {
        SelectAddressDialog.create().setChooseCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel county) {
                provinceId = province.getId();
                provinceName = province.getName();
                if (city != null) {
                    cityId = city.getId();
                    cityName = city.getName();
                } else {
                    cityName = null;
                    cityId = 0;
                }
                if (county != null) {
                    countryId = county.getId();
                    countryName = county.getName();
                } else {
                    countryName = null;
                    countryId = 0;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(province.getName());
                if (city != null) sb.append(" ").append(city.getName());
                if (county != null) sb.append(" ").append(county.getName());
                itemArea.setValueCenter(sb.toString());

            }
        }).show(getFragmentManager());

    }


    /**
     * Lets the user pick a picture and uploads the first selected one; the logo field changes only
     * when the upload finishes with a URL. Loading is shown before the upload starts and dismissed
     * by both the error and the finish callbacks, each posted to the UI thread before it touches
     * views.
     */
    private void selectPic() {
        SelectSinglePictureDialog.show(getContext(), new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(List<LocalMedia> selectList) {
                String imagePath = SelectSinglePictureDialog.getImageURL(selectList.get(0));
                UploadFileInfo fileInfo = new UploadFileInfo();
                fileInfo.setBizCode("-1");
                fileInfo.setFilePath(imagePath);
                fileInfo.setType(FileUploadTypeEnum.NORMAL);
                showLoading();
                FileUploadMgr.getInstance().addTask(true, fileInfo, new FileUploadBaseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(final String taskId, String code, final String err) {
                        // This error code shows a fixed string resource instead of the error text,
                        // which every other code shows.
                        if ("PIC_WITH_ILLEGAL".equals(code)) {
                            TaskDispatcher.postAuto(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtils.show(getContext(), R.string.error_tip_image_porn);
                                }
                            });
                        } else {
                            TaskDispatcher.postAuto(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    ToastUtils.show(getContext(), err);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFinish(UploadFileInfo fileInfo, final String url) {
                        getActivityCallback().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // The uploaded URL becomes the logo that check requires and
                                // commitCompanyInfo sends.
                                epLogoUrl = url;
                                itemEnterpriseLogo.setImgCenter(epLogoUrl);
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * 获取选择菜单
     */
    private void getConstant(final String type, String key) {
        // Fetches the option list for the given server key; the subscription is handed to
        // addSubscription.
        RepoProvider.getInstance().getCommentRepo().getClassifys(key).subscribe(new RxSubscribe<List<ClassicConstantEntity>>() {
            @Override
            protected void _onNext(List<ClassicConstantEntity> data) {
                handleList(data);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            // Appends the fetched items to the cache matching the tag and opens the dialog at
            // once, so a first click ends with the dialog shown.
            protected void handleList(List<ClassicConstantEntity> data) {
                if (TYPE.equals(type)) {
                    mListEpType.addAll(data);
                    showMenuDialog(type, mListEpType);
                } else if (SCALE.equals(type)) {
                    mListEpScale.addAll(data);
                    showMenuDialog(type, mListEpScale);
                }
            }
        });
    }


    /**
     * 获取企业信息
     */
    private void getCompanyInfo() {
        // Loading is shown here and dismissed in _onComplete.
        showLoading();
        RepoProvider.getInstance().getProfileRepo().getCompanyAppInfoWithProducts().subscribe(new RxSubscribe<CompanyInfoEntity>() {
            @Override
            protected void _onNext(CompanyInfoEntity data) {
                handleInfo(data);
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            // Copies every value from the record into the form fields, so saving without changes
            // resubmits the loaded values, then fills the rows. A null record is ignored and
            // mEntity stays null, which keeps save disabled in effect.
            protected void handleInfo(CompanyInfoEntity data) {
                if (data != null) {
                    mEntity = data;
                    epFullName = mEntity.getCompanyName();
                    epShortName = mEntity.getCompanyShortName();
                    epIndustryId = mEntity.getCategoryId();
                    epIndustryName = mEntity.getCategoryName();
                    epTypeId = mEntity.getCompanyTypeId();
                    epTypeName = mEntity.getCompanyTypeName();
                    epScaleId = mEntity.getScaleId();
                    epScaleName = mEntity.getScaleName();
                    provinceId = mEntity.getProvinceId();
                    provinceName = mEntity.getProvinceName();
                    cityId = mEntity.getCityId();
                    cityName = mEntity.getCityName();
                    countryId = mEntity.getCountyId();
                    countryName = mEntity.getCountyName();
                    detailAddr = mEntity.getAddress();
                    contactName = mEntity.getLinkName();
                    contactPhone = mEntity.getLinkPhone();
                    epLogoUrl = mEntity.getLogo();
                    post = mEntity.getPost();
                    epIntro = mEntity.getIntroduce();
                    epWebUrl = mEntity.getWebsite();
                    epProductJson = new Gson().toJson(mEntity.getProducts());
                    itemFullName.setValueCenter(epFullName);
                    itemShortName.setEditTextValue(epShortName);
                    itemType.setValueCenter(epTypeName);
                    itemIndustry.setValueCenter(epIndustryName);
                    itemScale.setValueCenter(epScaleName);
                    // Joins only non-empty parts: province "P", empty city and county "C" gives "P
                    // C"; a missing province starts from "".
                    StringBuilder area = new StringBuilder(TextUtils.isEmpty(provinceName) ? "" : provinceName);
                    if (!TextUtils.isEmpty(cityName)) area.append(" ").append(cityName);
                    if (!TextUtils.isEmpty(countryName)) area.append(" ").append(countryName);
                    itemArea.setValueCenter(area.toString());
                    itemAddress.setEditTextValue(detailAddr);
                    itemContact.setEditTextValue(contactName);
                    itemPost.setEditTextValue(post);
                    itemOfficialWeb.setEditTextValue(epWebUrl);
                    itemPhone.setEditTextValue(contactPhone);
                    itemEnterpriseLogo.setImgCenter(epLogoUrl);
                    itemEnterpriseIntro.setValueCenter(epIntro);
                    // The product row shows only the first product's name as a summary; an empty
                    // list leaves the row as laid out.
                    if (mEntity.getProducts().size() > 0) {
                        itemEnterpriseProduct.setValueCenter(mEntity.getProducts().get(0).getName());
                    }
                    // The record is cached in UserMgrImpl, which the save handler and
                    // executeCallback read products from.
                    UserMgrImpl.getInstance().saveCompanyInfo(mEntity);
                }
            }
        });
    }

    /**
     * 提交企业完善资料
     */
    private void commitCompanyInfo(long industryId,String industryName,long epTypeId, String epTypeName,
                                   long scaleId, String scaleName, long ecProvinceId,
                                   String ecProvinceName, long ecCityId, String ecCityName, long ecCountyId, String ecCountyName,
                                   String officialWebsite, String businessLogo, String companyProfile,
                                   long companyId, String productJson,String detailAddr,String shortName,String contactName,
                                   String contactPhone,String post) {
        // Save is disabled while the request is running so it cannot be sent twice; _onComplete
        // re-enables it and dismisses loading.
        showLoading();
        btnSave.setEnabled(false);
        // The parameters are passed to the repository in the same order they are received.
        RepoProvider.getInstance().getProfileRepo().updateCompanyAppInfor(industryId,industryName,epTypeId, epTypeName,
                scaleId, scaleName, ecProvinceId, ecProvinceName, ecCityId,
                ecCityName, ecCountyId, ecCountyName, officialWebsite,
                businessLogo, companyProfile, companyId, productJson,detailAddr,shortName,contactName,contactPhone,post)
                .subscribe(new RxSubscribe<Boolean>() {
                    @Override
                    protected void _onNext(Boolean data) {
                        onResult(data);
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(), msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSave.setEnabled(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    // A true result shows a success toast and closes the hosting activity; false
                    // leaves the screen open with no message.
                    protected void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show(getContext(), getString(R.string.save_success));
                            getActivityCallback().finish();
                        }
                    }
                });

    }


    /**
     * Handles only SAVE_PRODUCT_LIST. It ignores the data argument and rereads the products from
     * the UserMgrImpl cache, showing the first product's name, or an empty value when the list is
     * empty.
     */
    @Override
    public void executeCallback(Enum type, Object data) {
        if (type == CallBackType.SAVE_PRODUCT_LIST) {
            List<EnterpriseProductEntity> products = UserMgrImpl.getInstance().getCompanyInfo().getProducts();
            if (products.size()>0){
                itemEnterpriseProduct.setValueCenter(products.get(0).getName());
            }else{
                itemEnterpriseProduct.setValueCenter("");
            }
        }
    }
}

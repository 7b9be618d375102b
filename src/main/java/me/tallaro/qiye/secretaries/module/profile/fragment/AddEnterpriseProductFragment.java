/*
 * Lets a user add, view or edit one product in the current company's stored product list, with a
 * logo uploaded from a picked picture. init reads the company info and the optional product passed
 * in the launching intent, then picks one of three modes: adding with empty inputs, read-only
 * viewing for users without super-admin rights, or editing with the inputs prefilled. Picking a
 * logo goes through selectPic, which uploads the file and keeps the returned URL in logoUrl.
 * Saving needs check to pass. It writes the changed list back through saveCompanyInfo, fires the
 * SAVE_PRODUCT callback if one is registered, and closes the activity.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import me.tallaro.android.base.biz.upload.FileUploadBaseListener;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.upload.domain.FileUploadTypeEnum;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.entity.enterprise.CompanyInfoEntity;
import me.tallaro.android.base.entity.profile.EnterpriseProductEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.utils.image.ImageLoader;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.RoundImageView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.autolayout.AutoRelativeLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.AddEnterpriseProductActivity;

public class AddEnterpriseProductFragment extends BaseFragment<AddEnterpriseProductActivity> {

    @BindView(R.id.rl_logo)
    AutoRelativeLayout rlLogo = null;
    @BindView(R.id.iv_logo)
    RoundImageView ivLogo = null;
    @BindView(R.id.item_product_name)
    ItemFunctionInputCompt itemProductName = null;
    @BindView(R.id.et_description)
    AppCompatEditText etDescription = null;
    @BindView(R.id.tv_count)
    AppCompatTextView tvCount = null;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave = null;

    private long productId = -1;
    /**
     * URL of the uploaded logo. check refuses to save while it is empty, so in add mode a logo
     * must be uploaded first; in edit mode it starts as the stored logo.
     */
    private String logoUrl = null;
    private String productName = null;
    private String productDescription = null;
    /**
     * The company info's own product list. Save changes it in place, sets it back on mEntity and
     * then saves mEntity.
     */
    private List<EnterpriseProductEntity> mList = null;
    private CompanyInfoEntity mEntity = null;
    /**
     * Product passed in the intent under ENTITY_EXTRA. Null selects add mode; otherwise the user's
     * rights select view or edit mode.
     */
    private EnterpriseProductEntity mDetailEntity = null;
    public static final String ENTITY_EXTRA = "entity";
    /**
     * True only when a product was passed and the user has super-admin rights. It decides whether
     * save updates an existing entry or appends a new one.
     */
    private boolean isEdit = false;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_enterprise_product;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mEntity = UserMgrImpl.getInstance().getCompanyInfo();
        mList = mEntity.getProducts();
        mDetailEntity = (EnterpriseProductEntity) getActivityCallback().getIntent().getSerializableExtra(ENTITY_EXTRA);
        if(mDetailEntity == null) {
            //添加产品
            rlLogo.setEnabled(true);
            itemProductName.getEditText().setEnabled(true);
            etDescription.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            //查看产品，当前员工权限不是企业主
            if(!UserMgrImpl.getInstance().getAuthEntity().isEnableSuperAdmin()) {
                // The passed product is only displayed here. Its values are not copied into
                // logoUrl or the other working fields, and with save hidden there is no path that
                // writes them.
                rlLogo.setEnabled(false);
                itemProductName.getEditText().setEnabled(false);
                etDescription.setEnabled(false);
                btnSave.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                ImageLoader.loadCircleImage(ivLogo, mDetailEntity.getLogo());
                itemProductName.setEditTextValue(mDetailEntity.getName());
                etDescription.setText(mDetailEntity.getDescription());
            } else {
                //编辑产品
                isEdit = true;
                rlLogo.setEnabled(true);
                itemProductName.getEditText().setEnabled(true);
                etDescription.setEnabled(true);
                btnSave.setVisibility(View.VISIBLE);
                tvCount.setVisibility(View.VISIBLE);
                // These copies are the working values: logoUrl lets check pass without a new
                // upload, and selectPic may replace it later.
                productId = mDetailEntity.getId();
                logoUrl = mDetailEntity.getLogo();
                productName = mDetailEntity.getName();
                productDescription = mDetailEntity.getDescription();
                ImageLoader.loadCircleImage(ivLogo, logoUrl);
                itemProductName.setEditTextValue(productName);
                etDescription.setText(productDescription);
            }

        }

        itemProductName.setEditTextMarginLeft(40);

        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500; for example, 12 characters show "12/500". The
                // counter changes only through this watcher, when the description text changes.
                tvCount.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.rl_logo, R.id.btn_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_logo:
                selectPic();
                break;
            case R.id.btn_save:
                // check shows one toast for the first missing input and returns false, so nothing
                // is saved and the screen stays open.
                if(check()) {
                    // Edit mode finds the stored product by its original name, logo and
                    // description (stored products carry no id), and updates the first match only.
                    if(isEdit) {
                        // The matched entry takes logoUrl, the current name input and the trimmed
                        // description. If no entry matches, the list is left unchanged and the
                        // toast, callback and finish below still run.
                        int size = mList.size();
                        for (int i = 0; i < size; i++) {
                            if (mDetailEntity.getName().equals(mList.get(i).getName())
                                    && TextUtils.equals(mDetailEntity.getLogo(), mList.get(i).getLogo())
                                    && TextUtils.equals(mDetailEntity.getDescription(), mList.get(i).getDescription())) {
                                mList.get(i).setLogo(logoUrl);
                                mList.get(i).setName(itemProductName.getEditTextValue());
                                mList.get(i).setDescription(etDescription.getText().toString().trim());
                                mEntity.setProducts(mList);
                                UserMgrImpl.getInstance().saveCompanyInfo(mEntity);
                                break;
                            }
                        }
                    } else {
                        // Add mode builds a new entry without an id and appends it to the end of
                        // the list, then saves the whole company info again.
                        productName = itemProductName.getEditTextValue();
                        productDescription = etDescription.getText().toString().trim();
                        EnterpriseProductEntity entity = new EnterpriseProductEntity();
                        entity.setLogo(logoUrl);
                        entity.setName(productName);
                        entity.setDescription(productDescription);
                        mList.add(entity);
                        mEntity.setProducts(mList);
                        UserMgrImpl.getInstance().saveCompanyInfo(mEntity);
                    }
                    ToastUtils.show(getContext(), "保存成功");
                    // The callback receives only the SAVE_PRODUCT type with null data, and it is
                    // skipped when none is registered. The activity closes afterwards either way.
                    IGlobal2CallBack callBack = GlobalCallBack2Manager.getInstance().getCallback(CallBackType.SAVE_PRODUCT);
                    if(callBack != null) {
                        callBack.executeCallback(CallBackType.SAVE_PRODUCT, null);
                    }
                    getActivityCallback().finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Tests the logo, then the name, then the trimmed description, and stops at the first empty
     * one. For example, a description of only spaces trims to empty and brings the description
     * prompt. Returns true only when all three are present.
     */
    private boolean check() {
        boolean isComplete = false;
        if(TextUtils.isEmpty(logoUrl)) {
            ToastUtils.show(getContext(), "请上传产品LOGO");
        } else if(TextUtils.isEmpty(itemProductName.getEditTextValue())) {
            ToastUtils.show(getContext(), "请输入产品名称");
        } else if(TextUtils.isEmpty(etDescription.getText().toString().trim())) {
            ToastUtils.show(getContext(), "请输入产品描述");
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    /**
     * Shows the single-picture picker and uploads the first picked item. The loading indicator
     * shown before the upload is dismissed in both the error and the finish paths.
     */
    private void selectPic() {
        SelectSinglePictureDialog.show(getContext(), new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(List<LocalMedia> localMediaList) {
               String imgUrl = SelectSinglePictureDialog.getImageURL(localMediaList.get(0));
                UploadFileInfo item = new UploadFileInfo();
                // Uploaded with the fixed business code "-1" and the NORMAL type. The URL returned
                // by the upload, not the local path, becomes the logo.
                item.setBizCode("-1");
                item.setFilePath(imgUrl);
                item.setType(FileUploadTypeEnum.NORMAL);
                showLoading();
                FileUploadMgr.getInstance().addTask(true, item, new FileUploadBaseListener() {

                    @Override
                    public void onError(String taskId, String code, final String msg) {
                        // The PIC_WITH_ILLEGAL code gets the app's own image-content message; any
                        // other code shows the message that came with the upload error.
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
                                    ToastUtils.show(getContext(), msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(final UploadFileInfo fileInfo, final String url) {
                        // Posted to the UI thread because it touches views. A later upload
                        // replaces both logoUrl and the shown logo.
                        getActivityCallback().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                logoUrl = url;
                                ImageLoader.loadCircleImage(ivLogo, logoUrl);
                            }
                        });
                    }
                });
            }
        });
    }


}

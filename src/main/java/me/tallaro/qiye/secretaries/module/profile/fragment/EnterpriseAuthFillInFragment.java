/*
 * Collects the data for a company's certification request, namely the credit code, the legal
 * person and a business licence image, and submits it. The company name is shown from the stored
 * company info. When the activity's entity is marked for editing, the other fields and the licence
 * image are prefilled. The photo grid calls back into this fragment either to add a picture, which
 * goes through selectPic and the upload into licenseUrl, or to open the full-screen viewer.
 * Pressing commit reads the inputs and runs check; if it passes, the inputs go through the profile
 * repository, and success fires COMMIT_AUTH and closes the activity.
 */
package me.tallaro.qiye.secretaries.module.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.tallaro.android.base.act.MultiPhotoViewActivity;
import me.tallaro.android.base.biz.upload.FileUploadBaseListener;
import me.tallaro.android.base.biz.upload.FileUploadMgr;
import me.tallaro.android.base.biz.upload.domain.FileUploadTypeEnum;
import me.tallaro.android.base.biz.upload.domain.UploadFileInfo;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.SelectSinglePictureDialog;
import me.tallaro.android.base.entity.enterprise.AuthEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.GlobalCallBack2Manager;
import me.tallaro.android.base.utils.callback.IGlobal2CallBack;
import me.tallaro.android.base.utils.task.TaskDispatcher;
import me.tallaro.android.base.view.ItemFunctionInputCompt;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.ninePhotoLayout.NinePhotoLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.profile.activity.EnterpriseAuthActivity;

public class EnterpriseAuthFillInFragment extends BaseFragment<EnterpriseAuthActivity> implements NinePhotoLayout.OnNinePhotoListener {

    @BindView(R.id.item_enterprise_name)
    ItemFunctionInputCompt itemEnterpriseName = null;
    @BindView(R.id.item_credit_code)
    ItemFunctionInputCompt itemCreditCode = null;
    @BindView(R.id.item_legal_person)
    ItemFunctionInputCompt itemLegalPerson = null;
    @BindView(R.id.ninePhoto)
    NinePhotoLayout ninePhotoLayout = null;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit = null;

    /**
     * These inputs are read from the views on each commit press, so check always sees the current
     * values.
     */
    private String epName = null;
    private String epCode = null;
    private String epLegal = null;
    /**
     * URL of the licence image. It is set from the stored entity in edit mode or by the latest
     * upload, and check requires it.
     */
    private String licenseUrl = null;

    /**
     * Taken from the activity. When it is null or not in edit mode, the form starts empty apart
     * from the company name.
     */
    private AuthEntity mEntity = null;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_auth_fill_in;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        mEntity = getActivityCallback().entity;
        // The name is only shown, not edited, and check does not test it.
        itemEnterpriseName.setValueCenter(UserMgrImpl.getInstance().getCompanyInfo().getCompanyName());
        if(mEntity!= null && mEntity.isEdit()){
            itemCreditCode.setEditTextValue(mEntity.getCode());
            itemLegalPerson.setEditTextValue(mEntity.getOperName());
            licenseUrl = mEntity.getLicence();
            // Adding to the grid's own list and passing that list back to setData makes the stored
            // licence appear in the grid.
            ninePhotoLayout.listUIImg.add(licenseUrl);
            ninePhotoLayout.setData(ninePhotoLayout.listUIImg);
        }
        ninePhotoLayout.setOnNinePhotoListener(this);
    }

    @Override
    public void onItemAdd() {
        selectPic();
    }

    @Override
    public void onItemClick(int position, String url) {
        Intent intent = new Intent(getContext(), MultiPhotoViewActivity.class);
        // The viewer gets the grid's real image list, with the tapped position as its starting
        // index.
        intent.putExtra("extra_image_url", ninePhotoLayout.getRealListImg());
        intent.putExtra("extra_image_select_index", position);
        startActivity(intent);
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                epName = itemEnterpriseName.getTvCenterValue();
                epCode = itemCreditCode.getEditTextValue();
                epLegal = itemLegalPerson.getEditTextValue();
                if(check()) {
                    commit(epName, epCode, licenseUrl, epLegal);
                }
                break;
            default:
                break;
        }
    }

    private boolean check(){
        boolean isComplete = false;
        // Tests the credit code, then the legal person, then the licence, and shows a toast for
        // the first empty one only. Returns true when all three are set.
        if (TextUtils.isEmpty(epCode)) {
            ToastUtils.show(getContext(), "请输入社会信用代码");
        } else if (TextUtils.isEmpty(epLegal)) {
            ToastUtils.show(getContext(), "请输入企业法人");
        } else if(TextUtils.isEmpty(licenseUrl)) {
            ToastUtils.show(getContext(), "请上传营业执照");
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    private void selectPic() {
        SelectSinglePictureDialog.show(getContext(), new SelectSinglePictureDialog.PictureChooseCallback() {
            @Override
            public void onPictureSelect(List<LocalMedia> localMediaList) {

                // Only the first picked item is uploaded, with the fixed business code "-1" and
                // the NORMAL type.
                String imgUrl = SelectSinglePictureDialog.getImageURL(localMediaList.get(0));
                UploadFileInfo item = new UploadFileInfo();
                item.setBizCode("-1");
                item.setFilePath(imgUrl);
                item.setType(FileUploadTypeEnum.NORMAL);
                showLoading();
                FileUploadMgr.getInstance().addTask(true, item, new FileUploadBaseListener() {

                    @Override
                    public void onError(String taskId, String code, final String msg) {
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
                        getActivityCallback().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // licenseUrl holds only the latest upload, while each upload is
                                // also appended to the grid's list.
                                licenseUrl = url;
                                ninePhotoLayout.listUIImg.add(url);
                                ninePhotoLayout.setData(ninePhotoLayout.listUIImg);
                            }
                        });
                    }
                });
            }
        });
    }

    private void commit(String epName, String epCode, String epLicenseUrl, String epLegal) {
        showLoading();
        // The loading indicator is shown and the button disabled so it cannot be pressed again
        // while the request is pending. _onComplete undoes both.
        btnCommit.setEnabled(false);
        RepoProvider.getInstance().getProfileRepo().modifyCompanyAppAuthInfor(epName, epCode, epLicenseUrl, epLegal).subscribe(new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                // The emitted value is cast to Boolean. A false result leaves the screen open with
                // no message.
                handleResult((Boolean) o);
            }

            protected void handleResult(Boolean isSuccess) {
                if (isSuccess) {
                    ToastUtils.show(getContext(), getString(R.string.commit_and_waiting));
                    // Registered listeners receive true as data, and the call is skipped when none
                    // is registered.
                    IGlobal2CallBack callBack = GlobalCallBack2Manager.getInstance().getCallback(CallBackType.COMMIT_AUTH);
                    if(callBack != null) {
                        callBack.executeCallback(CallBackType.COMMIT_AUTH, true);
                    }
                    getActivityCallback().finish();
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUtils.show(getContext(), msg);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
                btnCommit.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is handed to the fragment through addSubscription.
                addSubscription(d);
            }
        });
    }
}

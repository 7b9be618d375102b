/*
 * Collects a company's profile on one form, submits it, then reloads the signed-in account and
 * moves to the main screen. The typed fields update the Next button through a shared text watcher.
 * Industry, scale and address are picked through another screen or through dialogs, and their
 * callbacks store the picked value in a field and recheck the button themselves. Pressing Next
 * checks the phone length and asks for confirmation, then sends every field in one request. Once
 * that succeeds it fetches the login info, saves user, company and auth, clears the activity stack
 * and opens MainActivity; the isPerfect flag lets a later press skip straight to that fetch.
 */
package me.tallaro.qiye.secretaries.login.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import framework.utils.CollectionUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.act.SelectIndustryActivity;
import me.tallaro.android.base.biz.user.UserMgrImpl;
import me.tallaro.android.base.dialog.CmChooseDialogFragment;
import me.tallaro.android.base.dialog.CmDialogFragment;
import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.dialog.SelectSingleRowDialog;
import me.tallaro.android.base.entity.GetIndustryTypesEntity;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.enterprise.LoginEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.utils.ActivityStack;
import me.tallaro.android.base.widget.InputSelectView;
import me.tallaro.android.base.widget.InputView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.app.MainActivity;

public class EnterpriseInfoFrag extends BaseFragment {

    /**
     * Request code for the industry picker; onActivityResult matches on it to read the chosen
     * industry.
     */
    public static final int REQUEST_INDUSTRY = 2;
    /**
     * 行业
     */
    private GetIndustryTypesEntity selectedIndustry;
    /**
     * 公司规模选择
     */
    private ArrayList<ClassicConstantEntity> mEnterpriseScaleList;
    /**
     * Scale picked in the dialog; only its id and title are filled in, rebuilt from the callback's
     * name and id rather than taken from mEnterpriseScaleList.
     */
    private ClassicConstantEntity scaleEntity;

    /**
     * Set together from the address dialog; any of them may be null, and next() then sends 0 as
     * the id and null as the name for that level.
     */
    private AreaModel province,area,city;

    private CmChooseDialogFragment.ChooseBuilder<ClassicConstantEntity> builder;
    @BindView(R.id.input_name)
    InputView inputName;
    @BindView(R.id.input_industry)
    InputSelectView inputIndustry;
    @BindView(R.id.input_scale)
    InputSelectView inputScale;
    @BindView(R.id.input_address)
    InputSelectView inputAddress;
    @BindView(R.id.input_address_detail)
    InputView inputAddressDetail;
    @BindView(R.id.input_contacts)
    InputView inputContacts;
    @BindView(R.id.input_phone)
    InputView inputPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.input_contacts_position)
    InputView inputContactsPosition;

    /**
     * Becomes true once the submit request succeeds; from then on Next only re-runs getInfo(), so
     * a retry after a failed fetch does not send the form again.
     */
    private boolean isPerfect;
    /**
     * Created on the first address tap and reused, so a later tap reopens the same dialog with its
     * callback already set.
     */
    private SelectAddressDialog addressDialog;


    /**
     * Shared by the five typed inputs; after any edit it recomputes whether Next may be pressed.
     * The picker fields are not watched, so their callbacks call isEnable() themselves.
     */
    private TextWatcher myWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnNext.setEnabled(isEnable());
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.frag_enterprise_info;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Starts disabled because every field is empty until the user fills it in.
        btnNext.setEnabled(false);
        inputName.addTextWatcher(myWatcher);
        inputAddressDetail.addTextWatcher(myWatcher);
        inputContacts.addTextWatcher(myWatcher);
        inputPhone.addTextWatcher(myWatcher);
        inputContactsPosition.addTextWatcher(myWatcher);
    }

    /**
     * True only when all eight fields show non-empty text; for the picker fields this checks the
     * displayed label, not the stored entity.
     */
    private boolean isEnable() {
        return !TextUtils.isEmpty(inputName.getString())
                && !TextUtils.isEmpty(inputIndustry.getString())
                && !TextUtils.isEmpty(inputScale.getString())
                && !TextUtils.isEmpty(inputAddress.getString())
                && !TextUtils.isEmpty(inputAddressDetail.getString())
                && !TextUtils.isEmpty(inputContacts.getString())
                && !TextUtils.isEmpty(inputPhone.getString())
                && !TextUtils.isEmpty(inputContactsPosition.getString());
    }


    /**
     * Rejects a phone shorter than seven characters with a toast: "123456" (six) fails while
     * "1234567" passes; no other format check is made here.
     */
    private boolean isNext(){
        if (inputPhone.getString().length() < 7) {
            ToastUtils.show(getContext(), R.string.login_wrong_hint);
            return false;
        }else {
            return true;
        }
    }

    @OnClick({R.id.input_industry, R.id.input_scale, R.id.input_address, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_industry: //行业
                startActivityForResult(new Intent(getActivity(), SelectIndustryActivity.class), REQUEST_INDUSTRY);
                break;
            case R.id.input_scale: //企业规模
                chooseEnterpriseScale();
                break;
            case R.id.input_address: //地址
                selectArea();
                break;
            case R.id.btn_next:
                // After a successful submit only the account fetch is repeated; otherwise the
                // phone is checked and a confirmation dialog is shown before anything is sent.
                if (isPerfect) {
                    getInfo();
                }else {
                    if (isNext()){
                        sumbitDialog();
                    }
                }
                break;
        }
    }

    private void selectArea() {
        if (addressDialog == null) {
            addressDialog = new SelectAddressDialog();
            addressDialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
                @Override
                public void address(AreaModel xProvince, AreaModel xCity, AreaModel xArea) {
                    province = xProvince;
                    city = xCity;
                    area = xArea;
                    // Joins the names that are present with single spaces. For example, province
                    // A, no city and area C gives "A C"; with no province the text starts with a
                    // space.
                    StringBuilder sb = new StringBuilder();
                    if (xProvince != null) {
                        sb.append(xProvince.getName());
                    }
                    if (xCity != null) {
                        sb.append(" ").append(xCity.getName());
                    }
                    if (xArea != null) {
                        sb.append(" ").append(xArea.getName());
                    }
                    inputAddress.setText(sb.toString());
                    btnNext.setEnabled(isEnable());
                    addressDialog.dismiss();
                }
            });
        }
        addressDialog.show(getFragmentManager());
    }

    /**
     * Uses the cached list when there is one; otherwise it loads the list, and the load opens the
     * dialog itself once data arrives.
     */
    private void chooseEnterpriseScale() {
        if (!CollectionUtil.isEmpty(mEnterpriseScaleList)) {
            showMenuDialog();
        } else {
            getConstant("enterpriseScale");
        }
    }

    private void showMenuDialog() {
        SelectSingleRowDialog.create()
                .setChooseCallback(new SelectSingleRowDialog.SelectSingleCallback() {
                    @Override
                    public void choose(String name, long id) {
                        ClassicConstantEntity xScaleEntity = new ClassicConstantEntity();
                        xScaleEntity.setId(id);
                        xScaleEntity.setTitle(name);
                        scaleEntity = xScaleEntity;
                        inputScale.setText(name);
                        btnNext.setEnabled(isEnable());
                    }
                }).show(getFragmentManager(), mEnterpriseScaleList);



    }


    /**
     * Loads the constants for one classify key. Only the key "enterpriseScale" is acted on, and an
     * empty result or an error leaves the field unchanged with no message.
     */
    private void getConstant(final String classifyKey) {
        RepoProvider.getInstance().getCommentRepo().getClassifys(classifyKey)
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleClassifys((List) o);
                    }

                    protected void handleClassifys(List<ClassicConstantEntity> entities) {
                        if (CollectionUtil.isEmpty(entities))
                            return;
                        if ("enterpriseScale".equals(classifyKey)) {
                            // Cached so later taps open the dialog without another request.
                            mEnterpriseScaleList = (ArrayList<ClassicConstantEntity>) entities;
                            showMenuDialog();
                        }

                    }

                    @Override
                    protected void _onError(String code, String message) {

                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * 提交框
     */
    private void sumbitDialog() {
        // Confirmation dialog with an empty title; the form is sent only from its primary (submit)
        // button.
        final CmDialogFragment dialog = CmDialogFragment.getInstance("",
                getString(R.string.enterprise_complete_dialog_hint), getString(R.string.cancel), getString(R.string.submit));
        dialog.setOnPrimaryClickListener(new CmDialogFragment.OnPrimaryClickListener() {
            @Override
            public void onPrimaryClick() {
                next();
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * 完善信息
     */
    private void next() {
        // On success the loading indicator stays up until getInfo completes; the error branch
        // below dismisses it here.
        showLoading();
        // Arguments go in a fixed order: name, industry id and name, scale id and title, then the
        // province, city and area ids and names, then address detail, contact, phone and position.
        // selectedIndustry and scaleEntity are set by the same callbacks that fill the labels
        // isEnable() requires.
        RepoProvider.getInstance().getEnterpriseRepo().appRegisterSubmitInfo(inputName.getString(),selectedIndustry.getId(),
                selectedIndustry.getIndustryName(),scaleEntity.getId(),scaleEntity.getTitle(),province == null ? 0 : province.getId(),
                province == null ? null : province.getName(),city == null ? 0 : city.getId(), city == null ? null : city.getName(),
                area == null ? 0 : area.getId(),area == null ? null : area.getName(),inputAddressDetail.getString(),inputContacts.getString(),
                inputPhone.getString(),inputContactsPosition.getString())
                .subscribe(new RxSubscribe() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        handleLoginInfo((LoginEntity) o);
                    }

                    protected void handleLoginInfo(LoginEntity entity) {
                        // Marks the form as sent before fetching, so a failed fetch can be retried
                        // from Next without submitting again.
                        isPerfect = true;
                        getInfo();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        ToastUtils.show(getContext(), message);
                        dismissLoading();
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * 获取信息
     */
    private void getInfo() {
        // Re-reads the account after the company was saved; it is also called directly from Next
        // once isPerfect is set.
        RepoProvider.getInstance().getEnterpriseRepo().getLoginInfo().subscribe(new RxSubscribe() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(Object o) {
                handleUserInfo((LoginEntity) o);
            }

            private void handleUserInfo(LoginEntity entity) {
                // A null entity skips the saves but still navigates away.
                if (entity != null) {
                    UserMgrImpl.getInstance().saveUser(entity.getUser());
                    UserMgrImpl.getInstance().saveCompanyInfo(entity.getCompany());
                    UserMgrImpl.getInstance().saveAuth(entity.getAuth());
                }
                // Clears every activity on the stack, then opens MainActivity with
                // complete_company_info set to 1 and finishes the host activity as well.
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(getContext(), MainActivity.class).putExtra("complete_company_info", 1));
                getActivity().finish();
            }

            @Override
            protected void _onError(String code, String message) {
                ToastUtils.show(getContext(), message);
            }

            @Override
            protected void _onComplete() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_INDUSTRY is used. The chosen industry arrives as
        // the parcelable extra industry_entity, and its name becomes the field's label.
        if (requestCode == REQUEST_INDUSTRY && resultCode == Activity.RESULT_OK) {
            selectedIndustry = data.getParcelableExtra("industry_entity");
            inputIndustry.setText(selectedIndustry.getIndustryName());
            btnNext.setEnabled(isEnable());
        }
    }
}

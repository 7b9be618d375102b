/*
 * Form for adding or editing one company address, made of a region picked from a dialog, a
 * free-text detail line and a default flag. init pre-fills the form from an entity passed in the
 * arguments, and that same entity, or a fresh one, is filled by the region dialog and by submit.
 * Submit sends it as JSON to the enterprise repository, updating it when it carries an id above
 * zero and saving it otherwise. The submit button is enabled only while both the region text and
 * the detail text are non-empty, and this is rechecked on every text change.
 */
package me.tallaro.qiye.secretaries.module.setting.frag;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import me.tallaro.android.base.dialog.SelectAddressDialog;
import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.fragment.BaseFragment;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.qiye.secretaries.R;

import static me.tallaro.qiye.secretaries.module.setting.SettingConst.EDIT_DATA;
import static me.tallaro.qiye.secretaries.module.setting.SettingConst.TYPE_COMPANY;

public class AddCompanyItemFrag extends BaseFragment implements TextWatcher {
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_detail)
    EmojiHiddenView tvDetail;

    /**
     * The item being edited, or the one built up for a new item; it is null until the arguments
     * supply one, the region dialog returns, or submit runs.
     */
    private CompanyAddressEntity addressEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.frag_add_company_item;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if(arguments != null){
            addressEntity = arguments.getParcelable(EDIT_DATA);
            if(addressEntity != null){
                // Joins the non-empty region names with single spaces, e.g. province A, an empty
                // city and county C give "A C".
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(addressEntity.getProvinceName())){
                    sb.append(addressEntity.getProvinceName());
                }
                if(!TextUtils.isEmpty(addressEntity.getCityName())){
                    sb.append(" ").append(addressEntity.getCityName());
                }
                if(!TextUtils.isEmpty(addressEntity.getCountyName())){
                    sb.append(" ").append(addressEntity.getCountyName());
                }
                tvArea.setText(sb.toString());

                tvDetail.setText(addressEntity.getAddress());
                ctvIsDefault.setChecked(addressEntity.isDefault());
            }
        }
        // Listeners are attached after pre-filling, so the setText calls above do not run
        // afterTextChanged; the button state is computed once by hand below instead.
        tvDetail.addTextChangedListener(this);
        tvArea.addTextChangedListener(this);
        boolean hasEmptyField = TextUtils.isEmpty(tvArea.getText().toString()) || TextUtils.isEmpty(tvDetail.getText().toString());
        btnSubmit.setEnabled(!hasEmptyField);

    }

    /**
     * Opens the region dialog; its callback writes the chosen ids and names into the entity and
     * shows them in the area text, whose listener then re-evaluates the submit button.
     */
    @OnClick(R.id.tv_area)
    public void selectArea() {

        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel county) {

                if(addressEntity == null){
                    addressEntity = new CompanyAddressEntity();
                }

                // A null level clears that level's earlier id and name in the entity.
                if(province != null){
                    addressEntity.setProvinceId(String.valueOf(province.getId()));
                    addressEntity.setProvinceName(province.getName());
                }else {
                    addressEntity.setProvinceId(null);
                    addressEntity.setProvinceName(null);
                }
                if(city != null){
                    addressEntity.setCityId(String.valueOf(city.getId()));
                    addressEntity.setCityName(city.getName());
                }else {
                    addressEntity.setCityId(null);
                    addressEntity.setCityName(null);
                }
                if(county != null){
                    addressEntity.setCountyId(String.valueOf(county.getId()));
                    addressEntity.setCountyName(county.getName());
                }else {
                    addressEntity.setCountyId(null);
                    addressEntity.setCountyName(null);
                }
                // Unlike init, this joins names by whether each level is non-null, not by whether
                // its name is empty.
                StringBuilder sb = new StringBuilder();

                if(province != null){
                    sb.append(province.getName());
                }
                if(city != null){
                    sb.append(" ").append(city.getName());
                }
                if(county != null){
                    sb.append(" ").append(county.getName());
                }
                tvArea.setText(sb.toString());
                // The callback closes the dialog itself once a region is chosen.
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * CheckedTextView does not toggle on click by itself, so each tap flips it here.
     */
    @OnClick(R.id.ctv_is_default)
    public void setChecked(){
        boolean isChecked = ctvIsDefault.isChecked();
        ctvIsDefault.setChecked(!isChecked);
    }

    @OnClick(R.id.btn_submit)
    public void submit(){
        // The button is enabled only with a region shown, and init and the dialog set that text
        // only together with the entity; this fallback still keeps the setters below from hitting
        // null.
        if (addressEntity == null) {
            addressEntity = new CompanyAddressEntity();
        }
        addressEntity.setAddress(tvDetail.getText().toString().trim());
        addressEntity.setDefault(ctvIsDefault.isChecked());
        // An id above zero marks an item already stored, so it is updated by id; anything else is
        // saved as new.
        if(addressEntity.getId() > 0){
            updateItem();
        }else {
            saveItem();
        }
    }

    /**
     * Disables the button and shows loading while the request runs so further taps do nothing;
     * _onComplete undoes both.
     */
    private void saveItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        // The entity goes through new Gson().toJson, and the default flag is also passed as its own
        // argument.
        RepoProvider.getInstance().getEnterpriseRepo().saveCompanyGspareApp(TYPE_COMPANY, new Gson().toJson(addressEntity),
                addressEntity.isDefault())
                .subscribe(new RxSubscribe(){
                    @Override
                    protected void _onNext(Object o) {
                        // The save call is expected to emit the new item's id, and the cast
                        // assumes an Integer.
                        handleSaveResult((Integer)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleSaveResult(Integer id){
                        // A positive id counts as success: RESULT_OK goes back to the caller and
                        // the activity closes; zero or below is shown as a failure toast through
                        // _onError.
                        if(id > 0){
                            ToastUtils.show(getContext(), "保存公司地址成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else {
                            _onError("", "保存公司地址失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        // Runs once the stream completes, also when the returned id was not
                        // positive, so the loading view goes and the button is usable again for
                        // another try.
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * Same flow as saveItem, but it sends the item's id with the JSON and expects a Boolean
     * success flag instead of an id.
     */
    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();
        RepoProvider.getInstance().getEnterpriseRepo().updateCompanyGspareApp(addressEntity.getId(),
                new Gson().toJson(addressEntity), addressEntity.isDefault())
                .subscribe(new RxSubscribe(){
                    @Override
                    protected void _onNext(Object o) {
                        // The cast assumes the update call emits a Boolean.
                        handleUpdateResult((Boolean)o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void handleUpdateResult(Boolean success){
                        // True returns RESULT_OK and closes the activity; false shows the failure
                        // text via _onError.
                        if(success){
                            ToastUtils.show(getContext(), "更新公司地址成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else {
                            _onError("", "更新公司地址失败~");
                        }
                    }

                    @Override
                    protected void _onError(String code, String msg) {
                        ToastUtils.show(getContext(),msg);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for both the area and the detail field, since both register this fragment; e.g.
     * clearing the detail text disables submit even with a region shown.
     */
    @Override
    public void afterTextChanged(Editable s) {
        boolean hasEmptyField = TextUtils.isEmpty(tvArea.getText().toString()) || TextUtils.isEmpty(tvDetail.getText().toString());
        btnSubmit.setEnabled(!hasEmptyField);
    }
}

/*
 * A form for creating or editing a company address. init fills the fields from an entity passed as
 * EDIT_DATA, the area picker writes the province, city and county ids and names into that same
 * entity, and submit copies in the detail text and default flag. The entity's id then picks the
 * path: a positive id calls the update service, and any other id saves with the address type. Both
 * paths send the entity as Gson JSON, keep submit disabled while the request runs, and on success
 * set RESULT_OK and finish the activity.
 */
package me.tallaro.android.enterprise.setting.frag;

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
import me.tallaro.android.base.repo.AppRepository;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.android.base.widget.wheel.model.AreaModel;
import me.tallaro.android.enterprise.setting.SettingConst;
import me.tallaro.qiye.secretaries.R;

public class AddCompanyItemFrag extends BaseFragment implements TextWatcher {

    @BindView(me.tallaro.android.enterprise.R.id.tv_area)
    TextView tvArea;
    @BindView(me.tallaro.android.enterprise.R.id.et_detail)
    EmojiHiddenView tvDetail;
    @BindView(me.tallaro.android.enterprise.R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Null until edit data arrives, an area is picked, or submit runs; the picker callback and
     * submit both write into this one instance.
     */
    private CompanyAddressEntity addressEntity;

    @Override
    public int getLayoutRes() {
        return me.tallaro.android.enterprise.R.layout.frag_add_company_item;
    }

    @Override
    protected void init(View rootView, Bundle state) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            addressEntity = arguments.getParcelable(SettingConst.EDIT_DATA);
            if (addressEntity != null) {
                // Uses the same two-space format the picker writes, so an edited address looks the
                // same as a newly picked one.
                tvArea.setText(addressEntity.getProvinceName() + "  " + addressEntity.getCityName() + "  " + addressEntity.getCountyName());
                tvDetail.setText(addressEntity.getAddress());
                ctvIsDefault.setChecked(addressEntity.isDefault());
            }
        }

        // Listeners are added after the prefill, so the setText calls above do not trigger them,
        // and the initial button state is computed explicitly below.
        tvDetail.addTextChangedListener(this);
        tvArea.addTextChangedListener(this);

        // For example, edit data with an area but an empty address gives flag true, and submit
        // starts disabled.
        boolean flag = TextUtils.isEmpty(tvArea.getText().toString()) || TextUtils.isEmpty(tvDetail.getText().toString());
        btnSubmit.setEnabled(!flag);
    }

    @OnClick(R.id.tv_area)
    public void selectArea() {
        final SelectAddressDialog dialog = new SelectAddressDialog();
        dialog.setCallback(new SelectAddressDialog.SelectAddressCallback() {
            @Override
            public void address(AreaModel province, AreaModel city, AreaModel area) {
                // The entity is created before the null check, so a callback with a missing part
                // still leaves an empty entity behind; the dialog then stays open, because dismiss
                // is only reached after all three parts are set.
                if (addressEntity == null) addressEntity = new CompanyAddressEntity();
                if (province == null || city == null || area == null) return;

                // Ids are stored as strings.
                addressEntity.setProvinceId(String.valueOf(province.getId()));
                addressEntity.setProvinceName(province.getName());
                addressEntity.setCityId(String.valueOf(city.getId()));
                addressEntity.setCityName(city.getName());
                addressEntity.setCountyId(String.valueOf(area.getId()));
                addressEntity.setCountyName(area.getName());

                // The earlier return already handled any null part, so this branch always runs
                // here. Setting tvArea's text also fires afterTextChanged, which rechecks the
                // button.
                if (province != null && city != null && area != null) {
                    tvArea.setText(province.getName() + "  " + city.getName() + "  " + area.getName());
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getFragmentManager());
    }

    @OnClick(R.id.ctv_is_default)
    public void setChecked() {
        // CheckedTextView does not flip its own state on click, so the handler does it.
        ctvIsDefault.setChecked(!ctvIsDefault.isChecked());
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (addressEntity == null) addressEntity = new CompanyAddressEntity();
        // Only the trimmed text is stored; the area and ids come from the picker or the edit data.
        addressEntity.setAddress(tvDetail.getText().toString().trim());
        addressEntity.setDefault(ctvIsDefault.isChecked());

        // A positive id is treated as an existing record and updated; any other id goes to save.
        if (addressEntity.getId() > 0) updateItem();
        else saveItem();
    }

    /**
     * 保存公司地址
     */
    private void saveItem() {
        // Disabled before the request so repeated taps do not send duplicates; _onComplete enables
        // it again.
        btnSubmit.setEnabled(false);
        showLoading();
        AppRepository.getInstance().service()
                .saveCompanyGspareApp(SettingConst.TYPE_COMPANY, new Gson().toJson(addressEntity), addressEntity.isDefault())
                .subscribe(new RxSubscribe() {

                    @Override
                    protected void _onNext(Object o) {
                        // The save result is cast to Integer, and a positive id counts as success.
                        onSaveResult((Integer) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is handed to the fragment's addSubscription.
                        addSubscription(d);
                    }

                    protected void onSaveResult(Integer id) {
                        if (id > 0) {
                            ToastUtils.show(getContext(), "保存公司地址成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            // A non-positive id is reported through the same toast path as a
                            // request error, using the failure message.
                            _onError("", "保存公司地址失败~");
                        }
                    }

                    @Override
                    protected void _onError(String msg, String message) {
                        ToastUtils.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {
                        dismissLoading();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    /**
     * 更新公司地址
     */
    private void updateItem() {
        btnSubmit.setEnabled(false);
        showLoading();

        AppRepository.getInstance().service()
                .updateCompanyGspareApp(addressEntity.getId(), new Gson().toJson(addressEntity), addressEntity.isDefault())
                .subscribe(new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The update result is expected to be a Boolean success flag.
                        onUpdateResult((Boolean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    protected void onUpdateResult(Boolean flag) {
                        if (flag) {
                            ToastUtils.show(getContext(), "更新公司地址成功~");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            _onError("", "更新公司地址失败~");
                        }
                    }

                    @Override
                    protected void _onError(String msg, String message) {
                        ToastUtils.show(getContext(), message);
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

    @Override
    public void afterTextChanged(Editable s) {
        // Applies the same rule as init on every change to either view, including the text the
        // area picker sets.
        boolean flag = TextUtils.isEmpty(tvArea.getText().toString()) || TextUtils.isEmpty(tvDetail.getText().toString());
        btnSubmit.setEnabled(!flag);
    }
}

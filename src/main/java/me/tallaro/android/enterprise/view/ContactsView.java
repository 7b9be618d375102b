/*
 * A linear layout of five input rows: contact name, phone and email, plus company address region
 * and address detail. It offers getters, fill methods and a completeness check. init inflates the
 * layout and binds the fields; a tap on the address row goes to the OnTimeAddressCallback. The two
 * template icons fire whatever global callback CallBackManager has registered for contact or
 * address templates, and the fill methods write the chosen template data back.
 * setContactsEmailVisible changes both whether the email row shows and which rows isNext requires.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.utils.callback.CallBackManager;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.OnSubmitStateListener;
import me.tallaro.android.enterprise.inter.OnTimeAddressCallback;

public class ContactsView extends AutoLinearLayout {
    /**
     * Bound in init from the inflated view_contacts layout.
     */
    @BindView(R.id.input_contacts_name)
    InputLayoutRatingCompt inputContactsName;
    @BindView(R.id.input_contacts_phone)
    InputLayoutRatingCompt inputContactsPhone;
    @BindView(R.id.input_contacts_email)
    InputLayoutRatingCompt inputContactsEmail;
    @BindView(R.id.input_company_address)
    InputLayoutRatingCompt inputCompanyAddress;
    @BindView(R.id.input_company_address_detail)
    InputLayoutRatingCompt inputCompanyAddressDetail;

    public void setOnSubmitStateListener(OnSubmitStateListener onSubmitStateListener) {
        this.onSubmitStateListener = onSubmitStateListener;
    }

    private OnSubmitStateListener onSubmitStateListener;

    public void setCallback(OnTimeAddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the address row when it is tapped; while this is null, the tap does nothing.
     */
    private OnTimeAddressCallback callback;

    public ContactsView(Context context) {
        this(context, null);
    }

    public ContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With this view as root, inflate attaches view_contacts and returns this view.
        // ButterKnife then binds the @BindView fields and @OnClick methods against it.
        ButterKnife.bind(inflate(getContext(), R.layout.view_contacts, this));
        // The email row's divider line is hidden from the start.
        inputContactsEmail.setLineVisiable(false);
        inputCompanyAddress.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.selectAddress(inputCompanyAddress);
                }
            }
        });
    }

    @OnClick(R.id.iv_select_contact_templet)
    public void selectContactTemplete() {
        // Looks up a callback registered globally under SELECT_TEMPLET_CONTACT and calls it with a
        // null argument; if none is registered, the click is ignored.
        IGlobalCallBack callBack = CallBackManager.getInstance().getCallBack(CallBackType.SELECT_TEMPLET_CONTACT);
        if (callBack != null) {
            callBack.executeCallback(null);
        }
    }

    @OnClick(R.id.iv_select_address_templet)
    public void selectAddressTemplete() {
        // Same as the contact template, but looks up the callback under SELECT_TEMPLET_ADDRESS.
        IGlobalCallBack callBack = CallBackManager.getInstance().getCallBack(CallBackType.SELECT_TEMPLET_ADDRESS);
        if (callBack != null) {
            callBack.executeCallback(null);
        }
    }

    public void fillTempleteContact(String name, String phone, String email) {
        inputContactsName.setText(name);
        inputContactsPhone.setText(phone);
        inputContactsEmail.setText(email);
    }

    public void fillTempleteAdress(CompanyAddressEntity entity) {
        // The region text joins province, city and county with two spaces, e.g. A, B, C gives "A
        // B  C".
        inputCompanyAddress.setText(entity.getProvinceName() + "  " + entity.getCityName() + "  " + entity.getCountyName());
        inputCompanyAddressDetail.setText(entity.getAddress());
    }

    /**
     * The same watcher is attached to all five rows, so it fires on an edit to any of them; a null
     * watcher adds nothing.
     */
    public void setData(TextWatcher watcher) {
        if (watcher != null) {
            inputContactsName.addTextChangedListener(watcher);
            inputContactsPhone.addTextChangedListener(watcher);
            inputContactsEmail.addTextChangedListener(watcher);
            inputCompanyAddress.addTextChangedListener(watcher);
            inputCompanyAddressDetail.addTextChangedListener(watcher);
        }
    }

    /**
     * Mirrors the last value passed to setContactsEmailVisible. It starts as true, so by default
     * isNext requires every row.
     */
    private boolean isVisible = true;

    public void setContactsEmailVisible(boolean visible) {
        this.isVisible = visible;
        inputContactsEmail.setVisibility(visible ? VISIBLE : GONE);
        // The phone row's divider follows the email row's visibility.
        inputContactsPhone.setLineVisiable(visible);
    }

    public String getContactsName() {
        return inputContactsName == null ? "" : inputContactsName.getText().toString();
    }

    public String getContactsPhone() {
        // Phone is read through the edit text's getPhone rather than the row's raw text, unlike
        // the other getters.
        return inputContactsPhone == null ? "" : inputContactsPhone.getEditText().getPhone();
    }

    public String getContactsEmail() {
        return inputContactsEmail == null ? "" : inputContactsEmail.getText().toString();
    }

    /**
     * Name and phone must be non-empty in every case. With the email row hidden, that is enough;
     * otherwise email, address and address detail must also be non-empty. Example: if name and
     * phone are filled and email is blank, this returns true after setContactsEmailVisible(false)
     * and false while the row is visible.
     */
    public boolean isNext() {
        boolean isNext = false;
        if (!TextUtils.isEmpty(inputContactsName.getText().toString())
                && !TextUtils.isEmpty(inputContactsPhone.getText().toString())) {
            if (!isVisible) {
                isNext = true;
            } else {
                if (!TextUtils.isEmpty(inputContactsEmail.getText().toString())
                        && !TextUtils.isEmpty(inputCompanyAddress.getText().toString())) {
                    if (!TextUtils.isEmpty(inputCompanyAddressDetail.getText().toString())) {
                        isNext = true;
                    }
                }
            }
        }
        return isNext;
    }

    public String getCompanyAddressDetail() {
        return inputCompanyAddressDetail == null ? "" : inputCompanyAddressDetail.getText().toString();
    }

    public String getCompanyAddres() {
        return inputCompanyAddress == null ? "" : inputCompanyAddress.getText().toString();
    }

    public void setAddress(String address) {
        // Uses setTitleText on the address row, whereas fillTempleteAdress uses setText.
        inputCompanyAddress.setTitleText(address);
    }

    public void clearDetail() {
        // Only the detail row is emptied; the region row keeps its text.
        inputCompanyAddressDetail.setText("");
    }
}

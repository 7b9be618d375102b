/*
 * Implements a form section that collects a contact name, phone and email plus a company region
 * and street detail. Clicks on the region row go to the host through OnTimeAddressCallback, and
 * the two template icons run whatever global callbacks are registered under SELECT_TEMPLET_CONTACT
 * and SELECT_TEMPLET_ADDRESS. The host then pushes the chosen values back with fillTempleteContact
 * and fillTempleteAdress. One TextWatcher given to setData is shared by all five inputs, and
 * isNext checks completeness against the flag set by setContactsEmailVisible.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.utils.callback.CallBackType;
import me.tallaro.android.base.utils.callback.IGlobalCallBack;
import me.tallaro.android.base.utils.callback.GlobalCallBackManager;
import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.EmojiHiddenView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.OnSubmitStateListener;
import me.tallaro.qiye.secretaries.module.extra.inter.OnTimeAddressCallback;

/**
 * 联系人及公司地址信息
 */
public class ContactsView extends AutoLinearLayout {

  /**
   * Filled in by ButterKnife during init; the getters null-check these fields because unbinding
   * sets them to null.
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
  EmojiHiddenView inputCompanyAddressDetail;

  /**
   * Receives region-row clicks; when it is null those clicks do nothing.
   */
  private OnTimeAddressCallback callback;

  public void setOnSubmitStateListener(OnSubmitStateListener onSubmitStateListener) {
    this.onSubmitStateListener = onSubmitStateListener;
  }

  private OnSubmitStateListener onSubmitStateListener;

  public void setCallback(OnTimeAddressCallback callback) {
    this.callback = callback;
  }

  /**
   * Tracks whether the email row is shown, which decides the fields isNext requires; it starts
   * true, so all five fields are required until setContactsEmailVisible(false) is called.
   */
  private boolean isVisible = true;

  public ContactsView(Context context) {
    this(context, null);
  }

  public ContactsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Inflates the layout into this view and binds the annotated fields and click handlers, so the
    // fields are only usable after this line.
    ButterKnife.bind(inflate(getContext(), R.layout.view_contacts, this));
    // The email row starts without its divider line.
    inputContactsEmail.setLineVisiable(false);
    // The address row is chosen rather than typed, so its click goes to the host callback with the
    // row itself, which the host can then fill.
    inputCompanyAddress.setOnClickCallback(new InputLayoutRatingCompt.OnClickCallback() {
      @Override
      public void onClick(View view) {
        if (callback != null) {
          callback.selectAddress(inputCompanyAddress);
        }
      }
    });
  }

  /**
   * Runs the global callback registered for contact templates with a null argument; if nothing is
   * registered, the click is ignored.
   */
  @OnClick(R.id.iv_select_contact_templet)
  public void selectContactTemplete() {
    IGlobalCallBack callBack = GlobalCallBackManager.getInstance().getCallback(CallBackType
            .SELECT_TEMPLET_CONTACT);
    if (callBack != null) {
      callBack.executeCallback(null);
    }
  }

  /**
   * Same pattern as the contact icon, but looks up the address-template callback.
   */
  @OnClick(R.id.iv_select_address_templet)
  public void selectAddressTemplete() {
    IGlobalCallBack callBack = GlobalCallBackManager.getInstance().getCallback(CallBackType
            .SELECT_TEMPLET_ADDRESS);
    if (callBack != null) {
      callBack.executeCallback(null);
    }
  }

  /**
   * Overwrites all three contact fields at once, so the caller must pass every value it wants to
   * keep.
   */
  public void fillTempleteContact(String name, String phone, String email) {
    inputContactsName.setText(name);
    inputContactsPhone.setText(phone);
    inputContactsEmail.setText(email);
  }

  /**
   * Joins the non-empty region parts with single spaces, e.g. "Guangdong", "Shenzhen", "Nanshan"
   * gives "Guangdong Shenzhen Nanshan", and an empty province with the same city and county gives
   * " Shenzhen Nanshan". The street address goes into the separate detail field.
   */
  public void fillTempleteAdress(CompanyAddressEntity entity) {
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(entity.getProvinceName())) {
      builder.append(entity.getProvinceName());
    }
    if (!TextUtils.isEmpty(entity.getCityName())) {
      builder.append(" ").append(entity.getCityName());
    }
    if (!TextUtils.isEmpty(entity.getCountyName())) {
      builder.append(" ").append(entity.getCountyName());
    }
    inputCompanyAddress.setText(builder.toString());
    inputCompanyAddressDetail.setText(entity.getAddress());
  }

  /**
   * Attaches one watcher to every input so that any edit notifies the caller; a null watcher adds
   * nothing.
   */
  public void setData(TextWatcher changeLister) {
    if (changeLister != null) {
      inputContactsName.addTextChangedListener(changeLister);
      inputContactsPhone.addTextChangedListener(changeLister);
      inputContactsEmail.addTextChangedListener(changeLister);
      inputCompanyAddress.addTextChangedListener(changeLister);
      inputCompanyAddressDetail.addTextChangedListener(changeLister);

    }
  }

  /**
   * Hiding email also relaxes isNext to name and phone only. The phone divider follows the same
   * flag.
   */
  public void setContactsEmailVisible(boolean isVisible) {
    this.isVisible = isVisible;
    inputContactsEmail.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    inputContactsPhone.setLineVisiable(isVisible);
  }

  public String getContactsName() {
    return inputContactsName == null ? "" : inputContactsName.getText().toString();
  }

  public String getContactsPhone() {
    // Reads the phone through the edit text's getPhone rather than the raw text that isNext
    // checks.
    return inputContactsPhone == null ? "" : inputContactsPhone.getEditText().getPhone();
  }

  public String getContactsEmail() {
    return inputContactsEmail == null ? "" : inputContactsEmail.getText().toString();
  }

  /**
   * Returns true only when every required field has non-blank text. Name and phone are always
   * required. If the email row is visible, email, region and detail are also required, so with
   * email hidden a name plus phone is enough even when the address is empty.
   */
  public boolean isNext() {
    boolean isNext = false;
    if (!TextUtils.isEmpty(inputContactsName.getText().toString()) &&
            !TextUtils.isEmpty(inputContactsPhone.getText().toString())
            ) {
      if (!isVisible) {
        isNext = true;
      } else {
        if (!TextUtils.isEmpty(inputContactsEmail.getText().toString()) &&
                !TextUtils.isEmpty(inputCompanyAddress.getText().toString()) &&
                !TextUtils.isEmpty(inputCompanyAddressDetail.getText().toString())
                ) {
          isNext = true;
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

  /**
   * Changes the title text of the address row, not the value that getCompanyAddres returns.
   */
  public void setAddress(String address) {
    inputCompanyAddress.setTitleText(address);
  }

  /**
   * Empties only the street detail and leaves the region text as it is.
   */
  public void clearDetail() {
    inputCompanyAddressDetail.setText("");
  }


}

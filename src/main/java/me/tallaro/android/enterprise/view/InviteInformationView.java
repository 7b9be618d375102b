/*
 * Collects the invitee's name, phone and email through three rating input rows that are bound by
 * ButterKnife. Callers can attach a single TextWatcher to all three fields and then ask isNext
 * whether the required fields are filled. Values are read back through getters that return an
 * empty string once the bindings have been cleared, and are prefilled through setters that ignore
 * empty input.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

/**
 * 邀约信息部分UI
 */

public class InviteInformationView extends AutoLinearLayout {
    @BindView(R.id.input_name)
    InputLayoutRatingCompt inputName;

    @BindView(R.id.input_phone)
    InputLayoutRatingCompt inputPhone;

    @BindView(R.id.input_email)
    InputLayoutRatingCompt inputEmail;

    public InviteInformationView(Context context) {
        this(context, null);
    }

    public InviteInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_invite_information, this);
        // inflate with this as the root returns this view, so the bind targets
        // InviteInformationView itself and fills the three @BindView fields. The returned Unbinder
        // is discarded.
        ButterKnife.bind(view);
        inputEmail.setLineVisiable(false);
        // Turns on phone formatting for the phone field, which is why getInvitePhone and
        // setInvitePhone go through the edit text's phone accessors rather than plain text.
        inputPhone.getEditText().setPhoneFormatEnable(true);
    }

    /**
     * One watcher is shared by all three fields, so a change in any field fires the same callback.
     * A null watcher is ignored.
     */
    public void setData(TextWatcher watcher) {
        if (watcher != null) {
            inputName.addTextChangedListener(watcher);
            inputPhone.addTextChangedListener(watcher);
            inputEmail.addTextChangedListener(watcher);
        }
    }

    /**
     * Only name and phone are required; an empty email still lets the user continue.
     */
    public boolean isNext() {
        return !TextUtils.isEmpty(inputName.getText().toString()) && !TextUtils.isEmpty(inputPhone.getText().toString());
    }

    public String getInviteName() {
        return inputName == null ? "" : inputName.getText().toString();
    }

    public String getInvitePhone() {
        // Returns an empty string when the bindings have been cleared; otherwise the number comes
        // from getPhone on the formatted edit text.
        return inputPhone == null ? "" : inputPhone.getEditText().getPhone();
    }

    public String getInviteEmail() {
        return inputEmail == null ? "" : inputEmail.getText().toString();
    }

    /**
     * Each setter skips null or empty values, so prefilling with missing data never clears text
     * the user already typed.
     */
    public void setInviteName(String name) {
        if (!TextUtils.isEmpty(name)) {
            inputName.getEditText().setText(name);
        }
    }

    public void setInvitePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            inputPhone.getEditText().setPhone(phone);
        }
    }

    public void setInviteEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            inputEmail.getEditText().setText(email);
        }
    }
}

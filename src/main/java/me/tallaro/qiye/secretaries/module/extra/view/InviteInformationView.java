/*
 * Collects a person's name, phone and email in three bound input rows inflated from one layout,
 * and reports whether the form may advance. Callers attach one TextWatcher to all three rows
 * through setData, call isNext when it fires, and then read the values through the getters. The
 * setters prefill a field only when given a non-empty value.
 */
package me.tallaro.qiye.secretaries.module.extra.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.view.InputLayoutRatingCompt;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

/**
 * 面邀编辑界面 -- 姓名
 */
public class InviteInformationView extends AutoLinearLayout {

    /**
     * Filled by ButterKnife.bind in init and set to null again by unbind, which is why the getters
     * check for null.
     */
    @BindView(R.id.input_name)
    InputLayoutRatingCompt inputName;

    @BindView(R.id.input_phone)
    InputLayoutRatingCompt inputPhone;

    @BindView(R.id.input_email)
    InputLayoutRatingCompt inputEmail;

    /**
     * Instances created in code pass a null attribute set and go through the same inflate-and-bind
     * path.
     */
    public InviteInformationView(Context context) {
        this(context, null);
    }

    public InviteInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // bind below targets this object. Every field use must come after the bind.
        View view = inflate(getContext(), R.layout.view_invite_information, this);
        ButterKnife.bind(view);
        inputEmail.setLineVisiable(false);
        // Pairs with getInvitePhone and setInvitePhone, which read and write through the editor's
        // getPhone/setPhone rather than the row's plain text.
        inputPhone.getEditText().setPhoneFormatEnable(true);

    }

    /**
     * 判断是否可以下一步
     *
     * @param textWatcher 判断是否可以下一步的监听
     */
    public void setData(TextWatcher textWatcher) {
        // A null watcher is ignored. The same watcher goes on all three rows, so an edit in any of
        // them triggers the caller's check.
        if (textWatcher != null) {
            inputName.addTextChangedListener(textWatcher);
            inputPhone.addTextChangedListener(textWatcher);
            inputEmail.addTextChangedListener(textWatcher);

        }
    }

    /**
     * 判断能否进行下一步
     *
     * @return 查看姓名和手机号是否都填写，没有不能，有能够下一步
     */
    public boolean isNext() {
        // Email is optional here. Name "Li" and a filled phone with an empty email return true,
        // while an empty name or phone returns false.
        if (!TextUtils.isEmpty(inputName.getText().toString()) &&
                !TextUtils.isEmpty(inputPhone.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得邀请人的姓名
     *
     * @return 邀请人的姓名
     */
    public String getInviteName() {
        return inputName == null ? "" : inputName.getText().toString();
    }

    /**
     * 获得邀请人的电话
     *
     * @return 邀请人的电话
     */
    public String getInvitePhone() {
        // Reads through the editor's getPhone, not getText, so the value comes from the
        // phone-format path enabled in init.
        return inputPhone == null ? "" : inputPhone.getEditText().getPhone();
    }

    /**
     * 获得邀请人的邮箱
     *
     * @return 邀请人的邮箱
     */
    public String getInviteEmail() {
        return inputEmail == null ? "" : inputEmail.getText().toString();
    }

    /**
     * 设置邀请人的姓名
     *
     * @param inviteName 姓名
     */
    public void setInviteName(String inviteName) {
        // Null or empty input is skipped, so existing text stays. For "Li" the text is written and
        // the cursor goes to index 2, the end.
        if (!TextUtils.isEmpty(inviteName)) {
            inputName.getEditText().setText(inviteName);
            /* 光标置于末尾 */
            inputName.getEditText().setSelection(inviteName.length());
        }
    }

    /**
     * 设置邀请人员的电话
     *
     * @param invitePhone 电话
     */
    public void setInvitePhone(String invitePhone) {
        if (!TextUtils.isEmpty(invitePhone)) {
            inputPhone.getEditText().setPhone(invitePhone);
        }
    }

    /**
     * 设置邀请人员的邮箱
     *
     * @param inviteEmail 邮箱
     */
    public void setInviteEmail(String inviteEmail) {
        if (!TextUtils.isEmpty(inviteEmail)) {
            inputEmail.getEditText().setText(inviteEmail);
        }
    }

    /**
     * 获取邀请人员姓名的输入控件
     *
     * @return 邀请人员姓名的输入控件
     */
    public InputLayoutRatingCompt getInputName() {
        return inputName;
    }

}

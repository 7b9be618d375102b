/*
 * A settings row that shows one contact's name, phone and email with a default checkbox and edit
 * and delete actions. The three-argument constructor inflates the contact layout into this view
 * and then binds the annotated fields and click methods; the other constructors delegate with null
 * attributes and style 0. setData copies the entity into the views, setIsChoice hides the action
 * area in choosing mode, and each click handler forwards to an optional SettingBottomCallback.
 */
package me.tallaro.qiye.secretaries.module.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.ContactEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.SettingBottomCallback;

public class ContactSettingCompt extends AutoConstraintLayout {
    /**
     * Bound fields stay null until ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.setting_layout)
    View settingLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional; each handler checks for null, so clicks before setCallback are ignored.
     */
    private SettingBottomCallback callback;

    public ContactSettingCompt(Context context) {
        this(context, null);
    }

    public ContactSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate first so binding can find these ids among the children; binding fails if any is
        // missing.
        inflate(context, R.layout.compt_contact, this);
        ButterKnife.bind(this);
    }

    /**
     * true hides the action area and divider with GONE so they take no space; false shows both.
     */
    public void setIsChoice(boolean isChoice) {
        if (isChoice) {
            settingLayout.setVisibility(GONE);
            lineDivider.setVisibility(GONE);
        } else {
            settingLayout.setVisibility(VISIBLE);
            lineDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * Null data leaves the views unchanged, so the row keeps its previous content.
     */
    public void setData(ContactEntity data) {
        if (data != null) {
            tvName.setText(data.getName());
            tvPhone.setText(data.getPhone());
            tvEmail.setText(data.getEmail());
            ctvIsDefault.setChecked(data.isDefault());
        }
    }

    /**
     * The checked state is not changed here; only setData sets it, from the entity.
     */
    @OnClick(R.id.ctv_is_default)
    public void setDefault() {
        if (callback != null) {
            callback.setDefault();
        }
    }

    @OnClick(R.id.tv_edit)
    public void edit() {
        if (callback != null) {
            callback.edit();
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        if (callback != null) {
            callback.delete();
        }
    }
}

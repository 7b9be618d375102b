/*
 * Custom layout that shows one contact's name, phone and email, with set-as-default, edit and
 * delete actions passed on to a SettingBottomCallback. The constructors inflate the contact layout
 * into this view and then bind its fields. setData copies an entity into the text views and the
 * check box. setIsChoice hides or shows the action bar, and each action forwards only when a
 * callback is present.
 */
package me.tallaro.android.enterprise.setting.view;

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
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.SettingBottomCallback;

public class ContactSettingCompt extends AutoConstraintLayout {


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
    /**
     * Optional receiver of the row's actions. When it is null, every click handler does nothing.
     */
    private SettingBottomCallback callback;

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * Every constructor ends in the three-argument form, so the layout is inflated and bound once
     * per instance.
     */
    public ContactSettingCompt(Context context) {
        this(context, null);
    }

    public ContactSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation comes before ButterKnife.bind, because binding searches this view's children
        // for ids that appear only after inflation.
        inflate(context, R.layout.compt_contact, this);
        ButterKnife.bind(this);
    }

    /**
     * GONE removes the action bar and divider from the layout entirely, so the row collapses.
     * VISIBLE restores both.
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
     * null is ignored, leaving the old values on screen. Otherwise each of the three fields is
     * copied as-is into its own text view.
     */
    public void setData(ContactEntity entity) {
        if (entity != null) {
            tvName.setText(entity.getName());
            tvPhone.setText(entity.getPhone());
            tvEmail.setText(entity.getEmail());
            // The box mirrors the entity's flag. A click does not flip it here; it only notifies
            // the callback.
            ctvIsDefault.setChecked(entity.isDefault());
        }
    }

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

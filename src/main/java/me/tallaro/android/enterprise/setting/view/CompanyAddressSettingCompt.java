/*
 * Custom layout that shows one company address row and offers set-as-default, edit and delete
 * actions, which it forwards to a SettingBottomCallback. Construction inflates the row layout into
 * this view and then binds the annotated fields, so the fields are usable once a constructor
 * returns. Callers fill the row with setData, show or hide the action bar with setIsChoice, and
 * supply the callback. If no callback is set, clicking an action does nothing.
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

import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.SettingBottomCallback;

public class CompanyAddressSettingCompt extends AutoConstraintLayout {

    @BindView(R.id.setting_layout)
    View settingLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.ctv_is_default)
    CheckedTextView ctvIsDefault;
    /**
     * Receiver of the three actions. It may be null, and each click handler checks for that and
     * returns quietly.
     */
    private SettingBottomCallback callback;

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * Both shorter constructors chain down to the three-argument one, so inflation and binding run
     * exactly once however the view is created.
     */
    public CompanyAddressSettingCompt(Context context) {
        this(context, null);
    }

    public CompanyAddressSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyAddressSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before ButterKnife.bind. The ids that binding looks up exist
        // only once the layout's children have been added to this view.
        inflate(context, R.layout.compt_company_address, this);
        ButterKnife.bind(this);
    }

    /**
     * true sets the action bar and its divider to GONE, so they take no space, as in a pick-only
     * list. false makes both visible again.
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
     * A null entity leaves the current text and check state untouched. The first line joins
     * province, city and county with two spaces, so "P", "C" and "D" become "P  C  D".
     */
    public void setData(CompanyAddressEntity entity) {
        if (entity != null) {
            tvAddress.setText(entity.getProvinceName() + "  " + entity.getCityName() + "  " + entity.getCountyName());
            tvDetail.setText(entity.getAddress());
            // The check state comes only from the entity. setDefault() below asks the callback to
            // act but never toggles the box itself.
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

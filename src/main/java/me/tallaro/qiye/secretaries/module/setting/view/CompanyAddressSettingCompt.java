/*
 * A settings row that shows one company address with a default checkbox and edit and delete
 * actions. The three-argument constructor inflates the row layout into this view and then binds
 * the annotated fields and click methods; the other constructors delegate to it with null
 * attributes and style 0. setData fills the text and checked state from an entity, and setIsChoice
 * hides the action area when the row is used for choosing. The three click handlers forward to an
 * optional SettingBottomCallback and do nothing when none is set.
 */
package me.tallaro.qiye.secretaries.module.setting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.CompanyAddressEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.SettingBottomCallback;

public class CompanyAddressSettingCompt extends AutoConstraintLayout {

    /**
     * Bound fields are null until ButterKnife.bind runs in the constructor.
     */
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

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional listener; each click handler checks it for null, so clicks before setCallback are
     * dropped.
     */
    private SettingBottomCallback callback;

    public CompanyAddressSettingCompt(Context context) {
        this(context, null);
    }

    public CompanyAddressSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyAddressSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before binding, because binding looks these ids up among the
        // inflated children and fails if any is missing.
        inflate(context, R.layout.compt_company_address, this);
        ButterKnife.bind(this);
    }

    /**
     * true hides the action area and divider with GONE so they take no space; false shows both
     * again.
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
     * Null data returns without touching the views, so the row keeps whatever it showed before.
     */
    public void setData(CompanyAddressEntity data) {
        if (data != null) {
            // Joins the non-empty region names with single spaces; province "A", empty city and
            // county "C" gives "A C", while an empty province with city "B" gives " B" with a
            // leading space.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(data.getProvinceName())) {
                sb.append(data.getProvinceName());
            }

            if (!TextUtils.isEmpty(data.getCityName())) {
                sb.append(" ").append(data.getCityName());
            }

            if (!TextUtils.isEmpty(data.getCountyName())) {
                sb.append(" ").append(data.getCountyName());
            }

            tvAddress.setText(sb.toString());
            tvDetail.setText(data.getAddress());
            ctvIsDefault.setChecked(data.isDefault());
        }
    }

    /**
     * Nothing here changes the checked state; it is set only from the entity in setData.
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

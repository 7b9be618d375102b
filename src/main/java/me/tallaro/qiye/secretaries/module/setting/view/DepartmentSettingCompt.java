/*
 * A settings row that shows a position and its department with edit and delete actions, and a
 * default checkbox that starts hidden. The three-argument constructor inflates the department
 * layout into this view, binds the annotated fields and click methods, then makes the checkbox
 * INVISIBLE. setData fills the text and checked state from a PositionEntity, setIsChoice hides the
 * action area in choosing mode, and the click handlers forward to an optional
 * SettingBottomCallback.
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

import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;
import me.tallaro.qiye.secretaries.module.extra.inter.SettingBottomCallback;

public class DepartmentSettingCompt extends AutoConstraintLayout {
    @BindView(R.id.setting_layout)
    View settingLayout;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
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
     * Optional; every handler checks for null first.
     */
    private SettingBottomCallback callback;

    public DepartmentSettingCompt(Context context) {
        this(context, null);
    }

    public DepartmentSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate before binding so the ids exist; binding fails if any is missing.
        inflate(context, R.layout.compt_department, this);
        ButterKnife.bind(this);
        // Runs after bind because ctvIsDefault is null before it; INVISIBLE keeps the checkbox's
        // space in the layout.
        ctvIsDefault.setVisibility(INVISIBLE);
    }

    /**
     * true hides the action area and divider with GONE; false shows both.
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
     * Null data leaves the views unchanged. The checked state is still set even while the checkbox
     * is hidden.
     */
    public void setData(PositionEntity data) {
        if (data != null) {
            tvPosition.setText(data.getJob());
            tvDepartment.setText(data.getDep());
            ctvIsDefault.setChecked(data.isDefault());
        }
    }

    @OnClick(R.id.ctv_is_default)
    public void setDefault() {
        // Forwards only while the checkbox is not INVISIBLE; nothing in this class makes it
        // visible again after the constructor, so setDefault reaches the callback only if outside
        // code changes its visibility.
        if (ctvIsDefault.getVisibility() != INVISIBLE) {
            if (callback != null) {
                callback.setDefault();
            }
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

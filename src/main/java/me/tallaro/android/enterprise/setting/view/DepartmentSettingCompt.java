/*
 * Custom layout that shows a position and its department, with edit and delete actions forwarded
 * to a SettingBottomCallback. It also has a default check box that starts INVISIBLE. The
 * constructors inflate the department layout, bind its fields and then hide that box, and setData
 * still copies the entity's default flag into it. setIsChoice toggles the action bar. The
 * set-default handler only reaches the callback while the box is not INVISIBLE.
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

import me.tallaro.android.base.entity.enterprise.PositionEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;
import me.tallaro.android.enterprise.inter.SettingBottomCallback;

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
    /**
     * Optional action receiver. When it is null, edit, delete and set-default clicks all do
     * nothing.
     */
    private SettingBottomCallback callback;

    public SettingBottomCallback getCallback() {
        return callback;
    }

    public void setCallback(SettingBottomCallback callback) {
        this.callback = callback;
    }

    /**
     * The one- and two-argument constructors delegate down to the three-argument one, where all
     * setup happens.
     */
    public DepartmentSettingCompt(Context context) {
        this(context, null);
    }

    public DepartmentSettingCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentSettingCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.compt_department, this);
        ButterKnife.bind(this);
        // INVISIBLE hides the box but keeps its space in the layout, unlike GONE. This has to run
        // after bind(), because ctvIsDefault is null before then.
        ctvIsDefault.setVisibility(INVISIBLE);
    }

    /**
     * true collapses the action bar and divider with GONE, and false shows them again. The default
     * box's visibility is not changed here.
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
     * A null entity changes nothing. The job text goes to tvPosition and the dep text goes to
     * tvDepartment.
     */
    public void setData(PositionEntity entity) {
        if (entity != null) {
            tvPosition.setText(entity.getJob());
            tvDepartment.setText(entity.getDep());
            // This sets the check state even though the box is hidden, so it becomes correct if
            // outside code later shows the box.
            ctvIsDefault.setChecked(entity.isDefault());
        }
    }

    @OnClick(R.id.ctv_is_default)
    public void setDefault() {
        // Nothing in this class changes the box from INVISIBLE, so the callback's setDefault is
        // reached only if other code changes the box's visibility first.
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

/*
 * Shows one department with a text logo, a name, a headcount and a manage button. The constructor
 * inflates the layout and wires the button, setData binds a DepartmentEntity, and setLastItem
 * hides the divider under the final row. Clicks on the manage button go to the DepartmentCallback
 * given to setCallback, and are ignored while none is set.
 */
package me.tallaro.qiye.secretaries.module.structure.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class DepartmentManageCompt extends AutoConstraintLayout {

    private View tvLine;
    private AutoFitTextView tvLogo;
    private TextView tvName;
    private View tvManage;
    private TextView tvPositionTime;
    private DepartmentCallback callback;

    public DepartmentCallback getCallback() {
        return callback;
    }

    public void setCallback(DepartmentCallback callback) {
        this.callback = callback;
    }

    public DepartmentManageCompt(Context context) {
        this(context, null);
    }

    public DepartmentManageCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentManageCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.compt_department_manage, this);
        tvLogo = findViewById(R.id.tv_logo);
        tvName = findViewById(R.id.tv_name);
        tvManage = findViewById(R.id.tv_manage);
        tvPositionTime = findViewById(R.id.tv_position);
        tvLine = findViewById(R.id.tv_line);
        tvManage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.manage();
                }
            }
        });
    }

    public void setLastItem(boolean isLastItem) {
        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        tvLine.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
    }

    public void setData(DepartmentEntity entity) {
        // A null entity leaves the row's previous text in place.
        if (entity != null) {
            tvLogo.setText(entity.getDepartmentName());
            tvName.setText(entity.getDepartmentName());
            // %1$s takes the first argument as a string, so a people count of 12 shows as the
            // label followed by 12.
            tvPositionTime.setText(String.format("部门人数 %1$s", entity.getPeopleNum()));
        }
    }

    public interface DepartmentCallback {
        void manage();
    }
}

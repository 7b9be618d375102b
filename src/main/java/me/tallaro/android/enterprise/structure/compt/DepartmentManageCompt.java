/*
 * Shows one department row for management: the department name in both the logo text and the name
 * text, a head-count line and a divider. Clicking the manage view calls manage() on whatever
 * DepartmentCallback is set at that moment. A null callback makes the click a no-op.
 */
package me.tallaro.android.enterprise.structure.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class DepartmentManageCompt extends AutoConstraintLayout {
    private AutoFitTextView tvLogo;
    private TextView tvName;
    private View tvManage;
    private TextView tvPositionTime;
    private View tvLine;

    public DepartmentCallback getCallback() {
        return callback;
    }

    public void setCallback(DepartmentCallback callback) {
        this.callback = callback;
    }

    private DepartmentCallback callback;

    public DepartmentManageCompt(Context context) {
        this(context, null);

    }

    public DepartmentManageCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DepartmentManageCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.compt_department_manage, this);
        tvLogo = (AutoFitTextView) findViewById(R.id.tv_logo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvManage = findViewById(R.id.tv_manage);
        tvPositionTime = (TextView) findViewById(R.id.tv_position);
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


    public void setLastItem(boolean isLast) {
        // INVISIBLE hides the divider on the last row but keeps its space, so the row's layout
        // does not shift.
        tvLine.setVisibility(isLast ? INVISIBLE : VISIBLE);
    }

    public void setData(DepartmentEntity data) {
        // Null data leaves whatever text was shown before.
        if (data != null) {
            // The logo and the name both get the full department name; no shortening is done here.
            tvLogo.setText(data.getDepartmentName());
            tvName.setText(data.getDepartmentName());
            // %1$s formats the first argument as a string, so a head count of 12 is shown as the
            // prefix followed by " 12".
            tvPositionTime.setText(String.format("部门人数 %1$s", data.getPeopleNum()));
        }
    }

    public interface DepartmentCallback {
        void manage();
    }


}

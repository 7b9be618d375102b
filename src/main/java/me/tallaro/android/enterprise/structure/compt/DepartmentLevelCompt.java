/*
 * Shows one department row with its name, a divider and a level icon, and reports icon clicks
 * through the Callback set by setCallback. setData decides the icon's visibility from the
 * isChooseMode flag, so setChoiceMode has to run before setData. If setChoiceMode runs afterwards,
 * the icon is forced visible even for a leaf department.
 */
package me.tallaro.android.enterprise.structure.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.android.enterprise.R;

public class DepartmentLevelCompt extends AutoConstraintLayout  {
    private TextView tvDepartment;
    private View tvLine;
    private ImageView ivDepartmentLevel;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;


    public DepartmentLevelCompt(Context context) {
        this(context, null);
    }

    public DepartmentLevelCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DepartmentLevelCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating adds the layout's children to this view, so the findViewById calls below must
        // come after it.
        inflate(context, R.layout.compt_department_level, this);
        tvDepartment = (TextView) findViewById(R.id.tv_department);
        tvLine = findViewById(R.id.line);
        ivDepartmentLevel = (ImageView) findViewById(R.id.iv_department_level);
        ivDepartmentLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so setCallback may run before or after
                // construction. With no callback set, the click is ignored.
                if (callback != null) {
                    callback.treeClick();
                }
            }
        });

    }


    public void setLastItem(boolean isLast) {
        // INVISIBLE keeps the divider's space in the layout while hiding it on the last row,
        // unlike GONE.
        tvLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }


    boolean isChooseMode = false;


    public void setChoiceMode() {
        isChooseMode = true;
        ivDepartmentLevel.setVisibility(View.VISIBLE);
        // Passing 0 for all four positions removes every compound drawable from the name text.
        tvDepartment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setData(DepartmentEntity data) {
        if (data != null) {
            tvDepartment.setText(data.getDepartmentName());
            // The icon shows only in choose mode and only for a non-leaf department. For example,
            // choose mode with isIsleaf() true gives GONE. Null data leaves the row as it was.
            ivDepartmentLevel.setVisibility(isChooseMode && !data.isIsleaf() ? VISIBLE : GONE);
        }
    }

    public interface Callback {
        void treeClick();

    }


}

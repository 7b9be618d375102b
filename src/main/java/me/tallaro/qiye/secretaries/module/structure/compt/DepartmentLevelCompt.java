/*
 * Displays one department row in a level list. The constructor inflates the layout and wires the
 * side view, and setData fills the name and enables that side view only for departments that are
 * not leaves. Taps on the side view go to the registered Callback, while setChoiceMode and
 * setLastItem only change visibility and drawables.
 */
package me.tallaro.qiye.secretaries.module.structure.compt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class DepartmentLevelCompt extends AutoConstraintLayout {

    private TextView tvDepartmentName;
    private TextView tvDepartmentLeaf;
    private View lineView;
    boolean isChooseMode = false;

    public interface Callback {
        void treeClick();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public DepartmentLevelCompt(Context context) {
        this(context, null);
    }

    public DepartmentLevelCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentLevelCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before the lookups below, since findViewById searches the children
        // just added to this layout.
        inflate(context, R.layout.compt_department_level, this);
        tvDepartmentName = findViewById(R.id.tv_department);
        lineView = findViewById(R.id.line);
        tvDepartmentLeaf = findViewById(R.id.iv_department_level);

        tvDepartmentLeaf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that happens before setCallback is ignored.
                if (callback != null) {
                    callback.treeClick();
                }
            }
        });
    }

    public void setLastItem(boolean isLastItem) {
        lineView.setVisibility(isLastItem ? INVISIBLE : VISIBLE);
    }

    public void setChoiceMode() {
        isChooseMode = true;
        tvDepartmentLeaf.setVisibility(VISIBLE);
        // Passing 0 for all four sides clears every drawable around the name.
        tvDepartmentName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setData(DepartmentEntity entity) {
        if (entity != null) {
            tvDepartmentName.setText(entity.getDepartmentName());
            // A leaf has nothing beneath it, so its side view is disabled, and a disabled view
            // does not deliver clicks to treeClick.
            tvDepartmentLeaf.setEnabled(!entity.isIsleaf());
        }
    }
}

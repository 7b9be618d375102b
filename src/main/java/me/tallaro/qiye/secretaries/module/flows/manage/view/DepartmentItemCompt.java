/*
 * A white row view for one department. It inflates item_task_department into itself, shows the
 * department name with a selected or unselected icon, and reports taps on the next control through
 * an ItemCallback. setData copies the entity's selection into isSelect, and onClick checks that
 * flag, so a selected department never triggers next.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.enterprise.DepartmentEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class DepartmentItemCompt extends AutoLinearLayout {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private ItemCallback callback;
    /**
     * Holds the selection of the last entity bound. A null entity passed to setData leaves it at
     * its previous value.
     */
    private boolean isSelect;
    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public DepartmentItemCompt(Context context) {
        this(context, null);
    }

    public DepartmentItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_task_department, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * isAll true shows the selection icon and false hides it. The name, icon and next state come
     * from the one-argument overload.
     */
    public void setData(DepartmentEntity entity, boolean isAll) {
        setData(entity);
        ivSelect.setVisibility(isAll?VISIBLE:GONE);
    }

    public void setData(DepartmentEntity entity) {
        if (entity != null) {
            isSelect = entity.isSelect();
            tvName.setText(entity.getDepartmentName());
            ivSelect.setImageResource(entity.isSelect() ? R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal);
            // Disables the next control for a selected department.
            tvNext.setEnabled(!entity.isSelect());
        }
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        // Needs both a callback and an unselected state. The isSelect check backs up the disabled
        // state set in setData.
        if (callback != null && !isSelect) {
            callback.next();
        }
    }
    public interface ItemCallback {
        void next();
    }
}

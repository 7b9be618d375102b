/*
 * A white row for one department in a selection list. It shows the department name with its head
 * count, a selected or unselected marker, and a "next" text whose icon and colour switch to a
 * dimmed look when the department is selected. setData copies the selection flag into isSelect. A
 * click on tv_next then calls the ItemCallback's next() only when a callback is set and the
 * department is not selected. Both arrow drawables are loaded and sized once in the constructor,
 * so setData can swap them without reloading.
 */
package me.tallaro.android.enterprise.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
    @BindView(R.id.iv_select) ImageView ivSelect;
    @BindView(me.tallaro.android.enterprise.R.id.tv_name) TextView tvName;
    @BindView(me.tallaro.android.enterprise.R.id.tv_next) TextView tvNext;

    private ItemCallback callback;
    /**
     * Mirrors the last bound entity's selection and blocks onClick while true.
     */
    private boolean isSelect;
    private Drawable enable;
    private Drawable unEnable;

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
        inflate(context, me.tallaro.android.enterprise.R.layout.item_task_department, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);

        enable = getResources().getDrawable(me.tallaro.android.enterprise.R.mipmap.ic_task_next_enable);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        enable.setBounds(0, 0, enable.getMinimumWidth(), enable.getMinimumHeight());
        unEnable = getResources().getDrawable(me.tallaro.android.enterprise.R.mipmap.ic_task_next_unenable);
        unEnable.setBounds(0, 0, unEnable.getMinimumWidth(), unEnable.getMinimumHeight());
    }

    public void setData(DepartmentEntity entity) {
        // A null entity leaves the previous texts, icons and isSelect in place.
        if (entity != null) {
            isSelect = entity.isSelect();
            // For a department "Sales" with 12 people the text is "Sales(12" followed by the unit
            // character and ")".
            tvName.setText(entity.getDepartmentName() + "(" + entity.getTotalPeopleNum() + "人)");
            ivSelect.setImageResource(entity.isSelect() ? me.tallaro.android.enterprise.R.mipmap.ic_choose_task_select : me.tallaro.android.enterprise.R.mipmap.ic_choose_task_normal);
            tvNext.setCompoundDrawables(entity.isSelect() ? unEnable : enable, null, null, null);
            tvNext.setTextColor(entity.isSelect() ? getResources().getColor(me.tallaro.android.enterprise.R.color.sc_b3dcff) : getResources().getColor(me.tallaro.android.enterprise.R.color.fc_40a5fb));
        }
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        // Selected departments and rows with no callback ignore the tap.
        if (callback != null && !isSelect) {
            callback.next();
        }
    }

    /**
     * Implemented by the row's owner to move on to the next level for this department.
     */
    public interface ItemCallback {
        void next();
    }
}

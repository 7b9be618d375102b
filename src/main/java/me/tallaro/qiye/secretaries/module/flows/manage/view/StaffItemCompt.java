/*
 * A white row view for one staff member. It shows the user name both in a logo circle and as a
 * label, next to a selection icon. setData picks one of three looks. Unselectable members get a
 * dimmed circle, grey text and the selectable icon. Non-editable members get the edit icon.
 * Editable members get a selected or normal icon based on isSelected.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.enterprise.MemberEntity;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class StaffItemCompt extends AutoLinearLayout {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_logo)
    AutoFitTextView tvLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    public StaffItemCompt(Context context) {
        this(context, null);
    }

    public StaffItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_task_staff, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * A null entity leaves the row as it was last bound.
     */
    public void setData(MemberEntity entity) {
        if (entity != null) {
            tvLogo.setText(entity.getUserName());
            tvName.setText(entity.getUserName());
            // The unselectable state takes precedence over both the edit and the selected state.
            if (entity.isUnSelectAble()) {
                ivSelect.setImageResource(R.mipmap.ic_choose_task_selectable);
                tvLogo.setBackgroundResource(R.drawable.circle_bg_4d40a5fb);
                tvLogo.setTextColor(getResources().getColor(R.color.sc_80ffffff));
                tvName.setTextColor(getResources().getColor(R.color.sc_4d333333));
            } else {
                // isEdit false shows the edit icon, and only isEdit true looks at isSelected.
                if (!entity.isEdit()) {
                    ivSelect.setImageResource(R.mipmap.ic_choose_task_edit);
                } else {
                    ivSelect.setImageResource(entity.isSelected() ?
                            R.mipmap.ic_choose_task_select : R.mipmap.ic_choose_task_normal);
                }
                // Both branches set the circle and text colors, so a view bound again for another
                // member does not keep the dimmed look.
                tvLogo.setBackgroundResource(R.drawable.circle_bg_40a5fb);
                tvLogo.setTextColor(getResources().getColor(R.color.white));
                tvName.setTextColor(getResources().getColor(R.color.txt_333333));
            }
        }
    }

}

/*
 * A white row for one staff member. The user name goes to both the AutoFitTextView logo and the
 * name label, and the marker image depends on two flags of the MemberEntity. The views are bound
 * by Butter Knife right after item_task_staff is inflated.
 */
package me.tallaro.android.enterprise.flows.manage.view;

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
    @BindView(me.tallaro.android.enterprise.R.id.tv_logo) AutoFitTextView tvLogo;
    @BindView(me.tallaro.android.enterprise.R.id.tv_name) TextView tvName;
    @BindView(R.id.iv_select) ImageView ivSelect;


    public StaffItemCompt(Context context) {
        this(context, null);
    }

    public StaffItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, me.tallaro.android.enterprise.R.layout.item_task_staff, this);
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);

    }

    public void setData(MemberEntity entity) {
        // A null entity leaves the row's previous contents in place.
        if (entity != null) {
            tvLogo.setText(entity.getUserName());
            tvName.setText(entity.getUserName());
            // A member that is not editable always gets the edit icon, whatever its selection;
            // only editable members show selected or normal.
            if(!entity.isEdit()){
                ivSelect.setImageResource(me.tallaro.android.enterprise.R.mipmap.ic_choose_task_edit);
            }else{
                ivSelect.setImageResource(entity.isSelected() ? me.tallaro.android.enterprise.R.mipmap.ic_choose_task_select : me.tallaro.android.enterprise.R.mipmap.ic_choose_task_normal);
            }

        }
    }
}

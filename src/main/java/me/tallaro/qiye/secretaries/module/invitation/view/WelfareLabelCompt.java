/*
 * Shows one welfare label as a chip. The chip inflates item_welfare_label into itself, binds the
 * name text and the delete icon, and restyles both from a ClassicConstantEntity in setDate.
 * setDate reads the isEdit flag, so setEdit must be called before setDate for an edit-mode change
 * to show.
 */
package me.tallaro.qiye.secretaries.module.invitation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class WelfareLabelCompt extends AutoLinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private boolean isEdit;

    public WelfareLabelCompt(Context context) {
        this(context, null);
    }

    public WelfareLabelCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the parent attaches the layout to the chip and returns the chip itself,
        // so binding root fills tvName and ivDelete.
        View root = inflate(getContext(), R.layout.item_welfare_label, this);
        ButterKnife.bind(root);
    }

    /**
     * A null entity leaves the views unchanged. When isEnable is true the label gets the stroke
     * background and the delete icon is hidden. Otherwise the selected style with white text
     * applies only if the label is selected and not in edit mode. The delete icon shows only for
     * custom labels in edit mode.
     */
    public void setDate(ClassicConstantEntity entity, boolean isEnable) {
        if (entity != null) {
            tvName.setText(entity.getTitle());
            if (isEnable) {
                tvName.setBackgroundResource(R.drawable.bg_while_stork_r10);
                ivDelete.setVisibility(View.GONE);
            } else {
                tvName.setBackgroundResource(entity.isSelect() && !isEdit ? R.drawable.shape_so40a5fb_co3dp : R.drawable.shape_sof5f7fa_co3dp);
                tvName.setTextColor(entity.isSelect() && !isEdit ? Color.WHITE : getResources().getColor(R.color.txtTitle));
                ivDelete.setVisibility(isEdit && entity.isCustom() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}

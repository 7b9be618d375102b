/*
 * A compound label view that inflates its item layout into itself and shows one entry's title in
 * one of three looks: an add style, an edit style with an optional delete icon, or a selected or
 * unselected style. Callers must call setEdit before setDate, because setDate reads the edit flag
 * only at the moment it runs.
 */
package me.tallaro.android.enterprise.invitation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class WelfareLabelCompt extends AutoLinearLayout {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Defaults to false and is read only by setDate, so changing it has no visible effect until
     * setDate is called again.
     */
    private boolean isEdit;

    public WelfareLabelCompt(Context context) {
        this(context, null);
    }

    public WelfareLabelCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so binding it fills tvName and ivDelete before any setDate call.
        ButterKnife.bind(inflate(getContext(), R.layout.item_welfare_label, this));
    }

    public void setDate(ClassicConstantEntity info, boolean isAdd) {
        // A null entry leaves the view as it was.
        if (info != null) {
            tvName.setText(info.getTitle());
            if (isAdd) {
                tvName.setBackgroundResource(R.drawable.bg_while_stork_r10);
                ivDelete.setVisibility(GONE);
            } else {
                // Edit mode uses the same background as an unselected entry, so selection only
                // shows outside edit mode.
                tvName.setBackgroundResource(isEdit ? R.drawable.shape_sof5f7fa_co3dp : info.isSelect() ? R.drawable.shape_so40a5fb_co3dp : R.drawable.shape_sof5f7fa_co3dp);
                tvName.setTextColor(isEdit ? getResources().getColor(R.color.colorPrimary_v2) : info.isSelect() ? Color.WHITE : getResources().getColor(R.color.colorPrimary_v2));
                // The delete icon shows only in edit mode for ids of 0 or less; for example, id 5
                // in edit mode gives GONE, and id 0 gives VISIBLE.
                ivDelete.setVisibility(isEdit ? info.getId() > 0 ? GONE : VISIBLE : GONE);
            }
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}

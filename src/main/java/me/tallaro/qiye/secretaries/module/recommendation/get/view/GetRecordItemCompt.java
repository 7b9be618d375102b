/*
 * One row of a retrieval record. It shows a person's name and its abbreviation, a department, a
 * status text and person or enterprise labels, all styled by the entity's hasOver flag. Taps on
 * the delete icon go to a listener supplied with the data. Construction only inflates and binds
 * the views, so setData must be called to fill the row and arm the delete action.
 */
package me.tallaro.qiye.secretaries.module.recommendation.get.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.tallaro.android.base.entity.recommendletter.GetRecordListItemEntity;
import me.tallaro.android.base.utils.TextAbbreviation;
import me.tallaro.android.base.widget.autofittextview.AutoFitTextView;
import me.tallaro.android.base.widget.autolayout.AutoConstraintLayout;
import me.tallaro.qiye.secretaries.R;

public class GetRecordItemCompt extends AutoConstraintLayout {

    @BindView(R.id.autoFixText)
    AutoFitTextView autoFixText;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPersonLabel)
    TextView tvPersonLabel;
    @BindView(R.id.tvEnterpriseLabel)
    TextView tvEnterpriseLabel;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;

    private OnClickListener mDeleteListener;

    public GetRecordItemCompt(Context context) {
        this(context, null);
    }

    public GetRecordItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetRecordItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_get_record_item, this);
        ButterKnife.bind(this);
    }

    public void setData(GetRecordListItemEntity entity, OnClickListener deleteListener) {
        // A null entity leaves every view as it was, but the delete listener below is still
        // replaced.
        if (entity != null) {
            String name = entity.getName();
            // An empty name or department leaves the previous text in place, so a reused row can
            // keep text from an earlier entity.
            if (!TextUtils.isEmpty(name)) {
                TextAbbreviation.setAbbreviatedText(autoFixText, name);
                tvName.setText(name);
            }
            String depName = entity.getDepName();
            if (!TextUtils.isEmpty(depName)) {
                tvDepartment.setText(depName);
            }
            // True selects the solid white background, fc_40a5fb text for both labels and the
            // status, and the recmd_get_record_copy string. False selects the outlined shape,
            // bg_b2b2b2 label text, txt_999999 status text and the uncopy string.
            boolean hasOver = entity.isHasOver();
            tvPersonLabel.setBackgroundResource(hasOver ? R.drawable.button_style_solid_white : R.drawable.shape_sowhite_stcdcdcd_3dp);
            tvEnterpriseLabel.setBackgroundResource(hasOver ? R.drawable.button_style_solid_white : R.drawable.shape_sowhite_stcdcdcd_3dp);
            tvPersonLabel.setTextColor(hasOver ? getResources().getColor(R.color.fc_40a5fb) : getResources().getColor(R.color.bg_b2b2b2));
            tvEnterpriseLabel.setTextColor(hasOver ? getResources().getColor(R.color.fc_40a5fb) : getResources().getColor(R.color.bg_b2b2b2));
            tvStatus.setTextColor(hasOver ? getResources().getColor(R.color.fc_40a5fb) : getResources().getColor(R.color.txt_999999));
            tvStatus.setText(hasOver ? R.string.recmd_get_record_copy : R.string.recmd_get_record_uncopy);
            String recommentType = entity.getRecommentType();
            // Putting the constant first makes a null type fall through to the last branch.
            // COMPANY shows only the enterprise label, PERSON only the person label and ALL both,
            // while any other value hides both.
            if ("COMPANY".equals(recommentType)) {
                tvEnterpriseLabel.setVisibility(VISIBLE);
                tvPersonLabel.setVisibility(GONE);
            } else if ("PERSON".equals(recommentType)) {
                tvEnterpriseLabel.setVisibility(GONE);
                tvPersonLabel.setVisibility(VISIBLE);
            } else if ("ALL".equals(recommentType)) {
                tvEnterpriseLabel.setVisibility(VISIBLE);
                tvPersonLabel.setVisibility(VISIBLE);
            } else {
                tvEnterpriseLabel.setVisibility(GONE);
                tvPersonLabel.setVisibility(GONE);
            }
        }
        // Replaced on every call, even with null, which turns off deletion for this row.
        mDeleteListener = deleteListener;
    }

    @OnClick(R.id.imgDelete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgDelete:
                // The listener receives the delete icon view itself, not this row.
                if (mDeleteListener != null) {
                    mDeleteListener.onClick(view);
                }
                break;
        }
    }

}

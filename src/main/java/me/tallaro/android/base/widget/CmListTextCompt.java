/*
 * Horizontal row that shows one selectable list entry taken from a salary range, an industry or a
 * classic constant entity. All three setData overloads render it the same way: bold text in the
 * primary colour when the entity is selected, plain black text otherwise.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.IndustryEntity;
import me.tallaro.android.base.entity.comments.ClassicConstantEntity;
import me.tallaro.android.base.entity.job.JobSalaryRangeEntity;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class CmListTextCompt extends AutoLinearLayout {

    private TextView tvListText;

    public CmListTextCompt(Context context) {
        this(context, null);
    }

    public CmListTextCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_cm_list_text, this);
        tvListText = (TextView) findViewById(R.id.tvListText);
    }

    public void setData(JobSalaryRangeEntity data) {
        // Null input leaves the row unchanged. Otherwise the style is always reapplied but the
        // text only when the label is non-empty, so a reused row can pair new styling with an old
        // label.
        if (null != data) {
            tvListText.getPaint().setFakeBoldText(data.isSelect());
            if (!TextUtils.isEmpty(data.getRange())) {
                tvListText.setText(data.getRange());
            }
            tvListText.setTextColor(data.isSelect() ? getResources().getColor(R.color.colorPrimary) :
                    getResources().getColor(R.color.black));
        }
    }

    /**
     * Same steps as the salary overload, reading getTitle as the label.
     */
    public void setData(IndustryEntity data) {
        if (null != data) {
            tvListText.getPaint().setFakeBoldText(data.isSelect());
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvListText.setText(data.getTitle());
            }
            tvListText.setTextColor(data.isSelect() ? getResources().getColor(R.color.colorPrimary) :
                    getResources().getColor(R.color.black));
        }
    }

    /**
     * Same again for ClassicConstantEntity, also using getTitle.
     */
    public void setData(ClassicConstantEntity data) {
        if (null != data) {
            tvListText.getPaint().setFakeBoldText(data.isSelect());
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvListText.setText(data.getTitle());
            }
            tvListText.setTextColor(data.isSelect() ? getResources().getColor(R.color.colorPrimary) :
                    getResources().getColor(R.color.black));
        }
    }

}

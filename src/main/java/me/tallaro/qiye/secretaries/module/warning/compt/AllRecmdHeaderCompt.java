/*
 * White vertical header row that inflates its own layout, binds a single label and shows the text
 * passed to setData.
 */
package me.tallaro.qiye.secretaries.module.warning.compt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.qiye.secretaries.R;

public class AllRecmdHeaderCompt extends AutoLinearLayout{

    @BindView(R.id.tvLabel)
    TextView tvLabel;

    public AllRecmdHeaderCompt(Context context) {
        this(context, null);
    }

    public AllRecmdHeaderCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        // Inflation precedes binding so tvLabel can be found among the new children.
        inflate(getContext(), R.layout.compt_layout_all_recmd_header, this);
        ButterKnife.bind(this);
    }

    public void setData(String label) {

        // Null or empty text keeps the label's current content instead of clearing it.
        if (!TextUtils.isEmpty(label)) {
            tvLabel.setText(label);
        }
    }
}

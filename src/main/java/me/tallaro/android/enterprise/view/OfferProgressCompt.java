/*
 * Draws one step of an offer's progress as a horizontal row made of a status icon, a status label,
 * a time and a connector line. ButterKnife binds the four views, and setData fills all of them at
 * once.
 */
package me.tallaro.android.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;
import me.tallaro.android.enterprise.R;

public class OfferProgressCompt extends AutoLinearLayout {

    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imgLine)
    ImageView imgLine;

    public OfferProgressCompt(Context context) {
        this(context, null);
    }

    public OfferProgressCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_offer_progress, this);
        // Binds directly on this view, which works because the inflate above has already attached
        // the layout's children.
        ButterKnife.bind(this);
    }

    public void setData(int recId, String statusString, String timeString, boolean lineVisable) {
        imgStatus.setImageResource(recId);
        tvStatus.setText(statusString);
        tvTime.setText(timeString);
        // A hidden line uses INVISIBLE instead of GONE, so it keeps its space and the following
        // steps stay aligned with those that show a line.
        imgLine.setVisibility(lineVisable ? VISIBLE : INVISIBLE);
    }
}

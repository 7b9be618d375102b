/*
 * Horizontal row with a fixed background colour that inflates its layout in the constructor and
 * shows a single string in its inner text view.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class CityAlphaCompt extends AutoLinearLayout {

    private TextView tvCityAlpha;

    public CityAlphaCompt(Context context) {
        this(context, null);
    }

    public CityAlphaCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.rgb_ecedf1));
        inflate(getContext(), R.layout.compt_layout_city_alpha, this);
        tvCityAlpha = (TextView) findViewById(R.id.tvCityAlpha);
    }


    public void setData(String data) {
        // Null or empty input leaves the previous text in place, so a reused view keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(data)) {
            tvCityAlpha.setText(data);
        }
    }
}

/*
 * Horizontal row that inflates its layout in the constructor and displays one string in its inner
 * text view.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.widget.autolayout.AutoLinearLayout;

public class CityNameCompt extends AutoLinearLayout {

    private TextView tvCityName;

    public CityNameCompt(Context context) {
        this(context, null);
    }

    public CityNameCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.compt_layout_city_name, this);
        tvCityName = (TextView) findViewById(R.id.tvCityName);
    }

    /**
     * Null or empty strings are ignored rather than clearing the view: setData("A") followed by
     * setData("") still shows A.
     */
    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            tvCityName.setText(data);
        }
    }
}

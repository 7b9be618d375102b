/*
 * Frame that inflates its layout and shows the name of a SelectCityEntity. It keeps the entity so
 * callers can read it back through getData.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import me.tallaro.android.base.R;
import me.tallaro.android.base.entity.SelectCityEntity;
import me.tallaro.android.base.widget.autolayout.AutoFrameLayout;

public class CityItemCompt extends AutoFrameLayout {

    private SelectCityEntity data;

    private TextView tvCity;

    public CityItemCompt(Context context) {
        this(context, null);
    }

    public CityItemCompt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.compt_layout_city_item, this);
        tvCity = (TextView) findViewById(R.id.tvCity);
    }

    public void setData(SelectCityEntity data) {
        // The entity is stored even when it is null or has no name, but the text only changes for
        // a non-empty name. As a result, the shown name can belong to an earlier entity.
        this.data = data;
        if (null != data && !TextUtils.isEmpty(data.getName())) {
            tvCity.setText(data.getName());
        }
    }

    public SelectCityEntity getData() {
        return data;
    }
}

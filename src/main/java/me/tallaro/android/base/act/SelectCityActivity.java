/*
 * Title-bar screen whose content comes from activity_select_city. Once the title bar exists, it
 * sets the area-selection title and replaces the back icon with ic_select_city_close.
 */
package me.tallaro.android.base.act;

import android.os.Bundle;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.CmTitleBarActivity;

public class SelectCityActivity extends CmTitleBarActivity {


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void onTitleInited(Bundle savedInstanceState) {
        setCmTitle(R.string.select_city_select_area);
        mTitleBar.setBackIcon(R.mipmap.ic_select_city_close);
    }
}

/*
 * Builds the header of a city picker from code in init: a label and box for the current city, a
 * label and box for the recently visited city, and a three-column grid of hot cities. setData
 * stores the two cities, fills their boxes and copies the hot cities into the internal list behind
 * the grid adapter. Taps on either box or on a grid cell go through click, which passes a city to
 * the listener only when the city has a name and a listener is set.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.entity.SelectCityEntity;

/**
 * 选择城市列表的头部：当前定位城市、最近访问的城市和热门城市，点击任一城市回调 OnItemClickListener。
 * 由 header_select_city 布局（根视图即本类）或代码创建，子视图由本类自己建立。
 */
public class SelectCityHeader extends LinearLayout {

    private TextView tvCityCurrent;
    private TextView tvLabelCityRecently;
    private TextView tvCityRecently;
    private MyGridView gvCityHot;
    private SelectCityEntity curCity;
    private SelectCityEntity recentCity;
    private final List<SelectCityEntity> hotCity = new ArrayList<>();
    private final HotCityAdapter hotCityAdapter = new HotCityAdapter();
    private OnItemClickListener onItemClickListener;

    public SelectCityHeader(Context context) {
        super(context);
        init();
    }

    public SelectCityHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectCityHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Appends the label as a new child, so the order of calls in init sets the order on screen.
     */
    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setPadding(0, dp(12), 0, dp(8));
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * Appends a gray tappable city box as the next child.
     */
    private TextView city() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setBackgroundColor(0xFFF5F5F5);
        tv.setPadding(dp(20), dp(8), dp(20), dp(8));
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * 子视图在代码中建立：当前定位城市、最近访问城市、热门城市（三列）。
     */
    private void init() {
        setOrientation(VERTICAL);
        // The right padding of 30dp is twice the left padding of 15dp.
        setPadding(dp(15), 0, dp(30), dp(12));
        label("当前定位城市");
        tvCityCurrent = city();
        tvLabelCityRecently = label("最近访问城市");
        tvCityRecently = city();
        label("热门城市");
        gvCityHot = new MyGridView(getContext());
        gvCityHot.setNumColumns(3);
        gvCityHot.setHorizontalSpacing(dp(10));
        gvCityHot.setVerticalSpacing(dp(10));
        addView(gvCityHot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gvCityHot.setAdapter(hotCityAdapter);
        gvCityHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes hotCity directly; this works because the adapter's count is the
                // size of hotCity.
                click(hotCity.get(position));
            }
        });
        tvCityCurrent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the fields when tapped, so they always see the latest values
                // from setData.
                click(curCity);
            }
        });
        tvCityRecently.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click(recentCity);
            }
        });
    }

    private void click(SelectCityEntity city) {
        // 没有名字的城市（如尚未定位成功）不响应
        if (city != null && !TextUtils.isEmpty(city.getName()) && onItemClickListener != null) {
            onItemClickListener.onItemClick(city);
        }
    }

    public void setData(SelectCityEntity curCity, SelectCityEntity recentCity, List<SelectCityEntity> hotCity) {
        this.curCity = curCity;
        this.recentCity = recentCity;
        // A null or nameless current city shows the locating placeholder instead of a name.
        tvCityCurrent.setText(curCity == null || TextUtils.isEmpty(curCity.getName())
                ? "定位中…" : curCity.getName());
        tvCityRecently.setText(recentCity == null ? "" : recentCity.getName());
        // Skipping the copy when the internal list itself is passed back stops clear() from wiping
        // the source before addAll. A null list leaves no hot cities.
        if (hotCity != this.hotCity) {
            this.hotCity.clear();
            if (hotCity != null) {
                this.hotCity.addAll(hotCity);
            }
        }
        // Notify in every case so that the grid redraws from the updated list.
        hotCityAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live child view, so changes to it show at once.
     */
    public TextView getTvLabelCityRecently() {
        return tvLabelCityRecently;
    }

    public TextView getCityRecently() {
        return tvCityRecently;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectCityEntity selectCityEntity);
    }

    /**
     * Reads the outer hotCity list directly, so the grid changes only through setData followed by
     * its notify call.
     */
    private class HotCityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotCity.size();
        }

        @Override
        public Object getItem(int position) {
            return hotCity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused views keep their styling from creation; the text is set on every call.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                // 8dp converted to pixels with the display density.
                int pad = (int) (8 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                tv.setBackgroundColor(0xFFF5F5F5);
                tv.setTextColor(0xFF333333);
            }
            tv.setText(hotCity.get(position).getName());
            return tv;
        }
    }
}

/*
 * Builds a bottom tab bar in code from parallel title and icon lists. Each tab is a FrameLayout
 * holding an icon-over-title column and a hidden badge near its top. tabs and badges keep one
 * entry per tab at the same index; setCurrentTab, showUnReadUI and hideUnReadUI check the index
 * against them, so calls made before setup or with a bad index do nothing. Selecting a tab marks
 * only that tab selected, which the icon selector and the title's color state list follow, records
 * the index and notifies the listener. No tab is selected until setCurrentTab or a click.
 */
package me.tallaro.android.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.base.R;

/**
 * 主界面底部的标签栏：每个标签是图标（选择器，选中时 selected）加标题，右上角可显示未读数或小红点。
 * 点击标签或调用 setCurrentTab 都会选中该标签并回调 TabSelectedChange。
 */
public class MyTabHost extends LinearLayout {

    /**
     * Ids for the first five tabs only; a sixth or later tab gets no id.
     */
    private static final int[] TAB_IDS = {R.id.tab_host_item_0, R.id.tab_host_item_1,
            R.id.tab_host_item_2, R.id.tab_host_item_3, R.id.tab_host_item_4};

    private final List<View> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    /**
     * Stays -1 until a tab is selected, and setup resets it to -1.
     */
    private int lastSelectIndex = -1;
    private TabSelectedChange tabSelectedChange;

    public MyTabHost(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MyTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MyTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result. Example: at density 3, dp(5) is 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 按标题与图标（选择器资源）建立标签，两表一一对应。
     */
    public void setup(ArrayList<String> titles, ArrayList<Integer> pics) {
        // Clear the children and both lists together so that indexes in tabs and badges match the
        // rebuilt children. pics needs at least as many entries as titles, or pics.get throws.
        removeAllViews();
        tabs.clear();
        badges.clear();
        lastSelectIndex = -1;
        for (int i = 0; i < titles.size(); i++) {
            // Final copy so that each click listener keeps its own tab's index.
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            if (i < TAB_IDS.length) {
                tab.setId(TAB_IDS[i]);
            }
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(0, dp(5), 0, dp(5));
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(pics.get(i));
            content.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // A color state list, so the title's color follows the selected state the tab passes
            // to its children.
            title.setTextColor(getResources().getColorStateList(R.color.tab_host_text));
            title.setGravity(Gravity.CENTER);
            LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp(2);
            content.addView(title, titleLp);
            tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            TextView badge = new TextView(getContext());
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF04848);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The badge starts centered at the top, and the 18dp left margin shifts it right,
            // toward the top-right of the centered 24dp icon.
            badgeLp.leftMargin = dp(18);
            badgeLp.topMargin = dp(2);
            tab.addView(badge, badgeLp);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            badges.add(badge);
        }
    }

    /**
     * 选中标签并回调 TabSelectedChange。
     */
    public void setCurrentTab(int index) {
        // An out-of-range index is ignored; selecting the current tab again still calls the
        // listener.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        lastSelectIndex = index;
        if (tabSelectedChange != null) {
            tabSelectedChange.onTabSelectChange(index);
        }
    }

    public int getLastSelectIndex() {
        return lastSelectIndex;
    }

    /**
     * 显示未读标记：text 为空时只显示小红点，否则显示数字。
     */
    public void showUnReadUI(String text, int index) {
        if (index < 0 || index >= badges.size()) {
            return;
        }
        TextView badge = badges.get(index);
        // A null or empty text gives a plain 8dp dot. Any text gives a 16dp-tall pill with a 16dp
        // minimum width, which the 8dp corner radius turns into a circle for one digit. Example:
        // "3" gives a 16x16 circle, while "99+" widens into a pill.
        if (TextUtils.isEmpty(text)) {
            badge.setText("");
            badge.setPadding(0, 0, 0, 0);
            setBadgeSize(badge, dp(8), dp(8));
        } else {
            badge.setText(text);
            badge.setPadding(dp(4), 0, dp(4), 0);
            setBadgeSize(badge, FrameLayout.LayoutParams.WRAP_CONTENT, dp(16));
            badge.setMinWidth(dp(16));
        }
        badge.setVisibility(VISIBLE);
    }

    public void hideUnReadUI(int index) {
        if (index < 0 || index >= badges.size()) {
            return;
        }
        badges.get(index).setVisibility(GONE);
    }

    public void setTabSelectedChange(TabSelectedChange tabSelectedChange) {
        this.tabSelectedChange = tabSelectedChange;
    }

    private void setBadgeSize(TextView badge, int width, int height) {
        // The cast holds because setup added each badge with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.width = width;
        lp.height = height;
        badge.setLayoutParams(lp);
    }

    public interface TabSelectedChange {
        void onTabSelectChange(int position);
    }
}

/*
 * Holds a navigation bar's show-or-hide status as an int and its colour as a string, each with a
 * plain getter and setter; the fields are package-private, so code in the same package can also
 * set them directly.
 */
package me.tallaro.android.base.entity.h5;

/**
 * 导航栏
 */

public class NavigationBarStyle {
    /**
     * 显示与隐藏
     */
     int NavigationBarStatus;
    /**
     * 导航条颜色
     */
     String NavigationBarColor;

    public int getNavigationBarStatus() {
        return NavigationBarStatus;
    }

    public void setNavigationBarStatus(int navigationBarStatus) {
        NavigationBarStatus = navigationBarStatus;
    }

    public String getNavigationBarColor() {
        return NavigationBarColor;
    }

    public void setNavigationBarColor(String navigationBarColor) {
        NavigationBarColor = navigationBarColor;
    }
}

package me.tallaro.android.base.widget.mydate;

/**
 * 日历的选择方式：SINGLE 点选一天，NONE 不可选。
 */
public enum DPMode {
    SINGLE, NONE
}

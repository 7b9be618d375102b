/*
 * Callback with three argument-free actions: set default, edit and delete.
 */
package me.tallaro.android.enterprise.inter;

public interface SettingBottomCallback {
    void setDefault();

    void edit();

    void delete();
}

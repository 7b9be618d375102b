/*
 * A contract for any item that exposes a display name string.
 */
package me.tallaro.android.base.dialog;

public interface NameItem {
    String getName();
}

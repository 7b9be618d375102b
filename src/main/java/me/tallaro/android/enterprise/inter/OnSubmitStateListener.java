/*
 * Listener with one argument-free method, onSubmitState, which passes no data to the implementer.
 */
package me.tallaro.android.enterprise.inter;

public interface OnSubmitStateListener {
    void onSubmitState();
}

/*
 * Immutable EventBus message carrying one int. InnerPostListFragment reloads on it without reading
 * the value.
 */
package me.tallaro.qiye.secretaries.module.invitation.event;

public class RefreshEvent {
    private final int value;

    public RefreshEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

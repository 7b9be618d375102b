/*
 * Immutable event object that carries a single int type value.
 */
package me.tallaro.android.enterprise.invitation.event;

public class JobUpdateEvent {
    private final int type;

    public JobUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

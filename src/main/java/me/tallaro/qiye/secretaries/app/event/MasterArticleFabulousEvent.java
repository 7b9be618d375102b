/*
 * Mutable event payload pairing an id with a like flag. The constructor sets both values and the
 * accessors read or replace them.
 */
package me.tallaro.qiye.secretaries.app.event;

public class MasterArticleFabulousEvent {
    private long id;
    private boolean isFabulous;

    public MasterArticleFabulousEvent(long id, boolean isFabulous) {
        this.id = id;
        this.isFabulous = isFabulous;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFabulous() {
        return isFabulous;
    }

    public void setFabulous(boolean fabulous) {
        isFabulous = fabulous;
    }
}

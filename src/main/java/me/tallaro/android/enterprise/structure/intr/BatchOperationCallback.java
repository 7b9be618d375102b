/*
 * Callback with two batch actions, move and delete, for a caller to implement.
 */
package me.tallaro.android.enterprise.structure.intr;

public interface BatchOperationCallback {
    void move();

    void delete();
}

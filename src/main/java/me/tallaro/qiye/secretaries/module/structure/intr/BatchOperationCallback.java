/*
 * Two-action callback an implementer fills in to move or delete items as a batch.
 */
package me.tallaro.qiye.secretaries.module.structure.intr;

public interface BatchOperationCallback {
    void move();

    void delete();
}

/*
 * Unchecked exception handed to onCancelled to describe a cancellation.
 */
package me.tallaro.android.base.utils.task;

public class CancelledException extends RuntimeException {

    public CancelledException(String detailMessage) {
        super(detailMessage);
    }

}

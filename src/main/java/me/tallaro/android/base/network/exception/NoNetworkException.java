/*
 * IOException subclass that only passes its detail message upward.
 */
package me.tallaro.android.base.network.exception;

import java.io.IOException;

public class NoNetworkException extends IOException {
    public NoNetworkException(String detailMessage) {
        super(detailMessage);
    }
}

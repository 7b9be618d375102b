/*
 * Raised by RxHelper for FAIL_SYS_SESSION_EXPIRED; RxSubscribe then logs out.
 */
package me.tallaro.android.base.network.exception;

public class SessionTimeException extends Exception {

    public SessionTimeException(String msg){
        super(msg);
    }
}

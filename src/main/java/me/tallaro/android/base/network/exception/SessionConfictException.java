/*
 * Raised by RxHelper for FAIL_SYS_SESSION_EXPIRED_LENGTH; RxSubscribe then logs out.
 */
package me.tallaro.android.base.network.exception;

public class SessionConfictException extends Exception {

    public SessionConfictException(String msg){
        super(msg);
    }
}

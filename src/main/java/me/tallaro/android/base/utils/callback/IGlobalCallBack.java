/*
 * Receives a single payload of type T, with no event kind attached.
 */
package me.tallaro.android.base.utils.callback;

public interface IGlobalCallBack<T> {

    void executeCallback(T t) ;
}

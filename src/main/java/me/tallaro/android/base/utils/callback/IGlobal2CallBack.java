/*
 * Receives a payload of type T tagged with an Enum naming its kind.
 */
package me.tallaro.android.base.utils.callback;

public interface IGlobal2CallBack<T> {

    void executeCallback(Enum type, T t) ;
}

package me.tallaro.android.base.entity;

/**
 * Wrapper of a call whose data is {"result": X}.
 */
public class ResultEntity<T> {

    private T result;

    public T getResult() {
        return result;
    }

    public boolean isResult() {
        return Boolean.TRUE.equals(result);
    }
}

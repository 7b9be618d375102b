package me.tallaro.android.base.entity;

import java.util.List;

/**
 * One page of a list call: {"result": [...]}.
 */
public class ListPageEntity<T> {

    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}

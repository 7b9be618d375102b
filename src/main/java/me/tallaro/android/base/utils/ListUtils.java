/*
 * Delegates the check entirely, so null handling is whatever CollectionUtil.isEmpty does.
 */
package me.tallaro.android.base.utils;

import java.util.Collection;

import framework.utils.CollectionUtil;

/**
 * The base library's name for framework.utils.CollectionUtil.isEmpty.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtil.isEmpty(collection);
    }
}

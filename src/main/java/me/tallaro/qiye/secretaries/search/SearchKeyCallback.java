/*
 * Reports a result fragment's search outcome; success passes the key to save.
 */
package me.tallaro.qiye.secretaries.search;

public interface SearchKeyCallback {

    void success(String key);

    void fail();
}

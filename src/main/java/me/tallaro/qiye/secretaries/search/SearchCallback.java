package me.tallaro.qiye.secretaries.search;

/**
 * Implemented by result fragments that CMSearchFrag creates by reflection. They must report each
 * search through callback.
 */
public interface SearchCallback {
    void doSearchKey(String key, SearchKeyCallback callback);
}

/*
 * Immutable pair of a name and an integer count, set once in the constructor and read through
 * getters.
 */
package me.tallaro.qiye.secretaries.module.warning.pair;

public class NameCount {

    private String name;
    private int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

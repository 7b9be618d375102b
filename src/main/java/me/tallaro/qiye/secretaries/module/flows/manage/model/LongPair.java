/*
 * Pair of longs made final at construction. Only the second value has a getter.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class LongPair {
    private final long first;
    private final long second;

    public LongPair(long first,long second){
        this.first =first;
        this.second =second;
    }

    public long getSecond() {
        return second;
    }
}

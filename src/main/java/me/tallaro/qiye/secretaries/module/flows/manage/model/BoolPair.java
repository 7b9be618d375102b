/*
 * Immutable-style pair of booleans fixed at construction and read through getFirst and getSecond.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class BoolPair {
    private boolean first;
    private boolean second;

    public boolean getFirst() {
        return first;
    }

    public boolean getSecond() {
        return second;
    }

    public BoolPair(boolean first,boolean second){
        this.first =first;
        this.second = second;
    }
}

/*
 * Wraps one int index set in the constructor and read through getIndex.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class IndexHolder {
    private int index;
    public IndexHolder(int index){
        this.index= index;
    }

    public int getIndex() {
        return index;
    }
}

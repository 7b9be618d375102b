/*
 * Wraps one int set in the constructor and read back through getNumber.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class IntHolder {
    private int number;

    public IntHolder(int number){
        this.number =number;
    }

    public int getNumber() {
        return number;
    }
}

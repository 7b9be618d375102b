/*
 * Wraps one boolean set in the constructor and read back through getFlag.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class FlagHolder {

    private boolean flag;

    public FlagHolder(boolean flag){
        this.flag= flag;
    }

    public boolean getFlag() {
        return flag;
    }



}

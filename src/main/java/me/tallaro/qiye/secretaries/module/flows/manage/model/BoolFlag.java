/*
 * Wraps a single boolean that is set in the constructor and has no accessor.
 */
package me.tallaro.qiye.secretaries.module.flows.manage.model;

public class BoolFlag {
    private boolean flag;
    public BoolFlag(boolean flag){
        this.flag= flag;
    }
}
